/*
 * Gathers debug models in the order added. show() registers this panel with DebugToolsActivity and
 * starts it, and the screen reads the models through getModels when it is created.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/** One debug panel: the models it lists, shown as one screen ({@link DebugToolsActivity}). */
public class DebugTool {
    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    DebugTool(Context context) {
        this.context = context;
    }

    public DebugTool addModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public List<DebugModel> getModels() {
        return models;
    }

    public void show() {
        DebugToolsActivity.open(context, this);
    }
}
