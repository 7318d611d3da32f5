/*
 * Builds the model for a debug info screen: a DebugModel created from the activity and a fixed
 * title string, filled with rows for app identity, channel, login IP and city, device identifiers,
 * activation data, OS level, connectivity and last known location. Most rows come from
 * createDebugItem, which fixes both strings when the model is built. The IP/city row and the three
 * activation rows use their own ISettingCopy, so their values are computed each time defaultValue
 * is called. The activation bean is fetched once and shared by those three rows, and rows appear
 * in appendItem order rather than creation order.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.channel.library.ChannelUtils;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateProxy;

import unnamed.ChannelReader;
import unnamed.DeviceIds;
import unnamed.NetworkUtils2;

/**
 * Package-private and stateless, with only static methods, so only classes in this package can
 * build the model.
 */
class DebugModelFactory {

    /**
     * Rows made with createDebugItem copy their values here, so a model built earlier keeps
     * showing those old values; calling this again is the only way to refresh them.
     */
    static DebugModel buildDebugModel(final Activity activity){
        long startTime = System.currentTimeMillis();
        // Created first but appended sixth; the appendItem chain at the end sets display order.
        final DebugModelItem itemProductID = createDebugItem(AdConfig.getAppIdentifier(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The channel row's value always comes from ChannelReader; only its title varies, picking
        // one of two strings depending on whether ChannelReader and ChannelUtils report equal
        // channels.
        String itemValueChannel = ChannelReader.getChannel(AdConfig.getContext())
                .equals(ChannelUtils.getChannel(AdConfig.getContext())) ?
                StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

        final DebugModelItem itemChannel = createDebugItem(ChannelReader.getChannel(AdConfig.getContext()),
                itemValueChannel);

        // Unlike createDebugItem rows, this row looks up the user service on every defaultValue
        // call, so it reflects the login result at that moment.
        final DebugModelItem itemCurrentIpAndCity = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        WxUserLoginResult wxUserLoginResult = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                        // With no result from getWxUserInfo the row returns a fixed placeholder
                        // instead of dereferencing null.
                        if (wxUserLoginResult == null){
                            String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1693280908912L){
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return string;
                        }
                        String string = wxUserLoginResult.getCurrentIp()+"\n"+wxUserLoginResult.getCurrentCity();
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }
                }
        );

        // The identifier is copied into the row now, so later changes to the device identifiers do
        // not reach it.
        final DebugModelItem itemOAID = createDebugItem(AdConfig.getDeviceIdentifiers().getOaid(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        final DebugModelItem itemCDID = createDebugItem(AdConfig.getDeviceIdentifiers().getCdid(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The device-ID row is always given an empty value.
        final DebugModelItem itemDeviceId = createDebugItem("",
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The activity passed in is used here and again in newDebugModel.
        final DebugModelItem itemUUID = createDebugItem(AdConfig.getDeviceTag(activity),
                StringDecoder.decode(new byte[]{}, new byte[]{}));


        // Fetched once and captured by the three anonymous rows below, so it must not be
        // reassigned; they read its fields on each defaultValue call but keep this reference even
        // if the proxy later returns a different bean.
        DeviceActivateBean deviceActivateBean = DeviceActivateProxy.get().getActivateBean();

        final DebugModelItem itemIsNature = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        // A null bean gives a placeholder; otherwise the boolean is shown as
                        // "true" or "false".
                        String string = deviceActivateBean == null? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }
                }
        );

        final DebugModelItem itemActivityChannel = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        // Without a bean a placeholder is returned; with one, the field is
                        // returned as is, including null.
                        String string = deviceActivateBean == null? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }
                }
        );

        final DebugModelItem itemWinningIdea = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        // Same null handling as the activity-channel row, applied to winningIdea.
                        String string = deviceActivateBean == null? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }
                }
        );

        // The build level number becomes text, e.g. 30 becomes "30".
        final DebugModelItem itemAndroidVersion = createDebugItem(String.valueOf(AdConfig.getBuildLevel()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The label is looked up by the app tag, so the row shows whatever getAppLabel returns for
        // that tag.
        final DebugModelItem itemVersionName = createDebugItem(AdConfig.getAppLabel(AdConfig.getAppTag()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value is one of two fixed strings chosen by current connectivity; the title is a
        // third string.
        final DebugModelItem itemNetConnect = createDebugItem(NetworkUtils2.isNetworkConnected(AdConfig.getContext())
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty treats null as empty, so a null operator string selects the same value
        // as an empty one.
        final DebugModelItem itemSimIn = createDebugItem(!TextUtils.isEmpty(DeviceIds.getSimOperator3(AdConfig.getContext()))
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only whether Wi-Fi is connected is shown, as one of two fixed strings, not any network
        // name.
        final DebugModelItem itemWifiSSID = createDebugItem(DeviceIds.isWifiConnected(AdConfig.getContext())
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A non-null array is read at indexes 0 and 1 and joined by a fixed separator, e.g.
        // {116.4, 39.9} becomes "116.4", separator, "39.9"; a null array gives a fallback string.
        double[] lonLatArray = DeviceIds.getLastKnownLocation(AdConfig.getContext());
        final DebugModelItem itemLonLat = createDebugItem(lonLatArray!=null
                ? lonLatArray[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + lonLatArray[1]
                : StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));


        // Display order is set here, channel first, product ID sixth and location last; reorder
        // these calls to reorder the rows.
        final DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(itemChannel)
                .appendItem(itemCurrentIpAndCity)
                .appendItem(itemOAID)
                .appendItem(itemCDID)
                .appendItem(itemDeviceId)
                .appendItem(itemProductID)
                .appendItem(itemUUID)
                .appendItem(itemIsNature)
                .appendItem(itemActivityChannel)
                .appendItem(itemWinningIdea)
                .appendItem(itemAndroidVersion)
                .appendItem(itemVersionName)
                .appendItem(itemNetConnect)
                .appendItem(itemSimIn)
                .appendItem(itemWifiSSID)
                .appendItem(itemLonLat)
                ;
        // Elapsed milliseconds for the whole build, not a clock time.
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280908913L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModel;

    }

    /**
     * The parameter order is value then title, the reverse of showTitle and defaultValue; swapping
     * the arguments swaps what those two methods return.
     */
    private static DebugModelItem createDebugItem(String itemValue, String titleString) {
        long startTime = System.currentTimeMillis();
        // Both strings are captured at call time and returned unchanged on every later call, null
        // included.
        DebugModelItem itemSimIn = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long startTime = System.currentTimeMillis();
                        String string = titleString;
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }

                    @Override
                    public String defaultValue() {
                        long startTime = System.currentTimeMillis();
                        String string = itemValue;
                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280908912L){
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return string;
                    }
                }
        );
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280908913L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return itemSimIn;
    }
}
