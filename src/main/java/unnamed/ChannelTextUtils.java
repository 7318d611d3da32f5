/*
 * Fills a channel name and an app label into display text, and sorts numeric channel ids into
 * fixed ranges. getChannel works out the channel name from AdConfig once and keeps it in a static
 * field, and applyChannelToView and replaceChannelTag use that value as the replacement.
 * replacePackageTag keeps the app label from AppUtils2 in the same way. Both placeholders go to
 * String.replaceAll as regex patterns, and the cached values are used as replacement strings, so a
 * '$' or backslash in them is read as regex replacement syntax. Nothing in this class clears
 * either cache.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class ChannelTextUtils {
    /**
     * Read as a regular expression by every replaceAll below, so any regex metacharacters in the
     * decoded text act as pattern syntax.
     */
    public static final String channelPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String packagePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null or empty means not yet resolved; getChannel fills it, and because it is public other
     * code can also set or reset it.
     */
    public static String cachedChannel;
    /**
     * Filled by the first replacePackageTag call that has a non-null context and non-empty text,
     * then reused for every later call.
     */
    private static String cachedPackageName;
    /**
     * Mutable labels that mapChannelLabel returns in place of an id that falls in a known range;
     * changing them changes what later calls return.
     */
    public static String rangeLabelA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeLabelB = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeLabelC = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeLabelD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String rangeLabelE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A null view is ignored. Text is replaced only when getText returns a plain String, so styled
     * text (a Spanned or other CharSequence) is left unchanged.
     */
    public static void applyChannelToView(TextView textView) {
        long jadx_time_start = System.currentTimeMillis();
        if (textView == null) {
            long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used > 1693280908875L) {
                System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence text = textView.getText();
        if (text instanceof String) {
            textView.setText(((String) text).replaceAll(channelPlaceholder, getChannel()));
        }
        long jadx_time_used2 = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used2 > 1693280908875L) {
            System.out.println(jadx_time_used2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or empty input is returned at once without calling getChannel, so it never fills the
     * channel cache.
     */
    public static String replaceChannelTag(String str) {
        long jadx_time_start = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used > 1693280908875L) {
                System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        String replaceAll = str.replaceAll(channelPlaceholder, getChannel());
        long jadx_time_used2 = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used2 > 1693280908875L) {
            System.out.println(jadx_time_used2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceAll;
    }

    /**
     * Returns the cached value when it is non-empty. Otherwise it picks the configured channel
     * name if one is set; failing that, a fixed name when the channel id matches a fixed id;
     * failing both, a decoded default. The choice is always stored, and an empty choice fails the
     * cache check next time, so it is worked out again.
     */
    public static String getChannel() {
        long jadx_time_start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(cachedChannel)) {
            String str = cachedChannel;
            long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used > 1693280908875L) {
                System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        String channelId = AdConfig.getChannelId();
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A null params object is treated like an empty channel name, so control falls through to
        // the channel id check.
        String str3 = AdConfig.getParams() != null ? AdConfig.getParams().getChannelName() : "";
        if (!TextUtils.isEmpty(str3)) {
            str2 = str3;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        cachedChannel = str2;
        long jadx_time_used2 = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used2 > 1693280908875L) {
            System.out.println(jadx_time_used2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    /**
     * A null context or empty text is returned unchanged. The label is looked up only while the
     * cache is empty.
     */
    public static String replacePackageTag(Context context, String str) {
        long jadx_time_start = System.currentTimeMillis();
        if (context == null || TextUtils.isEmpty(str)) {
            long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used > 1693280908875L) {
                System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        String replaceAll = str.replaceAll(packagePlaceholder, cachedPackageName);
        long jadx_time_used2 = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used2 > 1693280908875L) {
            System.out.println(jadx_time_used2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceAll;
    }

    /**
     * Blank or whitespace-only input is returned as is. Otherwise the text is parsed and checked
     * against five non-overlapping ranges in order: "14200" gives rangeLabelB, "15050" gives
     * rangeLabelC and "0" gives rangeLabelD. "16000" is in no range and comes back unchanged. "
     * 14200" or "abc" fails to parse; the exception is printed and the original text is returned.
     */
    public static String mapChannelLabel(String str) {
        long jadx_time_start = System.currentTimeMillis();
        if (!StringUtils.isTrimEmpty(str)) {
            try {
                int intValue = Integer.parseInt(str);
                if (14000 <= intValue && intValue <= 14499) {
                    str = rangeLabelB;
                } else if (15100 <= intValue && intValue <= 15999) {
                    str = rangeLabelA;
                } else if (-1 <= intValue && intValue <= 1499) {
                    str = rangeLabelD;
                } else if (15000 <= intValue && intValue <= 15099) {
                    str = rangeLabelC;
                } else if (17400 <= intValue && intValue <= 17499) {
                    str = rangeLabelE;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908875L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * True only when the channel id parses to 14000–14499, the same range that mapChannelLabel
     * labels with rangeLabelB. A null or non-numeric id makes Integer.valueOf throw
     * NumberFormatException, which is caught here and gives false.
     */
    public static boolean isGroupOne() {
        long jadx_time_start = System.currentTimeMillis();
        try {
            int intValue = Integer.valueOf(AdConfig.getChannelId()).intValue();
            boolean z = true;
            if (14000 > intValue || intValue > 14499) {
                z = false;
            }
            long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used > 1693280908875L) {
                System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        } catch (NumberFormatException unused) {
            long jadx_time_used2 = System.currentTimeMillis() - jadx_time_start;
            if (jadx_time_used2 > 1693280908875L) {
                System.out.println(jadx_time_used2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
