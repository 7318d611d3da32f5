/*
 * Builds the address strings the app hands to its pages, and resets cookies for a few fixed
 * addresses. Most builders read NetConfig.getBaseUrl on every call, join it with a path constant
 * and any arguments, percent-encode that target with URLEncoder, and put a string from
 * StringDecoder.decode in front of it. The whole server address therefore travels as one encoded
 * value inside the returned string. The share, pay, vip and sign builders repeat the target a
 * second time, encoded together with its prefix. Two methods pass a URL or ids to ARouter, and
 * three clear cookies through CookieUtils.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.CookieUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Has only static members and keeps no mutable state. The constants below are the only values
 * shared between methods.
 */
public class UrlBuilder {
    /**
     * Each constant is computed once, by StringDecoder.decode, when the class is initialized. If
     * any of these calls throws, initialization fails with ExceptionInInitializerError, and later
     * uses of the class then throw NoClassDefFoundError.
     */
    public static final String defaultHostPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String loginPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ratePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String walletPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rankPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String feedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shareBasePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public, unlike most path constants, so code outside this class can read it; getDetailUrl
     * appends a separator and the content id after it.
     */
    public static final String detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String settingsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String topicPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String commentPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rewardPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ratioPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String historyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String videoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String articlePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String categoryPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String activityPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String messagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String notifyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String listPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String productPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cityPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String orderRulePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bindPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cardPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String exchangePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String redirectPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String signPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Also the text that isHelpUrl searches for, so changing it changes which URLs count as help
     * pages.
     */
    public static final String helpPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rewardDetailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String payPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String vipPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shareUrlPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logoutPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String callbackPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Not a format pattern itself: buildEncodedFormatUrl passes it as the second argument to
     * String.format, after the base URL.
     */
    private static final String encodedFormat = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Picks one of two fixed strings by an exact, case-sensitive comparison of the current base
     * URL with a third string. Any difference, such as a trailing slash or different letter case,
     * selects the second result. A null base URL would throw NullPointerException at equals.
     */
    public static String getNetworkParam() {
        if (NetConfig.getBaseUrl(DebugUtils.getContext()).equals(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))) {
            return StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
        }
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    /**
     * Chooses between two fixed strings using only NetConfig.isTestEnvironment; unlike
     * getNetworkParam, it never looks at the base URL.
     */
    public static String getHostUrl() {
        if (NetConfig.isTestEnvironment()) {
            return StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
        }
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    public static String getCityUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + cityPath);
    }

    public static String getHistoryUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + historyPath);
    }

    /**
     * Writes the finished URL to the error log before returning it. The logged and returned values
     * come from the same begin and middle strings, so they match.
     */
    public static String buildLoggedUrl() {
        String begin = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String middle = NetConfig.getBaseUrl(DebugUtils.getContext()) + logPath;
        Log.e(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) +
                        begin + URLEncoder.encode(middle));
        return begin + URLEncoder.encode(middle);
    }

    public static String getFeedUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + feedPath);
    }

    /**
     * The content id is joined inside the encoded part, after a fixed separator. A negative id
     * keeps its minus sign, because URLEncoder leaves '-' unchanged.
     */
    public static String getDetailUrl(int contentId) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + detailPath +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + contentId);
    }

    /**
     * The target appears twice in the result: once encoded alone right after part1, and once
     * encoded together with part1 at the end of part3. With part1 "P" and part2 "h/x", the result
     * is "P" + "h%2Fx" + part3 + "Ph%2Fx".
     */
    public static String getShareUrl(int contentId) {
        String part1 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String part2 = NetConfig.getBaseUrl(DebugUtils.getContext()) + shareBasePath +
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + contentId;
        String part3 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        // part3 must be completed before the return joins the pieces. Here part1 is added
        // unencoded before the encoding, so this second copy carries the prefix too.
        part3 += URLEncoder.encode(part1 + part2);
        return part1 + URLEncoder.encode(part2) + part3;
    }

    /**
     * Same three-part layout as getShareUrl, built from its own decoded strings; keep the two
     * methods in step when changing that layout.
     */
    public static String getShareSignUrl(int contentId) {
        String part1 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String part2 = NetConfig.getBaseUrl(DebugUtils.getContext()) + shareBasePath +
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + contentId;
        String part3 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        part3 += URLEncoder.encode(part1 + part2);
        return part1 + URLEncoder.encode(part2) + part3;
    }

    public static String getUserInfoUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + userInfoPath);
    }

    /**
     * Encodes the result of getSettingsBaseUrl, so the encoded and plain settings URLs always
     * share the same path.
     */
    public static String getEncodedSettingsUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(getSettingsBaseUrl());
    }

    /**
     * Returns the target unencoded, for callers that need the plain address rather than a wrapped
     * one.
     */
    public static String getSettingsBaseUrl() {
        return NetConfig.getBaseUrl(DebugUtils.getContext()) + settingsPath;
    }

    /**
     * Unlike the other builders, this names a charset for the encoding, taken from
     * StringDecoder.decode. A name the runtime does not support raises
     * UnsupportedEncodingException, which is caught and printed.
     */
    public static String getSearchUrl() {
        String part1 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String part2 = null;
        try {
            part2 = URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + searchPath, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return part1 + part2;
    }

    /**
     * AppConfig.URL_PARAM is added before encoding, so it ends up inside the encoded target rather
     * than as a parameter of the outer URL.
     */
    public static String getTopicUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + topicPath + AppConfig.URL_PARAM);
    }

    /**
     * Reads no base URL: the encoded target is two fixed strings around AppConfig.URL_PARAM, so
     * the result does not change when NetConfig's base address does.
     */
    public static String getEncodedListUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) +
                                AppConfig.URL_PARAM +
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
    }

    public static String getRewardUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + rewardPath);
    }

    /**
     * The double is joined with Java's default text form: 0.5 gives "0.5", 2 gives "2.0", and 1e7
     * gives "1.0E7". URLEncoder leaves the dot and the letter E unchanged.
     */
    public static String getRatioUrl(double ratio) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + ratioPath + ratio);
    }

    public static String getWalletUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + walletPath);
    }

    public static String getOrderUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + orderPath);
    }

    /**
     * type is appended as given, outside the encoding, so it appears in the result exactly as
     * passed. id sits inside the encoded target, directly after rankPath.
     */
    public static String getRankUrl(String type, int id) {
        return new StringBuffer(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))
                .append(type)
                .append(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .append(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .append(URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + rankPath + id)).toString();
    }

    /**
     * The whole target is built first and then encoded once, including type, both range ends and
     * the order flag. asc is written as "true" or "false", and begin 0 with end 20 appears as "0"
     * and "20".
     */
    public static String getCommentUrl(String type, int begin, int end, boolean asc) {
        return new StringBuffer(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(NetConfig.getBaseUrl(DebugUtils.getContext()))
                        .append(commentPath)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(type)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(begin)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(end)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(asc).toString())).toString();
    }

    /**
     * Same as getCommentUrl, except the range ends are doubles added with
     * StringBuffer.append(double). So 12 becomes "12.0", and whole ids still carry a decimal
     * point.
     */
    public static String getCommentUrlWithRange(String type, double minId, double maxId, boolean asc) {
        return new StringBuffer(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(NetConfig.getBaseUrl(DebugUtils.getContext()))
                        .append(commentPath)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(type)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(minId)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(maxId)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})).append(asc).toString())).toString();
    }

    public static String getBannerUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + bannerPath);
    }

    public static String getVideoUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + videoPath);
    }

    public static String getArticleUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + articlePath);
    }

    public static String getCategoryUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + categoryPath);
    }

    /**
     * param follows a fixed separator and is encoded with the rest of the target. A null param
     * becomes the text "null" through string concatenation.
     */
    public static String getCategoryUrlWithArg(String param) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + categoryPath +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + param);
    }

    public static String getListUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + listPath);
    }

    /**
     * Same shape as getCategoryUrlWithArg but on listPath; getListUrl is the form without the
     * separator and argument.
     */
    public static String getListUrlWithArg(String param) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + listPath +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + param);
    }

    public static String getCouponUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + couponPath);
    }

    public static String getActivityUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + activityPath);
    }

    public static String getMessageUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + messagePath);
    }

    public static String getNotifyUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + notifyPath);
    }

    /**
     * The flag is sent as 1 or 0, not as true or false. For example, id 42 with url true ends the
     * target with "42", a separator, and "1".
     */
    public static String getProductUrl(int productId, boolean url) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + productPath +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) +
                        productId + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + (url ? 1 : 0));
    }

    public static String getRuleUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + orderRulePath);
    }

    /**
     * id follows bindPath directly, with no separator of its own: id 7 gives base + bindPath + "7"
     * before encoding.
     */
    public static String getBindUrl(int id) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + bindPath + id);
    }

    /**
     * orderId is joined directly after exchangePath and encoded with it; a null orderId becomes
     * the text "null".
     */
    public static String getExchangeUrl(String orderId) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + exchangePath + orderId);
    }

    /**
     * cardId is placed straight after cardPath, in the same way as getExchangeUrl places its order
     * id.
     */
    public static String getCardUrl(String cardId) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + cardPath + cardId);
    }

    /**
     * Chooses one of two fixed targets by isTestEnvironment and encodes it after the same prefix.
     * No base URL is read here.
     */
    public static String getDefaultUrl() {
        String part1 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        if (NetConfig.isTestEnvironment()) {
            part1 += URLEncoder.encode(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        } else {
            part1 += URLEncoder.encode(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return part1;
    }

    /**
     * Passing null takes the TextUtils.isEmpty branch in getSignUrl, the same branch an empty
     * string would take.
     */
    public static String getSignUrlDefault() {
        return getSignUrl(null);
    }

    /**
     * The target is encoded once into path, placed into a format pattern to form url, and then url
     * is encoded again for the suffix. The result therefore holds the target twice, the second
     * copy encoded twice, so "/" appears as "%2F" and then as "%252F".
     */
    public static String getSignUrl(String encode) {
        // The extra argument is only appended when one is given
        String path = TextUtils.isEmpty(encode)
                ? URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + signPath)
                : URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + signPath +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + encode);
        // The format pattern receives one argument, the encoded path. If the pattern had more
        // specifiers, String.format would throw MissingFormatArgumentException.
        String url = String.format(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), path);
        // The suffix is built from the finished url, so it must come after the format step.
        String suffix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + URLEncoder.encode(url);
        return url + suffix;
    }

    public static String getHelpUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + helpPath);
    }

    public static String getRewardDetailUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + rewardDetailPath);
    }

    /**
     * Same three-part layout as getShareUrl, using payPath and no id. The target appears encoded
     * after part1, and again encoded with part1 at the end.
     */
    public static String getPayUrl() {
        String part1 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String part2 = NetConfig.getBaseUrl(DebugUtils.getContext()) + payPath;
        String part3 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        part3 += URLEncoder.encode(part1 + part2);
        return part1 + URLEncoder.encode(part2) + part3;
    }

    /**
     * Same layout as getPayUrl with vipPath; the two must be changed together to keep the
     * repeated-target shape.
     */
    public static String getVipUrl() {
        String part1 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String part2 = NetConfig.getBaseUrl(DebugUtils.getContext()) + vipPath;
        String part3 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        part3 += URLEncoder.encode(part1 + part2);
        return part1 + URLEncoder.encode(part2) + part3;
    }

    /**
     * target is appended before source, the reverse of the parameter order. Both go inside the
     * encoded part, each after its own fixed separator.
     */
    public static String getShareUrlWithArgs(String source, String target) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + shareUrlPath +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + target +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + source);
    }

    public static String getLogoutUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + logoutPath);
    }

    // Opens the given url in the routed page
    public static void openPage(String url) {
        // Builds an ARouter route from a fixed path, adds three boolean extras and the url as a
        // string extra, and then navigation() starts it. The url is passed as given, without any
        // encoding here.
        ARouter.getInstance().build(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), true)
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), false)
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), true)
                .withString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), url).navigation();
    }

    /**
     * Plain substring test on raw text, so it recognizes an encoded URL only if helpPath has
     * nothing that URLEncoder would change. A null url throws NullPointerException.
     */
    public static boolean isHelpUrl(String url) {
        return url.contains(helpPath);
    }

    /**
     * Returns a plain, unencoded URL, unlike most builders; order is appended directly after
     * callbackPath.
     */
    public static String getCallbackUrl(String order) {
        return NetConfig.getBaseUrl(DebugUtils.getContext()) + callbackPath + order;
    }

    /**
     * Uses Uri.encode instead of URLEncoder, so a space becomes "%20" rather than "+". The pattern
     * receives five arguments in this order: base URL, encodedFormat, param1, param2 and
     * timestamp. A pattern with more specifiers than that throws MissingFormatArgumentException.
     */
    public static String buildEncodedFormatUrl(String param1, String param2, long timestamp) {
        String url = StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                Uri.encode(String.format(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                        NetConfig.getBaseUrl(DebugUtils.getContext()), encodedFormat, param1, param2, timestamp));
        return url;
    }

    /**
     * Builds on userInfoPath, the same path getUserInfoUrl uses; only the decoded prefixes can
     * make the two results differ.
     */
    public static String getUserDetailUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + userInfoPath);
    }

    /**
     * The path comes from a decode call inside the method rather than a field, so it is computed
     * again on every call.
     */
    public static String getAccountUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}) +
                URLEncoder.encode(NetConfig.getBaseUrl(DebugUtils.getContext()) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
    }

    // Resets the cookie stored for this url
    public static void clearUserCookie() {
        // The address is the raw base URL plus a fixed path, not encoded, since it goes to
        // CookieUtils rather than into another URL. The (String) cast makes the type of the null
        // explicit for overload resolution.
        String url = NetConfig.getBaseUrl(DebugUtils.getContext()) + StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        CookieUtils.setCookie(url, (String) null);
    }

    /**
     * Same steps as clearUserCookie, using its own decoded path.
     */
    public static void clearSessionCookie() {
        String url = NetConfig.getBaseUrl(DebugUtils.getContext()) + StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        CookieUtils.setCookie(url, (String) null);
    }

    /**
     * Same steps again with a third decoded path; the base URL is read at call time, so cookies
     * are cleared for the current server.
     */
    public static void clearWebCookie() {
        String url = NetConfig.getBaseUrl(DebugUtils.getContext()) + StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        CookieUtils.setCookie(url, (String) null);
    }

    /**
     * Routes to a fixed ARouter path with type and articleId as two int extras, each under its own
     * decoded key; no URL is involved.
     */
    public static void navigateWithIds(int type, int articleId) {
        ARouter.getInstance().build(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))
                .withInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), type)
                .withInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), articleId)
                .navigation();
    }
}
