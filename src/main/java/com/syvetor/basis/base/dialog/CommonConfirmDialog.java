/*
 * Builds a confirm dialog entirely in code, with no layout resource. The constructor makes the
 * four views and wires both buttons to a listener that can be replaced, and onCreate arranges the
 * views. The setters write straight to views that exist from construction, so they can be called
 * before or after the dialog is shown.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title, a line of text and two buttons (A: cancel, B: confirm). */
public class CommonConfirmDialog extends Dialog {

    public interface OnBtnClickListener {
        void onBtnAClick();

        void onBtnBClick();
    }

    private final TextView title;
    private final TextView subTitle;
    private final Button btnA;
    private final Button btnB;
    /**
     * Null until setOnBtnClickListener is called, and it can be replaced at any time.
     */
    private OnBtnClickListener listener;

    public CommonConfirmDialog(Context context) {
        super(context);
        title = new TextView(context);
        subTitle = new TextView(context);
        btnA = new Button(context);
        btnB = new Button(context);
        // The listener is read when the click happens, so one set after show still gets it. A
        // click made while none is set does nothing.
        btnA.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBtnAClick();
            }
        });
        btnB.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBtnBClick();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(getContext());
        // Each button has width 0 and weight 1, so the two split the row's width equally.
        buttons.addView(btnA, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnB, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout content = new LinearLayout(getContext());
        // The title, the subtitle and the button row stack from top to bottom, centred
        // horizontally.
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(title);
        content.addView(subTitle);
        content.addView(buttons);
        setContentView(content);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
    }

    public void setBtnAText(String text) {
        btnA.setText(text);
    }

    public void setBtnBText(String text) {
        btnB.setText(text);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }
}
