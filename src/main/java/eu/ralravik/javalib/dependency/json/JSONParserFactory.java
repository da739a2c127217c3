package eu.ralravik.javalib.dependency.json;

import java.util.List;
import java.util.Map;

/**
 * Values come back as text, so nested content is parsed again with make or makeArr.
 */
public interface JSONParserFactory {
    /**
     * The members of a JSON object as text (nested objects and arrays as their JSON); empty for
     * null or text that is no JSON object.
     */
    Map<String, String> make(String json);

    /**
     * The elements of a JSON array as text; empty for null or text that is no JSON array.
     */
    List<String> makeArr(String json);
}
