/*
 * Makes view holders of class H by reflection. It looks up the class's constructor that takes a
 * single View, allows access even when that constructor is private, and calls it with the row
 * view.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Makes holders of the given class through its constructor taking the row View.
 */
public class ClassViewHolderFactory<H> {
    private final Class<H> holderClass;

    public ClassViewHolderFactory(Class<H> holderClass) {
        this.holderClass = holderClass;
    }

    public H make(View view) {
        try {
            Constructor<H> constructor = holderClass.getDeclaredConstructor(View.class);
            // Lets private and package-private holder constructors be called.
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            // A missing constructor or a failed call is rethrown as an unchecked
            // IllegalStateException that names the holder class.
            throw new IllegalStateException("Cannot make holder " + holderClass.getName(), e);
        }
    }
}
