package eu.ralravik.RalraVik_cz;

/**
 * The kind of a list row; rows of one kind share their views.
 */
public interface ViewTypeInterface {
}
