/*
 * Builds a debug menu entry with one on/off switch and keeps the switch state in SharedPrefs as
 * the text that Boolean.toString gives. buildDebugModel takes the switch's starting position from
 * isEnabled and, on each change, stores the new value through setEnabled and shows a toast.
 * isEnabled parses the stored text back to a boolean, so every read reflects the last stored
 * value.
 */
package com.syvetor.answer.debug;

import android.content.Context;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

public class AnswerDebugMenu {
    private static final String PREF_KEY;
    private static final String PREF_NAME;

    static {
        PREF_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static DebugModel buildDebugModel() {
        // canClick always returns true, so the switch can be toggled at any time.
        DebugModelItem item = new DebugModelItemSwitchFac().createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public boolean defaultValue() {
                return AnswerDebugMenu.isEnabled();
            }

            @Override
            public void onChangeValue(Context context, boolean enabled) {
                AnswerDebugMenu.setEnabled(Boolean.toString(enabled));
                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        return DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(item);
    }

    public static boolean isEnabled() {
        // Boolean.parseBoolean returns true only for the text true, ignoring case, so any other
        // stored or default text reads as disabled.
        return Boolean.parseBoolean(SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static void setEnabled(String str) {
        // Stores the string form of the switch value, which isEnabled parses back.
        SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
    }
}
