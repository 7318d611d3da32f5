/*
 * Runs the business provider's permission check against a Robolectric app. The first check opens
 * AnswerCheckPermissionActivity, and a denial closes that screen and answers the callback. For the
 * next day the check answers not-required at once, and a reopened screen closes itself.
 */
package com.syvetor.answer.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import com.syvetor.basis.componentprovider.ComponentHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionCheckCallback;

/** The business service's permission check and the statement screen's one-day denial memory. */
@RunWith(RobolectricTestRunner.class)
public class AnswerCheckPermissionActivityTest {

    @Test
    public void deniedPermissionIsRememberedForADay() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app); // as in a new process: tests that share a sandbox leave utilcode an older app
        List<String> answers = new ArrayList<>();
        // Records each answer in order, so the test can check both which answers came and their
        // sequence.
        PermissionCheckCallback callback = new PermissionCheckCallback() {
            @Override
            public void onPermissionRequired() {
                answers.add("required");
            }

            @Override
            public void onPermissionNotRequired() {
                answers.add("done");
            }
        };

        ComponentHub.INSTANCE.getProviders().getBusinessProvider().checkPermission(callback);
        // Robolectric captures the started Intent instead of launching it, so this checks that the
        // permission screen is the one asked for.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AnswerCheckPermissionActivity.class.getName(), started.getComponent().getClassName());

        // buildActivity without setup makes the instance but runs no lifecycle; the denial handler
        // is called on it directly.
        ActivityController<AnswerCheckPermissionActivity> screen =
                Robolectric.buildActivity(AnswerCheckPermissionActivity.class);
        screen.get().onStorageNotPhoneStateDenied();
        assertTrue(screen.get().isFinishing());
        assertEquals(List.of("required", "done"), answers);

        // within the day the check asks no more, and a reopened screen closes at once
        assertFalse(AnswerCheckPermissionActivity.needRequestPermission(app));
        ComponentHub.INSTANCE.getProviders().getBusinessProvider().checkPermission(callback);
        // The third recorded answer is done, so the second check answered not-required.
        assertEquals("done", answers.get(2));
        // setup runs the screen's creation, and the remembered denial makes it finish straight
        // away.
        assertTrue(Robolectric.buildActivity(AnswerCheckPermissionActivity.class).setup().get().isFinishing());
    }
}
