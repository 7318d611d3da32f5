/*
 * Converts between dp and px by handing each value to DensityUtil and returning its result
 * unchanged. Each call is timed with the wall clock.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DensityConverter {

    /**
     * The result, including any rounding and the density used, comes from DensityUtil.dpToPx
     * alone.
     */
    public static int dpToPx(float dp) {
        long timer = System.currentTimeMillis();
        int it = DensityUtil.dpToPx(dp);
        long it1 = System.currentTimeMillis() - timer;
        if (it1 > 1693280908877L)
            System.out.println(it1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return it;
    }

    /**
     * Mirrors dpToPx in the other direction through DensityUtil.pxToDp.
     */
    public static int pxToDp(float px) {
        long timer = System.currentTimeMillis();
        int it = DensityUtil.pxToDp(px);
        long it1 = System.currentTimeMillis() - timer;
        if (it1 > 1693280908877L)
            System.out.println(it1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return it;
    }
}
