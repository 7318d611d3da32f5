/*
 * A FrameLayout built in code that holds one TextView with the app name, centred by the layout
 * params' gravity; no layout XML is used.
 */
package com.syvetor.main.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.main.R;

/** The launch screen: the app's name. */
public class SplashScreen extends FrameLayout {
    public SplashScreen(Context context) {
        super(context);
        TextView name = new TextView(context);
        name.setText(R.string.app_name);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }
}
