package eu.ralravik.sharedlib.data.table.model;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * One node of a node tree feed: its type, its properties and its children in feed order.
 */
public class Node {
	private final NodeType type;
	/**
	 * An EnumMap holds one value per property, so setting a property again replaces it.
	 */
	private final Map<PropertyType, String> properties = new EnumMap<>(PropertyType.class);
	private final List<Node> children = new ArrayList<>();

	public Node(NodeType type) {
		this.type = type;
	}

	public NodeType getType() {
		return type;
	}

	/**
	 * Null when the node does not carry the property.
	 */
	public String getProperty(PropertyType propertyType) {
		return properties.get(propertyType);
	}

	public void setProperty(PropertyType propertyType, String value) {
		properties.put(propertyType, value);
	}

	public int getChildrenCount() {
		return children.size();
	}

	/**
	 * The index must lie between 0 and getChildrenCount() minus one, or ArrayList throws.
	 */
	public Node getChild(int index) {
		return children.get(index);
	}

	public void addChild(Node child) {
		children.add(child);
	}
}
