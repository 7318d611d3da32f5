/*
 * Builds the in-app debug panel as a list of setting items. Each item comes from a debug-tools
 * factory fed by an anonymous callback that supplies titles, the current value and the handler for
 * a picked or typed value. Some items only store the new value. Others (the host choice, the
 * crash-log choice and the three jump items backed by saveAndWriteLog) also close every activity,
 * show a toast and restart the process two seconds later. saveAndWriteLog keeps a preference and a
 * per-product line in a file on external storage in step, then refreshes the network config and
 * may fetch gift data.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.CacheDirUtils;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelReader;
import unnamed.GiftApi;
import unnamed.MainThreadExecutor;
import unnamed.UserGroupCodec;

/**
 * Holds no fields. Each setting's value lives in SharedPrefs, AppSettings, NetConfig or the file
 * written by saveAndWriteLog, so nothing here needs resetting between calls.
 */
public class DebugSettings {
    /**
     * Builds a choice item for the network host: four fixed host options, with a summary of the
     * host now in use. The activity is captured by the change handler, which uses it to finish
     * screens, show the toast and restart the process.
     */
    public static DebugModelItem createEnvironmentItem(final Activity activity) {
        return new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // The summary is a label for a recognised host, then a newline, then the raw host.
                // Example: when NetConfig.getHost(true) equals AppConfig.DEFAULT_HOST, the first
                // label is appended and then "\n" and the host; an unrecognised host gives just
                // "\n" followed by the host.
                StringBuilder stringBuilder = new StringBuilder();
                String defaultDomain = NetConfig.getHost(true);
                // Branches are tested in order and only the first match appends a label, so at
                // most one label ever precedes the host.
                if (AppConfig.DEFAULT_HOST.equals(defaultDomain)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultDomain)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultDomain)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(defaultDomain)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                stringBuilder.append("\n").append(defaultDomain);
                return stringBuilder.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // Builds a new list on every call. AppConfig.DEFAULT_HOST comes first, and the
                // other three hosts come from decoded text, each paired with its own title.
                List<ExpandItem<String>> data = new ArrayList<>();
                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return AppConfig.DEFAULT_HOST;
                    }
                });
                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                data.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return data;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> item) {
                // Choosing the host already in use returns here, so no store, toast or restart
                // happens when nothing changes.
                String url = item.data();
                if (NetConfig.getHost(true).equals(url)) {
                    return;
                }
                // The host is stored before screens are closed and the restart is scheduled, so
                // the value is already saved when the process comes back up.
                NetConfig.setHost(url);
                // Every open activity is finished before the toast, so no screen built with the
                // old host stays on the back stack.
                ActivityHelper.finishAll(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                // Restart the process so the new setting takes effect
                MainThreadExecutor.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The analytics agent is told the process is ending before
                        // ProcessPhoenix.restart runs. The 2000 ms delay gives the toast two
                        // seconds on screen first.
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.restart(activity);
                    }
                }, 2000);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
    }

    /**
     * Creates every item and appends them to a new DebugModel. The activity must stay valid until
     * the delayed restart runnables fire, because they call getApplicationContext and
     * ProcessPhoenix.restart on it.
     */
    public static DebugModel createDebugModel(final Activity activity) {

        DebugModelItem environmentItem = createEnvironmentItem(activity);

        // Edit item backed by a preference read with a null fallback, so the editor may start with
        // null before anything has been stored.
        DebugModelItem channelItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String inputValue) {
                try {

                    // Empty input skips the check and is stored as is. Non-empty input must parse
                    // as an int or it is rejected with a toast and false, and nothing is stored.
                    // The parsed number is discarded; the original string is saved. Example: "12"
                    // is stored as "12", while "1a" is refused.
                    if (!TextUtils.isEmpty(inputValue)) {
                        Integer.parseInt(inputValue);
                    }
                } catch (NumberFormatException e) {
                    ToastUtils2.showShort(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), inputValue);
                ToastUtils2.showShort(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        // Choice item with integer options 0, 1 and 2, each mapped in onChangeValue to a different
        // value for saveAndWriteLog.
        DebugModelItem crashLogItem = new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // Picks one of three labels by substring tests on the stored value, read with ""
                // as fallback. The outer test must pass before the inner one chooses between two
                // labels. Any value failing the outer test gets the last label.
                String logSaveLocation = SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (logSaveLocation != null && logSaveLocation.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (logSaveLocation.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                List<ExpandItem<Integer>> data = new ArrayList<>();
                // Options carry the integers 0, 1 and 2. The switch in onChangeValue relies on
                // exactly these values.
                data.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });
                data.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });
                data.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return data;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> changeData) {
                // The Integer from data() is unboxed here. Option 0 saves "". Options 1 and 2 save
                // the app cache directory from CacheDirUtils.getCacheDirPath plus one of two
                // decoded suffixes. Any other value reaches the default branch, saves nothing, yet
                // still restarts below.
                int changeValue = changeData.data();
                switch (changeValue) {
                    case 0:
                        saveAndWriteLog("");
                        break;
                    case 1:
                        saveAndWriteLog(CacheDirUtils.getCacheDirPath(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;

                    case 2:
                        saveAndWriteLog(CacheDirUtils.getCacheDirPath(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    default:
                        break;
                }
                // Same close, toast and delayed restart as the host item, but with no early
                // return, so even reselecting the current option restarts the process.
                ActivityHelper.finishAll(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainThreadExecutor.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.restart(activity);
                    }
                }, 2000);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Jump item whose starting value is getSavedValue(), read once here when the model is
        // built.
        DebugModelItem ccgItem = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedValue(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String currentVal) {
                try {

                    // Same rule as the channel item: empty or integer text is accepted, otherwise
                    // a toast and false. Accepted text goes only through saveValue, with no file
                    // write, refresh or restart.
                    if (!TextUtils.isEmpty(currentVal)) {
                        Integer.parseInt(currentVal);
                    }
                } catch (NumberFormatException e) {
                    ToastUtils2.showShort(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                DebugSettings.saveValue(currentVal);
                return true;
            }
        });

        // The current domain is read once and shared by the next three items as their starting
        // value. The first of them passes it through UserGroupCodec.buildCheck before display.
        String envCurrentDomain = NetConfig.getCurrentDomain(AppContext.getContext());

        DebugModelItem confCgItem = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(UserGroupCodec.buildCheck(envCurrentDomain), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String currentVal) {
                // Input is converted by UserGroupCodec.buildToken. An empty result rejects the
                // input with a toast and false, before anything is saved or restarted.
                String val = UserGroupCodec.buildToken(currentVal);
                if (TextUtils.isEmpty(val)) {
                    ToastUtils2.showShort(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                // The converted token, not the raw input, is what saveAndWriteLog stores and
                // writes to the shared file. The process restarts two seconds later.
                DebugSettings.saveAndWriteLog(val);
                ActivityHelper.finishAll(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainThreadExecutor.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.restart(activity);
                    }
                }, 2000);
                return false;
            }
        });

        DebugModelItem conabItem = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(envCurrentDomain, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String currentVal) {
                // One decoded input value is turned into "" before saving. Every other input,
                // empty included, is passed on unchanged.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentVal)) {
                    currentVal = "";
                }

                DebugSettings.saveAndWriteLog(currentVal);
                ActivityHelper.finishAll(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainThreadExecutor.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.restart(activity);
                    }
                }, 2000);
                return false;
            }
        });

        DebugModelItem confHbAdId = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(envCurrentDomain, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String currentVal) {
                // The decoded clearing value is tested first, so it becomes "" rather than a
                // timestamp. Blank input saves the digits of System.currentTimeMillis().
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentVal)) {
                    currentVal = "";
                } else if (TextUtils.isEmpty(currentVal)) {
                    // An empty input falls back to the current timestamp
                    currentVal = String.valueOf(System.currentTimeMillis());
                }

                DebugSettings.saveAndWriteLog(currentVal);
                ActivityHelper.finishAll(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainThreadExecutor.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.restart(activity);
                    }
                }, 2000);
                return false;
            }
        });

        // The shown value comes from ChannelReader.getChannel, but edits are written to a
        // SharedPrefs key. The displayed default and the stored value therefore come from
        // different sources.
        DebugModelItem channelid = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return ChannelReader.getChannel(AppContext.getContext());
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String inputValue) {

                // Empty input returns false with no toast and stores nothing. A decoded sentinel
                // input is stored as "". Any other text is stored unchanged.
                if (!TextUtils.isEmpty(inputValue)) {
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(inputValue)) {
                        inputValue = "";
                    }

                    SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), inputValue);
                    ToastUtils2.showShort(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }
        });

        DebugModelItem bidId = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // The int from AppSettings is shown as text, e.g. 7 becomes "7".
                return AppSettings.getInstance().getBidId() + "";
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String bidId) {

                // Empty input returns false silently. Non-numeric or out-of-range input is
                // rejected with a toast. Example: "3000000000" exceeds the int range, so
                // Integer.parseInt throws and nothing is stored. A valid number goes to
                // AppSettings.setBidId.
                if (!TextUtils.isEmpty(bidId)) {
                    int bidIdVal;
                    try {

                        bidIdVal = Integer.parseInt(bidId);
                    } catch (NumberFormatException e) {
                        ToastUtils2.showShort(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    AppSettings.getInstance().setBidId(bidIdVal);
                    ToastUtils2.showShort(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
                return false;
            }
        });

        // Edit item read with "" as fallback. Any input, empty included, is stored as given with
        // no validation, and onChangeValue always returns true.
        DebugModelItem uuid = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String uuid) {

                SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
                ToastUtils2.showShort(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        });

        // The model is created with the application context rather than the activity, and titled
        // with decoded text.
        DebugModel debugModel = DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Items are appended in this order, from the host choice down to the uuid editor.
        return debugModel
                .appendItem(environmentItem)
                .appendItem(channelItem)
                .appendItem(crashLogItem)
                .appendItem(ccgItem)
                .appendItem(confCgItem)
                .appendItem(conabItem)
                .appendItem(confHbAdId)
                .appendItem(channelid)
                .appendItem(bidId)
                .appendItem(uuid);
    }

    /**
     * Reads the preference with "" as the fallback value. ccgItem uses it as its starting value.
     */
    public static String getSavedValue() {
        String savedHost = SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        return savedHost;
    }

    /**
     * Writes only the preference. Unlike saveAndWriteLog, it touches no file, calls no refresh and
     * fetches nothing.
     */
    private static void saveValue(String host) {
        SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
    }

    // Stores the value, replaces this app's line in the shared file on external storage and reloads the network config
    private static void saveAndWriteLog(String host) {
        // The preference gets the argument before it is normalised, so a sentinel value is stored
        // as given while the file line gets "".
        SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
        // TextUtils.isEmpty accepts null, so null, empty or the decoded sentinel all become "" for
        // the file line.
        if (TextUtils.isEmpty(host) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
            host = "";
        }
        // The target file is the external storage root plus a decoded relative path.
        String path = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
        File mFile = new File(path);
        // A missing file is created with its parent directories. An IOException is ignored; if
        // creation fails, the read below fails inside its own catch, and the write's failure is
        // printed.
        if (!mFile.exists()) {
            File mParentFile = new File(mFile.getParentFile().getPath());
            mParentFile.mkdirs();
            try {
                mFile.createNewFile();
            } catch (IOException e) {
            }
        }
        // Keeps every line not starting with AppConfig.PRODUCT_ID, each followed by "\n". Example:
        // contents "A=1\nP=old\n" with PRODUCT_ID "P" leave "A=1\n". A line for any ID that merely
        // begins with PRODUCT_ID is dropped too. A read error keeps only the lines read so far.
        StringBuilder builder = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(mFile))) {
            String tmpLine;
            while ((tmpLine = br.readLine()) != null) {
                if (!tmpLine.startsWith(AppConfig.PRODUCT_ID)) {
                    builder.append(tmpLine);
                    builder.append("\n");
                }
            }
        } catch (Exception e) {
        }
        // Adds this app's line last, with no trailing newline: PRODUCT_ID, a decoded separator,
        // then host. After each call, the only line starting with PRODUCT_ID is this one.
        builder.append(AppConfig.PRODUCT_ID)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(host);
        // FileWriter with append false replaces the whole file with the rebuilt text.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(mFile, false))) {

            bw.write(builder.toString());
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the rewrite, whether or not the write succeeded, because write errors are
        // only printed.
        NetConfig.refresh();
        // A non-empty stored value is parsed as an int and passed to GiftApi.fetchWithCode.
        // Non-numeric text throws NumberFormatException, which is caught and printed, so the save
        // above still stands. Null or empty skips the fetch.
        String cg = SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(cg)) {
            try {
                GiftApi.getInstance().fetchWithCode(Integer.parseInt(cg), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
