/*
 * Shows a screen that explains and requests storage and phone-state permissions, then reports the
 * outcome through a static callback and closes. requestPermission stores the callback before
 * starting the activity. onCreate rejects at once if a denial was saved within the last day;
 * otherwise it fills the explanation text and hands the request to StoragePermissionHelper. The
 * grant, denial, rationale and never-ask methods each record statistics and end in allowAndFinish
 * or rejectAndFinish. When isNotNeedImeiPermission holds, the phone-state line is hidden and a
 * separate request call is made.
 */
package com.syvetor.answer.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.answer.R;
import com.syvetor.basis.statistics.StatisticsReporter;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;

public class AnswerCheckPermissionActivity extends FragmentActivity {
    /**
     * Each requestPermission call replaces it, and the shown code never resets it to null.
     */
    public static PermissionCallback mAnswerPermissionCallback;

    public interface PermissionCallback {
        void onAllowed();

        void onRejected();
    }

    public static void requestPermission(PermissionCallback permissionCallback) {
        mAnswerPermissionCallback = permissionCallback;
        // The callback is set before the start because onCreate may reject immediately and invoke
        // it.
        ActivityUtils.startActivity(new Intent(AppContext.getContext(), AnswerCheckPermissionActivity.class));
    }

    public static boolean needRequestPermission(Context context) {
        // True only when the permissions are missing and no denial was saved in the past day; a
        // missing permission with a denial an hour ago gives false.
        return (hasPermission(context) || hasDenied()) ? false : true;
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        boolean granted = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + granted);
        return granted;
    }

    public static boolean hasPermission(Context context) {
        // On API 29 and above, or when settings turn off the IMEI request, two permissions are
        // checked; otherwise all three must be granted.
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Checked before setContentView, so a recent denial closes the screen without drawing it.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }
        setContentView(R.layout.permission_statement);
        TextView textView = (TextView) findViewById(R.id.permission_storage);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds the first five characters here and the first eight below; setSpan throws if the
        // decoded text is shorter than that.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        TextView textView2 = (TextView) findViewById(R.id.permission_phonestate);
        SpannableString spannableString2 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView2.setText(spannableString2);
        if (isNotNeedImeiPermission()) {
            textView2.setVisibility(View.GONE);
            StoragePermissionHelper.requestPhoneStatePermission(this);
            StatisticsReporter.trackStoragePermissionShown();
        } else {
            StoragePermissionHelper.requestStoragePermission(this);
            StatisticsReporter.trackStoragePermissionShown();
            StatisticsReporter.trackPhoneStatePermissionShown();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the request code and grant results to StoragePermissionHelper to decide the
        // outcome.
        StoragePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void checkStorageNeedPermission() {
        StatisticsReporter.trackStoragePermissionResult(true);
        StatisticsReporter.trackPhoneStatePermissionResult(true);
        allowAndFinish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.trackStoragePermissionResult(true);
        allowAndFinish();
    }

    /**
     * Saves the denial time first so hasDenied blocks new requests for a day, then reports each
     * permission's real state, since one may be granted while the other is refused.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter.trackStoragePermissionResult(hasStoragePermission());
        StatisticsReporter.trackPhoneStatePermissionResult(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.trackStoragePermissionResult(false);
        rejectAndFinish();
    }

    void onStorageShowRationale(PermissionRequest request) {
        // Continues the request without showing a rationale to the user.
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike onStorageDenied, no denial time is saved here, so hasDenied does not hold back the
     * next request.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter.trackStoragePermissionResult(hasStoragePermission());
        StatisticsReporter.trackPhoneStatePermissionResult(hasPhoneStatePermission());
        rejectAndFinish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.trackStoragePermissionResult(false);
        rejectAndFinish();
    }

    @Override
    public void finish() {
        // Every close path, including the early reject in onCreate, reports the page closed;
        // overridePendingTransition(0, 0) removes the exit animation.
        StatisticsReporter.trackPermissionPageClosed(true);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        ActivityHelper activityHelper = ActivityHelper.getInstance(AppContext.getContext());
        // Stores the denial moment in milliseconds, which hasDenied compares against the current
        // time.
        activityHelper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        activityHelper.apply();
    }

    // A denial is remembered for one day before asking again.
    private static boolean hasDenied() {
        // The limit is 86400000 ms; with no saved time the default 0 gives a huge difference and
        // false, while a denial saved 3600000 ms ago gives true.
        return System.currentTimeMillis() - ActivityHelper.getInstance(AppContext.getContext()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) < 86400000;
    }

    private static boolean isNotNeedImeiPermission() {
        boolean notNeeded = Build.VERSION.SDK_INT >= 29 || !AppSettings.getInstance().shouldRequestImei();
        if (notNeeded) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notNeeded;
    }

    public void allowAndFinish() {
        // finish runs before the callback, so the callback fires while this activity is already
        // finishing.
        finish();
        PermissionCallback permissionCallback = mAnswerPermissionCallback;
        if (permissionCallback != null) {
            permissionCallback.onAllowed();
        }
    }

    public void rejectAndFinish() {
        finish();
        PermissionCallback permissionCallback = mAnswerPermissionCallback;
        if (permissionCallback != null) {
            permissionCallback.onRejected();
        }
    }
}
