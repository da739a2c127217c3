package eu.ralravik.javalib.data;

/**
 * Each transform is followed by recycle once its result has been used.
 */
public interface ModelTransformer<S, T> {
    T transform(S source);

    /**
     * Called when the last transformed model is no longer in use.
     */
    void recycle();
}
