/*
 * Sends a MatchInfo's match flag, owner and test name as extra fields on top of the base network
 * parameters, in one POST to a fixed service path. The request is added to the inherited Volley
 * requestQueue, and a handle is returned. Results come back only through the caller's listeners,
 * which EventDeduplicator uses to track delivery.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.basis.net.ApiRequest;
import com.syvetor.basis.net.BaseApiClient;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 事件上传器
 * 负责将匹配信息上报到服务器
 */
public class EventUploader extends BaseApiClient {
    /**
     * This is volatile so that getInstance's double-checked locking publishes a fully built
     * instance.
     */
    private static volatile EventUploader instance;

    // 构造函数调用父类构造函数，使用应用上下文
    protected EventUploader() {
        // The constructor is protected, unlike the other clients, so subclasses can be created
        // besides the singleton.
        super(AppContext.getApplication());
    }

    /**
     * 获取单例实例
     * @return EventUploader 实例
     */
    public static EventUploader getInstance() {
        // The lock is taken only while instance is still null, after which calls return without
        // synchronising.
        if (instance == null) {
            synchronized (EventUploader.class) {
                if (instance == null) {
                    instance = new EventUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 执行 HTTP POST 请求来上报匹配信息。
     * * @param matchInfo 要上报的匹配和用户信息
     * @param listener 请求成功的回调
     * @param errorListener 请求失败的回调
     * @return RequestHandle 用于控制或取消请求的句柄
     * @throws Exception 当构造请求参数失败时抛出
     */
    public RequestHandle post(
            MatchInfo matchInfo,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {

        // 1. 构建完整的 URL
        String url = NetConfig.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(),
                DebugUtils.isDebug());

        // 2. 构造请求体 JSON
        JSONObject postReq = NetConfig.getBaseParams(context);
        // These three fields are added directly into the unencrypted base parameters before
        // wrapParams.
        postReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.isMatch);
        postReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.owner);
        postReq.put(StringDecoder.decode(new byte[]{}, new byte[]{}), matchInfo.testName);

        // 3. 创建自定义的 ApiRequest 对象
        ApiRequest request = new ApiRequest(
                url,
                NetConfig.wrapParams(postReq, DebugUtils.isDebug()),
                listener,
                errorListener
        );
        request.setEnabled(true);

        // 4. 将请求添加到请求队列
        requestQueue.add(request);

        // 5. 返回请求控制句柄
        return RequestHandle.of(request);
    }

    /**
     * The inherited host and URL logic uses this service path.
     */
    @Override
    protected String getServicePath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
