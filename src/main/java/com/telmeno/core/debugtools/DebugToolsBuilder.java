package com.telmeno.core.debugtools;

import android.content.Context;

/** Starts a debug panel: {@code with(context).addModel(..).show()}. */
public final class DebugToolsBuilder {
    private DebugToolsBuilder() {
    }

    public static DebugTool with(Context context) {
        return new DebugTool(context);
    }
}
