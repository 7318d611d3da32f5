/*
 * Asks for one permission through PermissionUtils and, once it is granted, builds a debug panel
 * from several model factories in this package and shows it. The first model is built inline with
 * a single environment item from DebugSettings; the rest are added in a fixed order, and a
 * business-provided model is appended last only when the provider returns one. On denial a toast
 * is shown, and if any permission is refused permanently the permission settings screen is opened
 * first. The rationale step re-issues the request, and the permission screen is made full screen.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugTool;
import com.telmeno.core.debugtools.DebugToolsBuilder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugAllPanelLauncher {


    public static void showDebugPanel(Activity host) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> requestAgain(activity, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        // All five models are built from the same host before the tool is
                        // assembled, so a failure in any factory stops the panel from being shown
                        // at all.
                        DebugModel debugModel1 = DebugModelFactory3.buildDebugModel(host);

                        DebugModel debugModel2 = new DebugCreateRoute().getDebugModel(host);
                        DebugModel debugModel3 = new DebugModelFactory().createDebugModel(host);
                        DebugModel debugModel4 = new SettingsModelFactory().createSettingsModel(host);
                        DebugModel debugModel5 = DebugSettings.createDebugModel(host);


                        // The order of addModel calls is the order the models are handed to the
                        // tool; the settings model goes right after the inline environment model,
                        // ahead of the factory models.
                        DebugTool debugTool = DebugToolsBuilder.with(AppContext.getContext())
                                .addModel(DebugModel.newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(DebugSettings.createEnvironmentItem(host))
                                )
                                .addModel(debugModel4)
                                .addModel(debugModel1)
                                .addModel(debugModel2)
                                .addModel(debugModel3)
                                .addModel(debugModel5)
                                .addModel(DebugModelFactory2.buildDebugModel());
                        // The business provider may return null, in which case the panel is shown
                        // without that section; the model is added on the built DebugTool rather
                        // than in the builder chain.
                        DebugModel bizModel = ComponentHub.instance.getProviders().getBusinessProvider().getDebugModel();
                        if(bizModel != null)debugTool.addModel(bizModel);
                        debugTool.show();

                    }


                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // Only permanently refused permissions send the user to the settings
                        // screen, because the system will not prompt for them again; the toast
                        // below is shown in both cases.
                        if (!deniedForever.isEmpty()) {
                            AppContext.openPermissionSettings(host, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.show(host, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * Called from the rationale hook; again(true) re-issues the permission request whenever the
     * library would show a rationale.
     */
    private static void requestAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

}
