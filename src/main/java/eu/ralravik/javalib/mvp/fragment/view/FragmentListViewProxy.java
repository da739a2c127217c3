package eu.ralravik.javalib.mvp.fragment.view;

/**
 * The list view of a fragment as the fragment hands it out.
 */
public interface FragmentListViewProxy {
}
