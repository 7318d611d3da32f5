package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/** Makes switch rows of the debug panel. */
public class DebugModelItemSwitchFac {

    public DebugModelItemSwitch b(DebugModelItemSwitch.ISettingSwitch setting) {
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

        public interface ISettingSwitch {
            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean enabled);

            String showTitle();
        }
    }
}
