/*
 * Configures DWebView instances and runs common operations on WebViews: applying settings,
 * dispatching links, posting JSON, running scripts and tearing views down. configureWebView adds
 * each view it configures to a static list of weak references. setBlockNetworkImages later walks
 * that list to switch network image loading, and both methods drop cleared references while
 * holding the class lock. configureWebViewWithCallback applies a more restricted set of settings
 * and installs a WebViewClient that forwards URL overrides and page-finished events to a
 * PageCallback, but it never registers the view. normalizeUrl chains into isValidUrl and then
 * encodeUrl, and every notify and dispatch method goes through callScript, which picks
 * evaluateJavascript or loadUrl by API level.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.AnalyticsUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * WebView 配置与操作工具：
 * - 统一配置 WebView 设置；
 * - 以弱引用列表维护已注册的 WebView，可批量禁/开网络图片加载；
 * - 处理链接跳转、postUrl 提交、销毁实例、执行 JS 等。
 */
public class WebViewUtils {
    /**
     * Created lazily by the first registration, so until then setBlockNetworkImages returns at
     * once. Every read and write happens inside a lock on WebViewUtils.class, and weak references
     * let views be garbage-collected without an explicit unregister call.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /** 当 URL 编码失败时的兜底值。 */
    public static final String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 基础 WebView 配置：
     * - API 19+ 按参数开关远程调试；
     * - 启用 JS、DOM 存储、缓存、数据库、地理位置；
     * - API 21+ 允许混合内容；
     * - 注册到弱引用列表，并移除指定的 JS 接口。
     */
    public static void configureWebView(Context context, DWebView webView, boolean debug) {
        // A null view returns before anything is applied, so nothing is registered either.
        if (webView == null) {
            return;
        }
        // Remote debugging is a static, process-wide WebView switch, so the debug value passed
        // here also applies to every other WebView in the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        // Returning here leaves only the chrome client set: the view is not registered, not
        // attached to analytics and its user agent is not passed on.
        if (settings == null) {
            return;
        }
        //js相关
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //appcache
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        //窗口相关
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //缩放相关
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // Local file and content access are allowed, but the next two lines stop file: URLs from
        // reading other files or cross-origin content.
        settings.setAllowFileAccess(true);// 是否可访问本地文件
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 是否允许WebView加载多个窗口
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // getDir creates the private directory if it is absent, and its path is used as the
        // database path; context is dereferenced without a null check, so callers must pass one.
        String appCacheDir = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(appCacheDir);
        settings.setGeolocationEnabled(true);
        // registerWebView skips a view already in the list, so configuring the same view twice
        // still leaves a single entry.
        registerWebView(webView);
        // https页面不加载http内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Has an effect only below API 17; see removeJavascriptInterfaces.
        removeJavascriptInterfaces(webView);
        AnalyticsUtils.attachWebView(webView);
        // Passes this view's user agent string to DeviceUtils once the settings have been applied.
        DeviceUtils.setChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 注册 WebView 实例（弱引用列表，便于统一操作）。
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        // The class lock serializes this method with setBlockNetworkImages, because both iterate
        // and change the shared list.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<DWebView>> webViewsToRemove = new ArrayList<>();
            // One pass both collects cleared references and looks for the same view. If the view
            // is found, the method returns at once, so cleared entries seen so far stay until a
            // later call.
            for (WeakReference<DWebView> webWeakReference : webViews) {
                if (webWeakReference == null) {
                    webViewsToRemove.add(webWeakReference);
                    continue;
                }
                if (webWeakReference.get() == null) {
                    webViewsToRemove.add(webWeakReference);
                    continue;
                }
                if (webWeakReference.get() == webView) {
                    return;
                }
            }
            // Pruning happens after the loop, since removing entries while iterating would throw
            // ConcurrentModificationException.
            webViews.removeAll(webViewsToRemove);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 轻量级 WebView 配置（禁用本地文件、数据库与地理位置），并追加页面回调接口：
     * - 支持外部拦截 shouldOverrideUrl；
     * - 页面加载完成后的通知。
     */
    public static void configureWebViewWithCallback(DWebView webView, boolean debug, PageCallback callback) {
        if (webView == null) {
            return;
        }
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(debug);
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Unlike configureWebView, this turns off file access, databases and geolocation and sets
        // no database path; it also skips registration and AnalyticsUtils attachment.
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(false);
        settings.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeJavascriptInterfaces(webView);
        DeviceUtils.setChannel(settings.getUserAgentString());
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Replaces any WebViewClient already set on the view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The callback can claim a URL. If shouldOverrideUrl returns true for a URL, true
                // is returned and the WebView does not load it; if it returns false, or callback
                // is null, the default result from super is used.
                if (callback != null) {
                    if (callback.shouldOverrideUrl(view, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The callback is told before the superclass handler runs.
                if (callback != null) {
                    callback.pageFinished(view, url);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Acts only on views still alive in the registry, so a view configured only through
     * configureWebViewWithCallback is unaffected. Views whose settings are null are skipped but
     * kept in the list, while cleared references are removed after the loop.
     */
    public static void setBlockNetworkImages(boolean block) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> webViewsToRemove = new ArrayList<>();
            for (WeakReference<DWebView> webViewWeakReference : webViews) {
                if (webViewWeakReference == null) {
                    webViewsToRemove.add(webViewWeakReference);
                    continue;
                }
                DWebView webView = webViewWeakReference.get();
                if (webView == null) {
                    webViewsToRemove.add(webViewWeakReference);
                    continue;
                }
                WebSettings settings = webView.getSettings();
                if (settings == null) {
                    continue;
                }
                settings.setBlockNetworkImage(block);
            }
            webViews.removeAll(webViewsToRemove);
        }
    }

    /**
     * 仅在 API 17 以下移除指定的 JS 接口。
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // Below API 17, three interfaces named by decoded strings are removed; from API 17 on, the
        // method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理链接跳转：
     * - 不匹配两种前缀的链接：被忽略时返回 true，否则交由系统打开并返回 true；
     * - 匹配前缀且以指定后缀结尾的链接：交由系统打开，成功时返回 true；
     * - 其余返回 false。
     */
    public static boolean handleUrlScheme(Context context, String url) {
        // url must be non-null, because startsWith is called before any check. A URL matching
        // neither decoded prefix is either ignored or handed to an activity, and true is returned
        // in both cases.
        if (!(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            if (shouldIgnoreUrl(url)) {
                return true;
            }
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
            // Returns true even when startActivity threw, so the caller sees the URL as handled
            // either way.
            return true;
        }
        // A URL that matches a prefix and ends with the decoded suffix returns true only if the
        // activity starts; if the launch throws, control falls through to false.
        if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                context.startActivity(intent);
                return true;
            } catch (Exception ignored) {
            }
        }
        // False means this method neither launched nor ignored the URL.
        return false;
    }

    /**
     * 判断是否忽略该 URL（为空或以指定前缀开头）。
     */
    private static boolean shouldIgnoreUrl(String url) {
        // Null counts as ignored; otherwise four decoded prefixes are checked in turn and any
        // match returns true.
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 以 postUrl 的方式向远端发送 JSON 数据（同时通知 SensorsData）。
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject param) {
        // Builds an envelope with two integer fields set to 0 and param nested under a third key.
        // If a put throws, the trace is printed and the partly built object is still posted.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The UTF-8 bytes of the JSON text form the POST body.
        byte[] postData = json.toString().getBytes(StandardCharsets.UTF_8);
        // 无回调
        webView.postUrl(url, postData);
        // The same URL and body bytes are reported to the SensorsData helper after the request
        // starts.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * 彻底销毁 WebView：
     * - 先从父容器移除；
     * - 再清空子项并 destroy 释放资源。
     */
    public static void destroyWebView(WebView webView) {
        // A null view is ignored.
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewParent viewParent = webView.getParent();
                // The parent is cast to ViewGroup, so the view must sit in a ViewGroup container.
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(webView);
                }
            }
            // Order is detach from the parent, drop child views, then destroy; the view must not
            // be used after this.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 在 WebView 中执行非空的 JS 脚本，异常时仅打印。
     */
    public static void runJavascript(BaseWebView webView, String script) {
        try {
            // Whitespace-only scripts are skipped: for example "  " trims to an empty string and
            // nothing runs. Any exception from evaluation is printed, not rethrown.
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断 URL 是否包含两种指定片段之一。
     */
    public static boolean containsScheme(String url) {
        // Null returns false; otherwise true if either decoded fragment appears anywhere in url.
        if (url == null) {
            return false;
        }
        return (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * 规范化 URL：
     * - 以指定前缀开头时补上固定前缀；
     * - 校验通过则直接返回，否则进行 URL 编码。
     */
    public static String normalizeUrl(String url) {
        String normalUrl;
        // url must be non-null. When it starts with the first decoded string, a second decoded
        // string is put in front of it before validation.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            normalUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        } else {
            normalUrl = url;
        }
        // A URL that passes the regex is returned unchanged; otherwise the whole string is
        // percent-encoded and prefixed by encodeUrl.
        boolean isValidUrl = isValidUrl(normalUrl);
        if (isValidUrl) {
            return normalUrl;
        } else {
            return encodeUrl(normalUrl);
        }
    }

    /**
     * 使用正则校验 URL 是否合法。
     */
    public static boolean isValidUrl(String url) {
        // The pattern is compiled on every call. Both pattern and input are trimmed, and matches()
        // requires the entire trimmed input to match; both branches return that result.
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern pattern = Pattern.compile(regex.trim());
        boolean isValid = pattern.matcher(url.trim()).matches();
        if (isValid) {
            return true;
        } else {
            return isValid;
        }
    }

    /**
     * 对 URL 进行编码并拼接前缀，失败时返回 fallback。
     */
    public static String encodeUrl(String url) {
        try {
            // URLEncoder.encode throws UnsupportedEncodingException only when the named charset is
            // unsupported, and in that case fallback is returned.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fallback;
    }

    /**
     * 返回上一页（若可回退），否则返回 false。
     */
    public static boolean goBackIfPossible(WebView webView) {
        // webView must be non-null. Returns true only when a back step was taken, so the caller
        // can handle its own back behaviour when false comes back.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 在页面中执行预设脚本。
     */
    public static void notifyPageShown(DWebView webView) {
        // Runs a fixed decoded script through callScript; the same holds for the next two methods,
        // and webView must be non-null.
        callScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 在页面中执行预设脚本。
     */
    public static void notifyPageHidden(DWebView webView) {
        callScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 在页面中执行预设脚本。
     */
    public static void notifyPageRefresh(DWebView webView) {
        callScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 按布尔 flag 在页面中执行两段预设脚本之一。
     */
    public static void dispatchFlag(DWebView webView, boolean flag) {
        // flag picks one of two decoded scripts; both run through callScript.
        callScript(webView, flag ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 执行 JS 字符串：
     * - API 19+ 使用 evaluateJavascript；
     * - 低版本降级为 loadUrl。
     */
    private static void callScript(DWebView webView, String fuction) {
        // From API 19, the decoded prefix plus the script is evaluated with a null callback, so
        // any result is discarded. Below that, the same kind of string is loaded as a URL and also
        // reported to the SensorsData helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + fuction, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + fuction;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * 页面生命周期回调：
     * - shouldOverrideUrl：返回 true 表示拦截该 URL（外部自行处理）；
     * - pageFinished：页面加载完成后通知。
     */
    public interface PageCallback {
        /**
         * Returning true stops the WebView from loading url; returning false lets the default
         * WebViewClient decision apply.
         */
        boolean shouldOverrideUrl(WebView view, String url);

        void pageFinished(WebView view, String url);
    }
}
