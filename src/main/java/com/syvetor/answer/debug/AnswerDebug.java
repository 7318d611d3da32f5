/*
 * Lets a debug menu view and edit an answer page web URL kept in shared preferences.
 * createDebugModel builds a debug model holding one editable item seeded with the currently stored
 * URL. When the user changes the value, the anonymous override stores it through setAnswerWebUrl
 * and saveAnswerWebUrl. isJumpTestEnabled reads a stored string and parses it as a boolean.
 */
package com.syvetor.answer.debug;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.SharedPrefs;
import unnamed.StringDecoder;

public class AnswerDebug {
    private static final String settingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String titleText = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String answerUrlKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Falls back to an empty string when nothing is stored under the key.
     */
    public static String getAnswerWebUrl() {
        return SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static DebugModel createDebugModel() {
        // The initial value is read once, when the model is built, so later edits need a rebuilt
        // model to appear as the seed.
        DebugModelItem item = DebugModelItemEditFac.create(
            new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                getAnswerWebUrl(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
            ) {
            // Persist the edited value as the new answer page URL
            @Override
            public boolean onChangeValue(Context context, String value) {
                AnswerDebug.setAnswerWebUrl(value);
                // Returning true accepts the change; the value is stored as given, with no format
                // check.
                return true;
            }
        });
        // Uses the application context rather than the one passed to onChangeValue.
        return DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(item);
    }

    public static void setAnswerWebUrl(String s) {
        saveAnswerWebUrl(s);
    }

    private static void saveBooleanSetting(String booleanStr) {
        SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), booleanStr);
    }

    private static void saveAnswerWebUrl(String answerWebUrl) {
        SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), answerWebUrl);
    }

    /**
     * parseBoolean gives true only for "true" in any letter case; any other stored string gives
     * false.
     */
    public static boolean isJumpTestEnabled() {
        return Boolean.parseBoolean(SharedPrefs.getInstance()
            .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
