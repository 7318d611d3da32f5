package com.syvetor.answer.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** An area of the page (in dp) where touches belong to the page, not to the video below it. */
public class DisableTouchAreaBean {
    @JSONField(name = "x")
    public float x;
    @JSONField(name = "y")
    public float y;
    @JSONField(name = "w")
    public float w;
    @JSONField(name = "h")
    public float h;
}
