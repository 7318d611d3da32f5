package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/** A code and message: the backend's answer to a bind, or what a failed request comes to. */
public class CommonResp {
    /** The code of a request that failed without the backend giving one. */
    public static final int CODE_REQUEST_FAILED = -1;

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        return new CommonResp(CODE_REQUEST_FAILED, error == null ? "" : error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
