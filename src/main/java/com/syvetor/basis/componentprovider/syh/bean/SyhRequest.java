package com.syvetor.basis.componentprovider.syh.bean;

import android.app.Activity;

/** What a task of the SDK is asked for: the Activity it runs in and the id of its ad position. */
public class SyhRequest {
    private Activity activity;
    private String id;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
