/*
 * Requests one runtime permission through PermissionUtils and, once it is granted, opens a debug
 * tools panel holding an environment item built by DebugSettings. The rationale callback always
 * asks again. A permanent denial first opens the app's permission settings, and every denial ends
 * with a toast. getNetworkLabel maps the current network environment string to a display label by
 * checking it against fixed values in order, and returns an empty string when none matches.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsBuilder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppConfig;

public class DebugPermissionHelper {
    /**
     * Held for the whole request. The grant and denial callbacks read this field, not the
     * transient permission activity.
     */
    private Activity activity;

    public DebugPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestDebugPermission() {
        // The permission array holds a single decoded permission name, so each callback deals with
        // just that one permission.
        PermissionUtils.permission(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // Answers every rationale prompt by asking again, so a user who denied once is
                // shown the system dialog a second time.
                allowRequestAgain(activity, shouldRequest);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // The panel is built on the application context, while the environment item gets
                // the activity passed to this helper.
                DebugToolsBuilder.with(AppContext.get())
                        .addModel(DebugModel.newDebugModel(AppContext.get(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .appendItem(DebugSettings.createEnvironmentItem(activity)))
                        .show();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // A non-empty forever-denied list means the system dialog will not be shown again,
                // so the only way left is the app's permission settings.
                if (!permissionsDeniedForever.isEmpty()) {
                    AppContext.openPermissionSettings(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                // Runs after the settings jump as well, so every denial path shows the toast.
                ToastUtils2.showToast(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // This activity parameter is the transient permission-request activity, not the
                // helper's field, so only that screen goes full screen.
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
    }

    /**
     * The UtilsTransActivity argument is not read. Passing true tells PermissionUtils to go on
     * with the request.
     */
    private static void allowRequestAgain(UtilsTransActivity a, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    public static String getNetworkLabel()
    {
        // Reads the current environment name once. The checks below compare against this single
        // value.
        String net = NetConfig.getEnvironment(true);
        // The checks run top to bottom and the first match returns, so the order decides the
        // result if two constants were equal.
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(net))
        {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if(AppConfig.configTUpper.equals(net))
        {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(net))
        {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(net))
        {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Reached when net matches none of the four values.
        return "";
    }
}
