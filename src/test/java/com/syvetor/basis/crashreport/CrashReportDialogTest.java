/*
 * Starts CrashReportDialog through Robolectric, with or without a message extra, and checks when
 * it finishes. It should finish after the send button is pressed, or straight away when no message
 * came.
 */
package com.syvetor.basis.crashreport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvetor.basis.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The crash report dialog. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportDialogTest {

    /**
     * A null message leaves the extra off entirely; setup then runs create, start and resume.
     */
    private static ActivityController<CrashReportDialog> open(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashReportDialog.class);
        if (message != null) {
            // the extra's name is a hidden literal
            intent.putExtra("", message);
        }
        return Robolectric.buildActivity(CrashReportDialog.class, intent).setup();
    }

    @Test
    public void sendClosesTheDialog() {
        CrashReportDialog dialog = open("java.lang.IllegalStateException").get();
        assertFalse(dialog.isFinishing());
        // The dialog is still open before the press, so its finishing comes from the send button.
        dialog.findViewById(R.id.sure_report).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void withoutAMessageTheDialogCloses() {
        assertTrue(open(null).get().isFinishing());
    }
}
