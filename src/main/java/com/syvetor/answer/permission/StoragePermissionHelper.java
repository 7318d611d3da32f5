/*
 * Runs two runtime-permission flows for the target activity and reports each outcome back through
 * the activity's own callbacks. Each request method first checks whether the permissions are
 * already held and, if so, calls the granted callback at once. If not, it offers a rationale
 * through a PermissionRequest that the activity can proceed with or cancel, and otherwise asks the
 * system directly. The activity must forward the system's answer to onRequestPermissionsResult.
 * There the request code selects the flow, and the grant result selects the granted,
 * never-ask-again or denied callback.
 */
package com.syvetor.answer.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class StoragePermissionHelper {
    /**
     * The two request codes must stay distinct, since onRequestPermissionsResult uses them alone
     * to tell which flow a system answer belongs to.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final int REQUEST_PHONE_STATE = 1;
    private static final String[] STORAGE_PERMISSIONS = new String[]{};
    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{};

    private StoragePermissionHelper() {
    }

    static void requestStoragePermission(AnswerCheckPermissionActivity target) {
        // The held check comes first, so a user who already granted the permissions sees no
        // rationale or system dialog.
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }

    static void requestPhoneStatePermission(AnswerCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_PHONE_STATE);
        }
    }

    static void onRequestPermissionsResult(AnswerCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;
            case REQUEST_PHONE_STATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                    target.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    target.onStorageNotPhoneStateDenied();
                }
                break;
            // Codes from other requests the activity makes are ignored here.
            default:
                break;
        }
    }

    private static final class PhoneStatePermissionRequest implements PermissionRequest {
        /**
         * The activity is held weakly, so a pending rationale does not keep a finished activity
         * alive. If it has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<AnswerCheckPermissionActivity> weakTarget;

        private PhoneStatePermissionRequest(AnswerCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AnswerCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // This issues the same request and code as the direct branch, so the answer comes back
            // through the same result case.
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, REQUEST_PHONE_STATE);
        }

        @Override
        public void cancel() {
            AnswerCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Declining the rationale counts as an ordinary denial, not as never-ask-again.
            target.onStorageNotPhoneStateDenied();
        }
    }

    private static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<AnswerCheckPermissionActivity> weakTarget;

        private StoragePermissionRequest(AnswerCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AnswerCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }

        @Override
        public void cancel() {
            AnswerCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageDenied();
        }
    }
}
