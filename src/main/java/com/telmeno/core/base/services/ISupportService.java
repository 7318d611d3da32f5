package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/** The ad core's support pages: withdrawal and the general dialog. */
public interface ISupportService {
    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int contentType, String shareUrl, SceneAdPath path);
}
