package unnamed;

import android.content.res.Resources;

/**
 * DensityUtil - Provides methods for converting between dp (density-independent pixels)
 * and px (pixels) values, which are useful for handling varying screen densities.
 */
public class DensityUtil {

    private static float density = 1;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    /**
     * Converts a dp (density-independent pixels) value to px (pixels).
     *
     * @param dpValue The value in dp to be converted.
     * @return The equivalent value in px.
     */
    public static int dpToPx(final float dpValue) {
        long sysTime = System.currentTimeMillis();
        int resultValue = (int) (dpValue * density + 0.5f);
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

    /**
     * Converts a px (pixels) value to dp (density-independent pixels).
     *
     * @param pxValue The value in px to be converted.
     * @return The equivalent value in dp.
     */
    public static int pxToDp(final float pxValue) {
        long sysTime = System.currentTimeMillis();
        int resultValue = (int) (pxValue / density + 0.5f);
        long resultTime = System.currentTimeMillis() - sysTime;
        if(resultTime > 1693280909439L) {
            System.out.println(resultTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultValue;
    }

}
