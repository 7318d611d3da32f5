/*
 * Builds a debug-tools panel for testing items from the Syh provider reached through ComponentHub.
 * Two entries load a task by id, one fixed and one typed into an edit field. Each sets a listener
 * before load, so the task is shown only after onLoaded. A third entry calls the provider's open,
 * and a fourth starts an Activity from an Intent made by a class found by name. The items go into
 * one DebugModel in an order unlike their declaration order.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.syh.SyhListener;
import com.syvetor.basis.componentprovider.syh.SyhTask;
import com.syvetor.basis.componentprovider.syh.bean.SyhRequest;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

public class SettingsModelFactory {

    /**
     * Every task and listener is made at click time, so each click loads afresh.
     */
    public DebugModel createSettingsModel(Activity activity) {

        DebugModelItem presetLoadItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // The request carries the captured activity and a fixed decoded id.
                        SyhRequest request = new SyhRequest();
                        request.setActivity(activity);
                        request.setId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SyhTask task = ComponentHub.instance.getProviders().getSyhProvider().createTask(request);
                        // The listener is set before load() so a load that finishes at once still
                        // reaches onLoaded; only onLoaded is handled here, so a failed load shows
                        // nothing.
                        task.setListener(new SyhListener() {
                            @Override
                            public void onLoaded() {
                                super.onLoaded();
                                task.show(activity);
                            }
                        });
                        task.load();
                    }
                });


        // An edit-field item made from four decoded strings; onChangeValue runs with the text the
        // user enters.
        DebugModelItem customLoadItem = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public String defaultValue() {
                // The decoded text put in the field before the user types.
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, final String value) {
                // Empty or null input gives a toast and returns false, so no request is made.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils2.makeText(AppContext.get(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    return false;
                }

                // The activity is taken from the edit callback's context, not the factory's
                // activity parameter.
                final Activity targetActivity = ActivityUtils.getActivityByContext(context);
                SyhRequest request = new SyhRequest();
                request.setActivity(targetActivity);
                request.setId(value);
                final SyhTask task = ComponentHub.instance.getProviders().getSyhProvider().createTask(request);
                // A first toast is shown before loading, so the user sees that the request
                // started.
                ToastUtils2.makeText(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                task.setListener(new SyhListener() {
                    @Override
                    public void onLoaded() {
                        super.onLoaded();
                        // On load a second toast is shown, then the task is shown on the same
                        // activity it was requested for.
                        ToastUtils2.makeText(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        task.show(targetActivity);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        // The failure text from the provider is shown as is, on the application
                        // context.
                        ToastUtils2.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
                task.load();
                // true is returned once the load has started, not when it finishes.
                return true;
            }
        });

        DebugModelItem openItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {

                        // Hands the factory's activity to the provider's open call.
                        ComponentHub.instance.getProviders().getSyhProvider().open(activity);
                    }
                });

        DebugModelItem launchItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        try {
                            // Looks up a class by name and starts the Intent its static factory method returns
                            Class c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // Calls a public static method that takes a Context; c is passed as
                            // the receiver, which reflection ignores for static methods. A missing
                            // class or method, or a null Intent, ends in the catch below.
                            Intent intent = (Intent) c.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class).invoke(c, context);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Order in the panel: edit entry, fixed-id load, launch, open.
        return DebugModel.newDebugModel(AppContext.get(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(customLoadItem).appendItem(presetLoadItem).appendItem(launchItem).appendItem(openItem);
    }
}
