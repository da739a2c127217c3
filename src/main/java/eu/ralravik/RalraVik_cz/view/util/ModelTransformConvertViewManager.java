/*
 * Lets a ConvertViewManager for models of type T draw models of type S. Each call first turns the
 * S model into a T through the transformer, then passes that T to the inner manager, then tells
 * the transformer to recycle.
 */
package eu.ralravik.RalraVik_cz.view.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.javalib.data.ModelTransformer;

/**
 * Transforms the model, has the view filled from the result, then recycles the transformer.
 */
public class ModelTransformConvertViewManager<S, T> implements ConvertViewManager<S> {
    private final ModelTransformer<S, T> modelTransformer;
    private final ConvertViewManager<T> convertViewManager;

    public ModelTransformConvertViewManager(ModelTransformer<S, T> modelTransformer, ConvertViewManager<T> convertViewManager) {
        this.modelTransformer = modelTransformer;
        this.convertViewManager = convertViewManager;
    }

    @Override
    public View getView(Context context, ViewGroup parent, View convertView, S model) {
        // The transformed model is used only while the inner manager fills the view.
        View view = convertViewManager.getView(context, parent, convertView, modelTransformer.transform(model));
        // Runs after getView returns, so the transformed model stays valid while the view is
        // filled. One transformer serves every call of this manager.
        modelTransformer.recycle();
        return view;
    }
}
