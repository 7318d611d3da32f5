package com.telmeno.core.base.services;

import android.app.Application;

/** The host app as the ad core sees it. */
public interface IModuleSceneAdService {
    Application getApplication();
}
