package com.syvetor.main;

import android.app.Application;

import com.syvetor.basis.utils.AppContext;

import unnamed.ApplicationHost;

/** The program's Application: puts itself in AppContext and hands its start to {@link AppDelegate}. */
public class MainApplication extends Application {
    private final ApplicationHost delegate = new AppDelegate();

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        delegate.init(this);
    }
}
