package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView (wendux/DSBridge-Android, not served): a WebView whose page calls
 * the native objects added with {@link #addJavascriptObject} through the "_dsbridge" JS object, as
 * {@code call("namespace.method", "{\"data\": arg}")}. Methods take the arg and, if they answer
 * later, a {@link CompletionHandler}; asynchronous answers are dropped here.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    private String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            if (target == null) {
                return ret.toString();
            }
            Object arg = new JSONObject(argStr).opt("data");
            for (Method method : target.getClass().getMethods()) {
                if (!method.getName().equals(name) || method.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                Object result = method.getParameterCount() == 2
                        ? method.invoke(target, arg, new CompletionHandler<Object>() {
                            @Override
                            public void complete(Object retValue) {
                            }

                            @Override
                            public void complete() {
                            }

                            @Override
                            public void setProgressData(Object value) {
                            }
                        })
                        : method.invoke(target, arg);
                ret.put("code", 0);
                ret.put("data", result == null ? "" : result);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return ret.toString();
        }
        return ret.toString();
    }
}
