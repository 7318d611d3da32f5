/*
 * Builds a debug-tools panel of four buttons for the given activity. Each button is an anonymous
 * MISettingButton whose onClick either opens a route through ARouter, starts account auth or does
 * nothing. createDebugModel captures the activity parameter in the click handlers, so toasts show
 * on that activity rather than on the click's context. The buttons are added to one DebugModel in
 * declaration order.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import unnamed.AccountManager;
import unnamed.AuthRequest;
import unnamed.AuthCallbackAdapter;

public class DebugModelFactory {

    /**
     * Each call makes new items; nothing is cached, so the activity passed in is the one every
     * later click uses.
     */
    public DebugModel createDebugModel(Activity activity) {
        DebugModelItem optionItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Opens a decoded route path with a single decoded string extra.
                        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
                    }
                });

        DebugModelItem authItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {

                        // The auth flow is given the captured activity; each outcome runs the
                        // adapter's own handling first, then shows a short toast.
                        AccountManager.getInstance().startAuth(activity, new AuthCallbackAdapter() {
                            @Override
                            public void onSuccess(AuthRequest request) {
                                super.onSuccess(request);
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(String s) {
                                super.onFailure(s);
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });

        // A labelled button whose click does nothing.
        DebugModelItem noOpItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                    }
                });

        DebugModelItem routeItem = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Same navigation as the first button, plus one integer extra fixed at 0.
                        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).navigation();
                    }
                });

        // The model is titled with a decoded string and built on the application context, not the
        // activity.
        return DebugModel.newDebugModel(AppContext.get(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(optionItem).appendItem(authItem).appendItem(noOpItem).appendItem(routeItem);
    }
}
