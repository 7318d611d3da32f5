/*
 * Receives calls from page script through JavascriptInterface methods and forwards them to a
 * VideoWebCallback that the bridge holds only weakly. Each method reads a flag from the JSON
 * payload, or parses the payload into a bean with fastjson, then looks up the container again and
 * drops the call if the container is gone. Some handlers reach the container through
 * MainThreadExecutor and others call it directly on the bridge's calling thread. getContainerSize
 * returns a value to script synchronously instead of calling back.
 */
package com.syvetor.answer.web;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.DisableTouchAreaBean;
import com.syvetor.answer.bean.VideoInitBean;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import unnamed.MainThreadExecutor;

public class VideoWebInterface {
    /**
     * A weak reference, so the bridge does not keep the container alive; every handler re-reads it
     * through getContainer.
     */
    protected WeakReference<VideoWebCallback> containerReference;

    public VideoWebInterface(VideoWebCallback callback) {
        containerReference = new WeakReference<>(callback);
    }

    protected VideoWebCallback getContainer() {
        // The field is protected and could be reassigned, so a null reference is treated the same
        // as a cleared one.
        return containerReference != null ? containerReference.get() : null;
    }

    @JavascriptInterface
    public void videoInit(JSONObject object) {
        // A null payload returns before logging or touching the container.
        if (object == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(object.toString()));
        VideoWebCallback container = getContainer();
        if (container != null) {
            VideoInitBean initBean = null;
            // A parse failure is only printed, so initBean stays null and onVideoInit is still
            // called with null; the callback must accept a null bean.
            try {
                initBean = com.alibaba.fastjson.JSONObject.parseObject(object.toString(), VideoInitBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Lambdas can only capture effectively final locals, and initBean is reassigned, so it
            // is copied first.
            VideoInitBean finalInitBean = initBean;
            // JavascriptInterface methods run on a WebView background thread, so the callback is
            // handed to the main thread instead of being invoked here.
            MainThreadExecutor.postOnMain(() -> {
                container.onVideoInit(finalInitBean);
            }, false);
        }
    }

    @JavascriptInterface
    public void videoGuideAnswer(JSONObject object) {
        if (object == null) {
            return;
        }
        // optBoolean yields false when the key is missing or is not a boolean, so a malformed
        // payload reads as false.
        boolean guideAnswer = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        VideoWebCallback container = getContainer();
        if (container != null) {
            MainThreadExecutor.postOnMain(() -> {
                container.onGuideAnswer(guideAnswer);
            }, false);
        }
    }

    @JavascriptInterface
    public String getContainerSize(JSONObject object) {
        VideoWebCallback container = getContainer();
        if (container != null) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + container.getContainerSize());
            // The container's size string goes straight back to script as this call's return
            // value.
            return container.getContainerSize();
        }

        // Without a container, script receives an empty string rather than null.
        return "";
    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject object) {
        if (object == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(object.toString()));

        // The areas arrive as JSON text in a string field. Unlike videoInit and pageSelect, the
        // parse below has no try/catch, so a parse exception leaves this method before the
        // container is reached.
        String areaJson = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        List<DisableTouchAreaBean> disableTouchAreaBeanList = com.alibaba.fastjson.JSONObject.parseArray(areaJson, DisableTouchAreaBean.class);

        VideoWebCallback container = getContainer();
        if (container != null) {
            // Called directly on the bridge's thread, with no hop to the main thread.
            container.onDisableTouchArea(disableTouchAreaBeanList);
        }
    }

    @JavascriptInterface
    public void videoShow(JSONObject object) {
        if (object == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(object.toString()));

        boolean show = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        VideoWebCallback container = getContainer();
        if (container != null) {
            MainThreadExecutor.runOnMain(() -> {
                // The primitive flag is boxed before being handed to onVideoShow.
                container.onVideoShow(Boolean.valueOf(show));
            });
        }
    }

    /**
     * 是否可以答题
     */
    @JavascriptInterface
    public void videoCanAnswer(JSONObject object) {
        if (object == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(object.toString()));
        boolean canAnswer = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        VideoWebCallback container = getContainer();
        if (container != null) {
            // Delivered on the calling thread; the container must handle any thread switching
            // itself.
            container.onCanAnswer(canAnswer);
        }
    }

    /**
     * 重新作答
     */
    @JavascriptInterface
    public void resetVideoAnswer(JSONObject object) {
        // The payload is never read, so there is no null check and a null payload still triggers
        // the reset.
        VideoWebCallback container = getContainer();
        if (container != null) {
            MainThreadExecutor.runOnMain(() -> {
                container.onResetAnswer();
            });
        }
    }


    @JavascriptInterface
    public void pageSelect(JSONObject object) {
        if (object == null) {
            return;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(object.toString()));
        AnswerWebCallbackBean webCallbackBean = null;
        try {
            // As in videoInit, a parse failure is printed and onPageSelect receives null.
            webCallbackBean = com.alibaba.fastjson.JSONObject.parseObject(object.toString(), AnswerWebCallbackBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        VideoWebCallback container = getContainer();
        if (container != null) {
            AnswerWebCallbackBean finalWebCallbackBean = webCallbackBean;
            MainThreadExecutor.runOnMain(() -> {
                container.onPageSelect(finalWebCallbackBean);
            });
        }

    }

    @JavascriptInterface
    public void setUserLabel(JSONObject object) {


    }

}
