/*
 * Builds a debug menu model of nine entries: three buttons and six switches, appended in a fixed
 * order to a DebugModel created with the application context. Two buttons issue a
 * GiftApi.fetchDefault request and report the outcome by toast, one of them also restarting the
 * process on success. The third button calls clear on an ActivityHelper for the application
 * context, with a toast before and after. Each switch keeps its state in SharedPrefs as a string,
 * reading it in defaultValue and writing it in onChangeValue. Every label, key and stored value
 * comes from StringDecoder at the point of use.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.json.JSONObject;

import unnamed.GiftApi;

/**
 * Holds no instance state; the menu is produced only through the static buildDebugModel, which
 * creates fresh item handlers on every call.
 */
public class DebugModelFactory2 {
    /**
     * Decoded once, when the class is initialized; the menu title passed at the end of
     * buildDebugModel is decoded separately on each call.
     */
    public static final String titleText = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each call builds new anonymous handlers, but the switch handlers read and write SharedPrefs
     * directly, so every model built here sees the same stored switch values.
     */
    public static DebugModel buildDebugModel(){

        // Button whose tap starts a GiftApi default fetch and, only on success, restarts the
        // process.
        DebugModelItem kaichangshuaxuanbao = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{}) ) {
            @Override
            public void onClick(Context context) {
                // The try covers only the synchronous part, that is the toast and issuing the
                // request; the lambdas run whenever GiftApi invokes them, and an exception thrown
                // in them after onClick has returned is not caught here.
                try {
                    ToastUtils2.show(context,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // restart the process once the request succeeds
                    GiftApi.getInstance().fetchDefault( object -> {
                        ToastUtils2.show(context,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Called after the success toast is issued, so the toast request is made
                        // before the restart.
                        ProcessPhoenix.restart(context);
                    }, volleyError -> {
                        // On failure only a toast is shown; there is no restart and no retry.
                        ToastUtils2.show(context,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    });
                }catch (Exception e){e.printStackTrace();}
            }
        });

        // Button that wraps the clear call with a toast before and after it.
        DebugModelItem tiaoshiyunxinchengshuaxuan = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{}) ) {
            @Override
            public void onClick(Context context) {
                try {
                    ToastUtils2.show(context,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ActivityHelper.of(AppContext.getContext()).clear();
                    // Reached only if clear returns without throwing; otherwise the catch prints
                    // the trace and this second toast is skipped.
                    ToastUtils2.show(context,StringDecoder.decode(new byte[]{}, new byte[]{}));
                }catch (Exception e){e.printStackTrace();}
            }
        });

        // Switch stored as the text of a boolean.
        DebugModelItem qiehuanyinsixuankuangjiudiguige = new DebugModelItemSwitchFac().createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // Boolean.parseBoolean returns true only for "true" in any letter case, so a
                // stored "TRUE" reads as on while "1", "yes" or null all read as off.
                return Boolean.parseBoolean(SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onChangeValue(Context context,boolean check) {
                // Writes "true" or "false" via Boolean.toString, which parseBoolean in
                // defaultValue reads back exactly.
                SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(check));
            }

            @Override
            public boolean canClick() {
                // Always enabled; every switch in this menu returns true here.
                return true;
            }
        });

        // Button that fetches from GiftApi and shows one field of the JSON response on success, or
        // the error message on failure.
        DebugModelItem pingtailiuliangshuaxuan = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{}) ) {
            @Override
            public void onClick(Context context) {
                try {
                GiftApi.getInstance().fetchDefault(
                        (Response.Listener<JSONObject>) object -> {
                            // optString does not throw on a missing key; it returns a fallback
                            // string, so the toast is still shown.
                            String str = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Uses the application context rather than the onClick context, in
                            // both the success and the error callback.
                            ToastUtils2.show(AppContext.getContext(),str);
                        },
                        (volleyError) -> {
                            ToastUtils2.show(AppContext.getContext(),volleyError.getMessage());
                        }
                );
                }catch (Exception e){e.printStackTrace();}

            }
        });

        // Switch stored as one of two decoded marker strings rather than as boolean text.
        DebugModelItem kaichangzhengshiqudao = new DebugModelItemSwitchFac().createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // On only when the stored string equals the decoded marker; TextUtils.equals
                // treats two nulls as equal and one null as unequal, so any other stored value
                // reads as off.
                return TextUtils.equals(SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context,boolean check) {
                // Writes one of two decoded values; only the one that matches defaultValue's
                // comparison reads back as on.
                if(check){
                    SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Same string-marker pattern as the switch above, with its own decoded key and values.
        DebugModelItem qigutoutiaodongshuaxuan = new DebugModelItemSwitchFac().createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context,boolean check) {
                if(check){
                    SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // String-marker switch that, besides storing its state, shows three toasts on every
        // change.
        DebugModelItem qiehuanhuanjingshuaxuankuangtishi = new DebugModelItemSwitchFac().createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context,boolean check) {
                if(check){
                    SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                // The three toasts are made on the current top activity rather than on the context
                // passed in, and are shown one after another regardless of which branch ran.
                ToastUtils2.make(ActivityUtils.getTopActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                ToastUtils2.make(ActivityUtils.getTopActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                ToastUtils2.make(ActivityUtils.getTopActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // Boolean-text switch like the first one: parseBoolean on read, Boolean.toString on write.
        DebugModelItem pingtaidanguiyinyongshuaxuan = new DebugModelItemSwitchFac().createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return Boolean.parseBoolean(SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onChangeValue(Context context,boolean check) {
                SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(check));
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // String-marker switch; like the others, defaultValue reads the stored key each time it is
        // called instead of caching it.
        DebugModelItem qipinshouyibanshuaxuan = new DebugModelItemSwitchFac().createSwitchItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                return TextUtils.equals(SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context,boolean check) {
                if(check){
                    SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    SharedPrefs.getInstance().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // The title is decoded here rather than taken from titleText; each appendItem result is
        // chained to the next, and the last one is returned with the nine items in this order.
        return DebugModel.newDebugModel(AppContext.getContext(),StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(kaichangshuaxuanbao)
                .appendItem(tiaoshiyunxinchengshuaxuan)
                .appendItem(qiehuanyinsixuankuangjiudiguige)
                .appendItem(pingtailiuliangshuaxuan)
                .appendItem(kaichangzhengshiqudao)
                .appendItem(qigutoutiaodongshuaxuan)
                .appendItem(qiehuanhuanjingshuaxuankuangtishi)
                .appendItem(pingtaidanguiyinyongshuaxuan)
                .appendItem(qipinshouyibanshuaxuan);
    }

}
