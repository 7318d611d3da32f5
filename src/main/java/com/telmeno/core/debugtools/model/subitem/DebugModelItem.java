package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One row of a debug page: it makes its own view. */
public abstract class DebugModelItem {

    public abstract View createView(Context context);

    /** A vertical row that starts with its title. */
    static LinearLayout titledRow(Context context, String title) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(label(context, title));
        return row;
    }

    static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(15);
        return view;
    }
}
