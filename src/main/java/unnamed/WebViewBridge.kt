/*
 * Sends exam-question updates to a page in a WebView. Each push builds a JSON payload from the
 * question and flags, wraps it in a decoded prefix plus ")" to form a script, hands it to loadUrl
 * and SensorsDataAutoTrackHelper.loadUrl2, and logs it. The two pushes share state: pushGroup
 * records when the question's playUrl last changed, and pushGroupWithStats reports the time
 * elapsed since then, but only after pushGroup has run at least once.
 */
package unnamed

import android.webkit.WebView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.answer.bean.ExamGroupDto
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.json.JSONException

object WebViewBridge {

    /**
     * Only pushGroup writes lastValue and lastChangeTime.
     */
    private var lastValue: String? =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var lastChangeTime = 0L

    fun pushGroup(webView: WebView?, group: ExamGroupDto.ExamQuestion?, correct: Boolean) {
        if (webView == null || group == null) {
            LogUtils.error(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        // A null playUrl compares as an empty string; for the sequence "a", null, "a", the second
        // call sees a change and resets the timestamp, and the third matches "a" because the empty
        // value was never stored.
        val groupValue = group.playUrl.orEmpty()
        val sameAsLast = groupValue == lastValue
        if (!sameAsLast) {
            lastChangeTime = System.currentTimeMillis()
        }
        try {
            val payload = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject.toJSON(group))
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), correct)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sameAsLast)
            }
            // Both loadUrl and loadUrl2 receive this same string.
            val script = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + payload + ")"
            webView.loadUrl(script)
            SensorsDataAutoTrackHelper.loadUrl2(webView, script)
            logPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // This runs after the try, so lastValue updates even when building or sending the payload
        // failed.
        if (groupValue.isNotEmpty()) {
            lastValue = groupValue
        }
    }

    /**
     * Reads lastChangeTime but never updates it, so repeated calls report a growing elapsed time
     * until pushGroup sees a new playUrl.
     */
    fun pushGroupWithStats(webView: WebView?, group: ExamGroupDto.ExamQuestion?, streak: Int, correct: Boolean, showHint: Boolean, showProgress: Boolean) {
        if (webView == null || group == null) {
            LogUtils.error(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        try {
            val payload = JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject.toJSON(group))
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), streak)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), correct)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), showHint)
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), showProgress)
                // time elapsed since the group last changed
                if (lastChangeTime > 0) {
                    // With a change recorded at 10000 ms and this call at 12500 ms, the value is
                    // 2500.
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis() - lastChangeTime)
                }
            }
            val script = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + payload + ")"
            webView.loadUrl(script)
            SensorsDataAutoTrackHelper.loadUrl2(webView, script)
            logPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), payload)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The log line joins a decoded prefix, the action and the payload reformatted as indented
     * JSON.
     */
    private fun logPayload(action: String, payload: JSONObject) {
        LogUtils.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + action + JsonUtils.formatJson(payload.toJSONString()))
    }
}
