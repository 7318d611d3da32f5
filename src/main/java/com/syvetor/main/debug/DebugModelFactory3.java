/*
 * Builds one debug model that lists environment and identity values: channel, chosen and effective
 * API servers, user id, two version codes, system info, device and account identifiers, a static
 * token, the network environment as JSON, and the debug flag. Each value is read once when
 * buildDebugModel runs and is wrapped by createItem into a copyable item whose title is a decoded
 * label. The selected server, user id and OAID have fallbacks for missing values. Items are
 * appended in a different order from the one in which they are computed.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.CacheDirUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.SystemInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppConfig;
import unnamed.ChannelReader;
import unnamed.DeviceUtils;

/**
 * 创建调试面板数据模型
 */
class DebugModelFactory3 {

    /**
     * Called by DebugAllPanelLauncher and DebugPanelPermission in their granted callbacks; host is
     * not used in the body, and all values come from the application context, static config and
     * component providers.
     */
    static DebugModel buildDebugModel(Activity host) {

        DebugModelItem channelItem = createItem(ChannelReader.getChannel(AppContext.getContext()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // TextUtils.isEmpty covers both null and an empty string, so either case shows a decoded
        // placeholder; getSelectedApiServer is called a second time for the non-empty branch.
        DebugModelItem selectApiServer = createItem(TextUtils.isEmpty(NetConfig.getSelectedApiServer()) ?
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        : NetConfig.getSelectedApiServer()
                , StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Starts from a decoded default and is replaced only when both the user info and its
        // userId are non-null, so the item is still shown when no user info is available.
        String userId = StringDecoder.decode(new byte[]{}, new byte[]{});
        UserInfo userInfo = ComponentHub.instance.getProviders().getAccount().getUserInfo();
        if (userInfo != null && userInfo.userId != null) {
            userId = userInfo.userId;
        }
        DebugModelItem userIdModelItem = createItem(userId, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The title depends on whether the effective API server equals the default one from
        // CacheDirUtils; equals is called on the default value, so that value must not be null
        // here.
        String apiServerDesc = CacheDirUtils.getDefaultApiServer(AppContext.getContext()).equals(NetConfig.getApiServer(AppContext.getContext()))?StringDecoder.decode(new byte[]{}, new byte[]{}):StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem apiServerUrl = createItem(NetConfig.getApiServer(AppContext.getContext()),apiServerDesc);

        DebugModelItem versionCode = createItem(String.valueOf(AppSettings.getInstance().getVersionCode()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Context context = AppContext.getContext();
        // Despite the variable name, this item shows DeviceUtils.getVersionCode, a second version
        // code alongside the AppSettings one above.
        DebugModelItem package_name = createItem(String.valueOf(DeviceUtils.getVersionCode(context)), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem channlName = createItem(SystemInfoUtils.getSystemInfo(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        MdidInfoBean mdidInfoBean = ComponentHub.instance.getProviders().getDeviceProvider().getMdidInfo();
        // A null MdidInfoBean and a null OAID both yield an empty string, so the item never
        // receives a null value.
        DebugModelItem oaid = createItem(mdidInfoBean != null && mdidInfoBean.getOaid() != null ? mdidInfoBean.getOaid() : "", StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem cdid = createItem(ComponentHub.instance.getProviders().getAccount().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem aliToken = createItem(AppConfig.aliToken, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Gson serializes the whole network environment object so that it fits into one text item.
        DebugModelItem netEnv = createItem(GsonUtils.toJson(NetConfig.getNetEnv(context)), StringDecoder.decode(new byte[]{}, new byte[]{}));

        boolean isDebug = DebugUtils.isDebug();
        // The shown value is one of two decoded strings, chosen by DebugUtils.isDebug().
        DebugModelItem isDebugItem = createItem(isDebug ? StringDecoder.decode(new byte[]{3, 6, -36, -118, -69}, new byte[]{}) : StringDecoder.decode(new byte[]{6, 0, -36, -118, -69}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Append order sets the item order in the model: the token and debug flag come first even
        // though they are computed last.
        return DebugModel
                .newDebugModel(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(aliToken)
                .appendItem(isDebugItem)
                .appendItem(channelItem)
                .appendItem(cdid)
                .appendItem(versionCode)
                .appendItem(package_name)
                .appendItem(selectApiServer)
                .appendItem(userIdModelItem)
                .appendItem(apiServerUrl)
                .appendItem(oaid)
                .appendItem(channlName)
                .appendItem(netEnv);
    }

    /**
     * Wraps a value and a title in an ISettingCopy; both are captured when the item is created, so
     * later changes at the source are not reflected in the item.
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
