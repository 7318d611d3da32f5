/*
 * Merges parameters into a URL's query. Keys already present with a non-empty value are rewritten
 * in the raw URL text by a regex; the rest are gathered and appended through Uri.Builder, which
 * encodes them.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {
    public static String appendParams(String url, Map<String, String> params) {
        long jadx_time_start = System.currentTimeMillis();
        Uri parse = Uri.parse(url);
        Map<String, String> hashMap = new HashMap<>();
        for (Map.Entry<String, String> next : params.entrySet()) {
            String key = next.getKey();
            // Presence is checked on the URL as first parsed, even after earlier replacements. A
            // key with an empty value such as "a=" counts as absent, so it is appended again and
            // the key appears twice.
            if (TextUtils.isEmpty(parse.getQueryParameter(key))) {
                hashMap.put(key, next.getValue());
            } else {
                url = replaceQueryParam(url, key, next.getValue());
            }
        }
        // The gathered entries sit in a HashMap, so the order in which they are appended is not
        // the order of params.
        if (hashMap.size() > 0) {
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                buildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = buildUpon.toString();
        }
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908876L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * An empty url or key returns the url unchanged. Otherwise every match of the built pattern is
     * replaced, not just the first.
     */
    private static String replaceQueryParam(String url, String key, String value) {
        long jadx_time_start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // key and value are taken literally, not as regex syntax
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(key) + StringDecoder.decode(new byte[]{}, new byte[]{}), Matcher.quoteReplacement(key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value));
        }
        long jadx_time_used = System.currentTimeMillis() - jadx_time_start;
        if (jadx_time_used > 1693280908876L) {
            System.out.println(jadx_time_used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
