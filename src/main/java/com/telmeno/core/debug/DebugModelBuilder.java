/*
 * Builds the debug settings screen that lets a tester inspect and override identity and
 * configuration values: a unique id, the Android id, a number setting, an AB label, the user id
 * and the app version code. Each row is an anonymous settings-edit object that supplies its texts,
 * its starting value and a change handler; a factory wraps it into an item, and the items are
 * chained onto one DebugModel in a fixed order. The handlers write through shared state:
 * SharedPrefs, the AdConfig params object and a debug log file. Every method times itself and
 * prints the elapsed milliseconds only when they pass a fixed threshold.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import com.syvetor.basis.utils.SharedPrefs;

import unnamed.DeviceIds;
import unnamed.Logger;

/**
 * Holds only a static factory method and no state, so each call builds a fresh model with fresh
 * item objects.
 */
public class DebugModelBuilder {

    /**
     * The activity is handed to DebugModel.newDebugModel as its host, while device ids are read
     * through AdConfig.getContext() instead, so ids resolve even before the activity is used.
     */
    public static DebugModel buildDebugModel(Activity activity) {
        // Every method in this class follows one timing pattern: read the clock, do the work,
        // subtract, and print the elapsed time to standard output only if it exceeds the fixed
        // threshold. For example, start 100 and end 103 give 3, which is below the threshold and
        // prints nothing.
        long start = System.currentTimeMillis();
        // Read once here and passed to both jump items below as their shown value, so both rows
        // display the same unique id taken when the model is built.
        String uniqueId = DeviceIds.getUniqueId(AdConfig.getContext());

        // A jump item is built from a JumpTestISettingEdit whose first argument is the value to
        // show and whose other three are decoded text arguments; only the change handler is
        // overridden.
        DebugModelItem usersXUniqueId = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(uniqueId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // Returns true on every path, so the item always reports the change as accepted
                // even though nothing is stored here.
                long start = System.currentTimeMillis();
                // A value equal to the decoded marker is replaced by the real Android id before
                // logging; any other input, including an empty one, is logged as typed.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    value = DeviceIds.getAndroidId(context);
                }
                // The chosen value goes to the debug log file and nowhere else, followed by a
                // short toast as confirmation.
                DebugLogFile.appendLog(value);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

        });
        // Same layout as the row above, but its handler also covers empty input, so the log entry
        // is never blank.
        DebugModelItem usersXAndroidId = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(uniqueId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                // The marker check runs first, so an input equal to the marker yields the Android
                // id and is never treated as empty.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    value = DeviceIds.getAndroidId(context);
                } else if (TextUtils.isEmpty(value)) {
                    value = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                }
                // Each path of the branch above ends here, so the log and toast happen once per
                // change, whichever value was chosen.
                DebugLogFile.appendLog(value);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

        });

        // Unlike the jump items, a full ISettingEdit supplies its title, dialog title, button
        // text, starting value and change handler; the factory is a new instance each time and
        // calls createItem on it.
        DebugModelItem usersXUserID = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            // The three text methods only return decoded constants; they do not depend on any
            // state.
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String editDialogTitleShow() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String rightButtonShow() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String numberSetting = AdConfig.getNumberSetting();
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return numberSetting;
            }

            // Accepts only input that parses as an int: "42" is stored and returns true, while
            // "abc" or null throws NumberFormatException, prints its stack trace and returns
            // false.
            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                try {
                    // The parsed number is discarded; the call serves only as a validity check,
                    // and the raw text is what gets stored.
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        // Input equal to the decoded marker is saved as an empty string, so that
                        // key is cleared rather than set to the marker text.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                            value = "";
                        }
                        // Written to the shared preferences under a decoded key; the toast follows
                        // only after the write, on the success path.
                        SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        long time = end - start;
                        if (time > 1693280908913L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                    // Reached only when the text parsed but was empty, which reports rejection
                    // without a toast.
                    long end2 = System.currentTimeMillis();
                    long time2 = end2 - start;
                    if (time2 > 1693280908913L) {
                        System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    long end = System.currentTimeMillis();
                    long time = end - start;
                    if (time > 1693280908913L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        });

        // The AB label row shows and checks a converted value through AdConfig.convertValue; its
        // handler does not write anything itself.
        DebugModelItem ABLabel = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String editDialogTitleShow() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String rightButtonShow() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String converted = AdConfig.convertValue(AdConfig.getRawValue());
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908913L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return converted;
            }

            // Valid input gives a toast carrying the converted value plus an info log line of the
            // form prefix, input, separator, converted result, and returns true.
            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                try {
                    // convertValue may throw NumberFormatException; the catch below turns that
                    // into a short toast and a false result, skipping the log line.
                    String converted = AdConfig.convertValue(value);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
                    // Logger.logInfo gets null as its first argument, and the message joins the
                    // raw input and its converted form so both can be compared in the log.
                    Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long time = end - start;
                    if (time > 1693280908913L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // Timing for the success path is done here, after the try block, so the catch path
                // and the success path each print at most once.
                long end2 = System.currentTimeMillis();
                long time2 = end2 - start;
                if (time2 > 1693280908913L) {
                    System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        // Falls back to the Android id when no user id is set
        DebugModelItem userIdItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908914L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String editDialogTitleShow() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908914L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String rightButtonShow() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908914L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String userId = AdConfig.getParams().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    String androidId = DeviceIds.getAndroidId(AdConfig.getContext());
                    long end = System.currentTimeMillis();
                    long time = end - start;
                    if (time > 1693280908914L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return androidId;
                }
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908914L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return userId;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                if (!TextUtils.isEmpty(value)) {
                    // Only this in-memory params object is changed here; no preference write is
                    // made for the user id.
                    AdConfig.getParams().setUserId(value);
                    long end = System.currentTimeMillis();
                    long time = end - start;
                    if (time > 1693280908914L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908914L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        });

        //版本控制；
        DebugModelItem VersionControl = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String showTitle() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908914L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String editDialogTitleShow() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908914L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String rightButtonShow() {
                long start = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908914L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String defaultValue() {
                long start = System.currentTimeMillis();
                String string = "" + ServiceLocator.getService(IModuleSceneAdService.class).getAppVersionCode();
                long end = System.currentTimeMillis();
                long time = end - start;
                if (time > 1693280908914L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            // Validation matches the number-setting row: the text must parse as an int, and valid
            // text is stored under a decoded preference key with a toast. There is no marker check
            // here, so every valid number is stored as typed.
            @Override
            public boolean onChangeValue(Context context, String value) {
                long start = System.currentTimeMillis();
                try {
                    // Empty or null input throws here and is handled by the catch, which prints
                    // the stack trace and returns false.
                    Integer.parseInt(value);
                    if (!TextUtils.isEmpty(value)) {
                        SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        long time = end - start;
                        if (time > 1693280908914L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                    long end2 = System.currentTimeMillis();
                    long time2 = end2 - start;
                    if (time2 > 1693280908914L) {
                        System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    long end = System.currentTimeMillis();
                    long time = end - start;
                    if (time > 1693280908914L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        });
        // Items are appended in the order the rows appear: unique id, Android id, number setting,
        // AB label, user id, version code. The title passed to newDebugModel is a decoded
        // constant.
        DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(usersXUniqueId)
                .appendItem(usersXAndroidId)
                .appendItem(usersXUserID)
                .appendItem(ABLabel)
                .appendItem(userIdItem)
                .appendItem(VersionControl);
        // The build method's own elapsed time covers creating all six items and the model, but
        // none of their handlers, which run later when a tester edits a row.
        long end = System.currentTimeMillis();
        long time = end - start;
        if (time > 1693280908914L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The returned model owns the six items; calling this method again builds a separate set
        // of items.
        return debugModel;
    }

}
