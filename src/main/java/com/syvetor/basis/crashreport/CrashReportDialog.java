/*
 * An Activity shown with a crash message passed as an intent extra; it offers a send button and a
 * cancel button. Opening it cancels the notification with id 1008. Sending starts a
 * CrashReporter.SendThread with the message and the application context, then closes the screen
 * without waiting; cancelling only closes it. Each click is reported to the analytics helper after
 * its action has run.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
    /**
     * Used only to log a failure to start the send thread.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    String crashMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);
        crashMessage = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (crashMessage == null) {
            // finish() does not return from onCreate, so the buttons are still wired and the
            // notification is still cancelled when no message was supplied.
            finish();
        }
        Button sureBtn = (Button) findViewById(R.id.sure_report);
        Button cancelBtn = (Button) findViewById(R.id.cancel_report);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sendCrashReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancelNotification();
    }

    protected void cancelNotification() {
        NotificationManager notification = (NotificationManager) this
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // the service name is a hidden literal, so the manager may be null: without this the dialog could not open
        if (notification != null) {
            // Removes the notification that was posted with id 1008 and no tag.
            notification.cancel(1008);
        }
    }

    private void sendCrashReport() {
        try {
            // SendThread is an inner class, so it needs an enclosing CrashReporter instance, which
            // is taken from getInstance().
            CrashReporter.SendThread sendCrash = CrashReporter.getInstance().new SendThread();
            sendCrash.setCrashMessage(crashMessage);
            // The application context is passed so the thread does not hold this activity after it
            // finishes.
            sendCrash.setContext(getApplicationContext());
            sendCrash.start();
        } catch (Exception e) {
            // A failure is only logged; the finish() below still closes the screen.
            unnamed.Logger.logError(logTag, e);
        }
        finish();
    }

    private void dismiss() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the message reference when the activity is destroyed.
        crashMessage = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Passes new intents to the push tracking helper after normal handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
