package eu.ralravik.javalib.net.updater;

/**
 * An updatable that hands what it brings to a listener.
 */
public interface UpdatableWrapper<T> extends Updatable<T> {
    void setOnChangeListener(Callbacks<T> callbacks);
}
