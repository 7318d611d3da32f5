/*
 * Holds one tracked ad entry: the advertised app's package name, the time the entry was created,
 * and the ad's statistics bean as JSON to report later. When the tracker saves its map, Gson
 * writes packageName and clickTime under the keys adAppPackageName and clickTime, and beanJson
 * under its field name. isExpired compares clickTime with the current clock so that entries older
 * than 72 hours can be dropped.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.syvetor.vipgift.StringDecoder;

public class AdRecord {

    @SerializedName("adAppPackageName")
    private String packageName;
    /**
     * Milliseconds since the epoch; the tracker fills it from PendingInstall's creation time, not
     * from a separate click event.
     */
    @SerializedName("clickTime")
    private long clickTime;

    /**
     * Stored as JSON text so the bean survives persistence with the record; the tracker checks it
     * for null before reporting.
     */
    private String beanJson;

    public String getPackageName() {
        long start = System.currentTimeMillis();
        String result = packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setPackageName(String packageName) {
        long start = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public long getClickTime() {
        long start = System.currentTimeMillis();
        long result = clickTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setClickTime(long clickTime) {
        long start = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getBeanJson() {
        long start = System.currentTimeMillis();
        String result = beanJson;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setBeanJson(String beanJson) {
        long start = System.currentTimeMillis();
        this.beanJson = beanJson;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isExpired() {
        long start = System.currentTimeMillis();
        // The window is 1000L*60*60*72 = 259,200,000 ms, computed in long because the first factor
        // is 1000L. A record created 73 hours ago gives 262,800,000, which is at least the window,
        // so it is expired; a clickTime later than now gives a negative difference and is not
        // expired.
        boolean result = System.currentTimeMillis() - clickTime >= 1000L * 60 * 60 * 72;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Builds a short summary of packageName, followed by a quote, and clickTime, closed with
        // '}'; the tracker's debug log prints the map, which calls this for each value.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime
                + '}';
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908738L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

}
