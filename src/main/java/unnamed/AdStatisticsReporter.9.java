package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报器
 */
public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();

    }

    private Map<String, Object> getDeviceInfo2() {
        long start = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String osVersion = Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE;
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        if (TextUtils.isEmpty(Build.MODEL)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }

        try {
            PackageInfo packageInfo = AdConfig.getContext().getPackageManager().getPackageInfo(AdConfig.getContext().getPackageName(), 0);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);

        } catch (Exception ignored) {

        }

        DisplayMetrics displayMetrics = AdConfig.getContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            WindowManager wm = (WindowManager) AdConfig.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {//新方法
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            map.put(StringDecoder.decode(new byte[]{17, 65, 91, 69, 83, 80, 92, 108, 67, 92, 86, 76, 95}, new byte[]{}), SensorsDataUtils.getNaturalWidth(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{17, 65, 91, 69, 83, 80, 92, 108, 92, 80, 91, 95, 95, 66}, new byte[]{}), SensorsDataUtils.getNaturalHeight(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{77, 95, 103, 68, 85, 71, 87, 86, 90, 106, 69, 81, 83, 66, 93}, new byte[]{}), SensorsDataUtils.getNaturalWidth(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{77, 95, 103, 68, 85, 71, 87, 86, 90, 106, 90, 93, 94, 81, 93, 70}, new byte[]{}), SensorsDataUtils.getNaturalHeight(rotation, width, height));
        } catch (Exception ignored) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        String androidId = DeviceIds.getAndroidId(AdConfig.getContext());

        if (!TextUtils.isEmpty(androidId)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getChannel());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23506);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map = Collections.unmodifiableMap(map);
        long time = System.currentTimeMillis() - start;
        if (time > 1693280908791L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 上报广告事件
     */
    public static void reportAd(StatisticsAdBean statisticsAdBean, boolean reqOrShow, int errorCode) {
        long start = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long laps = (System.currentTimeMillis() - start);
            if (laps > 1693280908792L) {
                System.out.println(laps + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reqOrShow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            } else {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(properties, statisticsAdBean);
        getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        long laps = (System.currentTimeMillis() - start);
        if (laps > 1693280908792L) {
            System.out.println(laps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static void reportEvent(String eventName, String action, String adSource, String placement) {
        long start = System.currentTimeMillis();
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placement);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        long laps = (System.currentTimeMillis() - start);
        if (laps > 1693280908792L) {
            System.out.println(laps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
