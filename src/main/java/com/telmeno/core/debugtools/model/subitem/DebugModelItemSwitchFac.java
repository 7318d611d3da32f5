/*
 * Builds switch rows for the debug panel. createSwitchItem wraps an ISettingSwitch, and createView
 * makes a Switch whose title, checked state and enabled state come from the setting. Each later
 * toggle is reported through onChangeValue.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/** Makes switch rows of the debug panel. */
public class DebugModelItemSwitchFac {

    public DebugModelItemSwitch createSwitchItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    /** A switch row: its title, start value and what a change does come from the setting. */
    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        public ISettingSwitch getSetting() {
            return setting;
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            view.setText(setting.showTitle());
            // setChecked runs before the listener is attached, so setting the start value does not
            // call onChangeValue.
            view.setChecked(setting.defaultValue());
            // When canClick is false the switch is disabled and the user cannot toggle it.
            view.setEnabled(setting.canClick());
            view.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(button.getContext(), checked));
            return view;
        }

        public interface ISettingSwitch {
            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean enabled);

            String showTitle();
        }
    }
}
