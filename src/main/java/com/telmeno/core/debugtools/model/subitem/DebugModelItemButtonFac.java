/*
 * Builds clickable button rows for the debug panel. create wraps the caller's MISettingButton in a
 * DebugModelItemButton. Its createView makes a plain Button titled from the setting and sends each
 * click to the setting's onClick, with the view's context.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

/** Makes button rows of the debug panel. */
public class DebugModelItemButtonFac {

    public DebugModelItem create(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    /** A button: its title, and what a click does. */
    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String showTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Button view = new Button(context);
            // An empty or null title falls back to the label "Run", so the button never shows
            // blank.
            view.setText(TextUtils.isEmpty(setting.showTitle()) ? "Run" : setting.showTitle());
            view.setOnClickListener(v -> setting.onClick(v.getContext()));
            return view;
        }
    }
}
