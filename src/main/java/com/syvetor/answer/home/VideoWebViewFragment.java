/*
 * Web view fragment for video pages that supplies its own layout and, after the base class builds
 * the web view, links a video-capable web view back to this fragment.
 */
package com.syvetor.answer.home;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.answer.R;
import com.syvetor.answer.bean.VideoInitBean;
import com.syvetor.answer.web.VideoQuanWebView;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewFragment;

public class VideoWebViewFragment extends CommonWebViewFragment {

    @Override
    protected int layoutResID() {
        return R.layout.web_video_fragment_webview;
    }

    @Override
    protected void initWebView(View v) {
        super.initWebView(v);
        // The base class may create some other web view type, so only a VideoQuanWebView gets the
        // parent link.
        if (mQuanWebView instanceof VideoQuanWebView) {
            ((VideoQuanWebView) mQuanWebView).setParentFragment(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Nothing is cached, so each call decodes and parses again.
     */
    private VideoInitBean getVideoInitBean() {
        //解码内置字符串并解析为 VideoInitBean
        return JSONObject.parseObject(StringDecoder.decode(new byte[]{}, new byte[]{}), VideoInitBean.class);
    }
}
