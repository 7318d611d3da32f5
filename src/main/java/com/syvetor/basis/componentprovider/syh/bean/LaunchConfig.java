package com.syvetor.basis.componentprovider.syh.bean;

import android.app.Activity;

/** What the app starts with: its home Activity, and the ad SDK's app id, options, channel and log switches. */
public class LaunchConfig {
    public Class<? extends Activity> launchActivity;
    public String appId;
    public String options;
    public String channel;
    public DefaultLaunchConfig logConfig;
}
