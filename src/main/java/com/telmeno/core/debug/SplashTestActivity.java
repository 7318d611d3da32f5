/*
 * Test screen for one ad position. start() puts the position id in the intent, and onCreate builds
 * a full-screen container and an AdWorker for that position; the worker's callbacks drive the
 * rest. A loaded ad is shown at once. A load failure shows its message in a toast and closes the
 * page, while a failed show or a closed ad closes it quietly. The worker is destroyed with the
 * activity.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdEventLogger;

/** The ad test page: loads the ad of the given position into its screen and shows it; closes when the ad ends or fails. */
public class SplashTestActivity extends Activity {
    private static final String EXTRA_POSITION = "position";

    private AdWorker adWorker;

    public static void start(Context context, String positionId) {
        start(context, positionId, SplashTestActivity.class);
    }

    /**
     * Subclasses pass their own class to reuse this; a context that isn't an activity needs
     * FLAG_ACTIVITY_NEW_TASK to start one.
     */
    static void start(Context context, String positionId, Class<? extends SplashTestActivity> page) {
        Intent intent = new Intent(context, page).putExtra(EXTRA_POSITION, positionId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // The listener reads the adWorker field only inside callbacks, which come from load()
        // after the field has been set.
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params, new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                adWorker.show(SplashTestActivity.this);
            }

            @Override
            public void onAdFailed(String message) {
                end(message);
            }

            @Override
            public void onAdShowFailed() {
                end(null);
            }

            @Override
            public void onAdClosed() {
                end(null);
            }
        });
        adWorker.load();
    }

    private void end(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        adWorker.destroy();
        super.onDestroy();
    }
}
