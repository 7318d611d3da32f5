/*
 * Pairs an ad's statistics bean with its app package name and the time it was created, as input
 * for install tracking. Only create builds instances, and it returns null when the bean is missing
 * or names no package, so every instance has a non-empty package name.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class PendingInstall {

    /**
     * The creation time comes from the current clock here, and the tracker's 72-hour expiry counts
     * from it.
     */
    public static PendingInstall create(StatisticsAdBean bean) {
        long start = System.currentTimeMillis();
        if (bean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        if (TextUtils.isEmpty(bean.getAdAppPackageName())) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        PendingInstall result = new PendingInstall(bean, System.currentTimeMillis());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    //记录adbean
    public final StatisticsAdBean bean;

    private final long createTime;
    /**
     * Copied from the bean in the constructor, so it keeps that value even if the bean's package
     * name changes later.
     */
    private final String packageName;

    private PendingInstall(StatisticsAdBean bean, long create) {
        createTime = create;
        packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long start = System.currentTimeMillis();
        String result = packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public long getCreateTime() {
        long start = System.currentTimeMillis();
        long result = createTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

}
