/*
 * Requests one permission and, when it is granted, shows a debug panel with two models: a device
 * and identity model from buildDebugModel, and a second model whose action opens the device
 * provider's debug page. Denial only shows a toast; unlike the other launchers, this one never
 * opens the permission settings. buildDebugModel reads the privacy policy, OAID, CDID, channel,
 * GAID, device activation fields and union id from the device provider. Most values are captured
 * once, while the activation items read fields of the captured activation bean inside their
 * defaultValue callbacks. DebugPanelPermission reaches this flow through its own second model.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.syh.bean.DeviceActivateBean;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsBuilder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import java.util.List;

import unnamed.ChannelReader;

/**
 * 调起调试面板
 */
class DebugPanelLauncher {

    /**
     * Package-private entry point, also called from the second model of DebugPanelPermission's
     * panel.
     */
    static void showDebugPanel(Activity host) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> requestAgain(activity, shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        DebugToolsBuilder.with(AppContext.getContext())
                                .addModel(buildDebugModel(host))
                                .addModel(DebugModel.newDebugModel(host, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openDebugPage(host)))
                                .show();
                    }

                    // Passes the host activity rather than the application context, so the device
                    // provider opens the page from the host.
                    private static void openDebugPage(Activity host) {
                        ComponentHub.instance.getProviders().getDeviceProvider().openDebugPage(host);
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // Permanent and temporary denials are treated the same way: only a toast
                        // is shown.
                        ToastUtils2.show(host, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * Re-issues the permission request whenever the library would show a rationale.
     */
    private static void requestAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    static DebugModel buildDebugModel(Activity host) {
        DebugModelItem channelItem = createItem(ChannelReader.getChannel(host), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title is one of two decoded labels, depending on whether the current privacy policy
        // equals the default one; getPrivacyPolicy is called once for the comparison and again for
        // the value, and it must not return null because equals is called on it.
        String privacyPolicyTitle = ComponentHub.instance.getProviders().getDeviceProvider().getPrivacyPolicy().equals(ComponentHub.instance.getProviders().getDeviceProvider().getDefaultPrivacyPolicy()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem privacyPolicy = createItem(
                ComponentHub.instance.getProviders().getDeviceProvider().getPrivacyPolicy(), privacyPolicyTitle);
        // Built directly rather than through createItem; it shows an empty value under a decoded
        // title.
        DebugModelItem socialAppIds = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return "";
            }
        });

        // getMdidInfo must return a non-null bean here, because both OAID and CDID are read from
        // it directly below.
        MdidInfoBean mdidInfoBean = ComponentHub.instance.getProviders().getDeviceProvider().getMdidInfo();

        DebugModelItem oaid = createItem(mdidInfoBean.getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdid = createItem(mdidInfoBean.getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The GAID is fetched with the host activity as the context.
        DebugModelItem gaid = createItem(ComponentHub.instance.getProviders().getDeviceProvider().getGaid(host), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // deviceActivate may be null; each of the three activation items below falls back to a
        // decoded placeholder in that case.
        DeviceActivateBean deviceActivate = ComponentHub.instance.getProviders().getDeviceProvider().getDeviceActivate();

        DebugModelItem activityActivateId = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // The numeric id is converted to text with String.valueOf, so an id of 42 shows as
                // 42.
                return deviceActivate == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivate.getId());
            }
        });

        DebugModelItem activityActivateAppId = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                // The app id and sub id are shown as returned by the bean, with no fallback once
                // the bean exists.
                return deviceActivate == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivate.getAppId();
            }
        });
        DebugModelItem activityActivateSubId = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultValue() {
                return deviceActivate == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivate.getSubId();
            }
        });

        // The union id is passed through as returned, with no fallback.
        DebugModelItem unionId = createItem(ComponentHub.instance.getProviders().getDeviceProvider().getUnionId(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Append order puts the privacy policy first and the union id last, with the channel
        // placed between CDID and GAID, not where it was computed.
        return DebugModel.newDebugModel(host, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(privacyPolicy)
                .appendItem(socialAppIds)
                .appendItem(oaid)
                .appendItem(cdid)
                .appendItem(channelItem)
                .appendItem(gaid)

                .appendItem(activityActivateId)
                .appendItem(activityActivateAppId)
                .appendItem(activityActivateSubId)
                .appendItem(unionId);

    }

    /**
     * The same wrapper as in DebugModelFactory3: the value and title are captured when the item is
     * created.
     */
    private static DebugModelItem createItem(String value, String desc) {
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public String showTitle() {
                return desc;
            }
        });
    }

}
