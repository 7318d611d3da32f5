/*
 * Adds setters for the download app's rows, which the caller fills after the card's layout is in
 * place: plain texts are written into their views, while links become tap targets that open the
 * URL in another app. Each row is hidden when its value is null or empty.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * description ssdk_native_ad_style_29: style 1's card with the download app's version, developer, privacy
 * policy and permission list (filled by TencentNativeAd).
 */
public class NativeAdStyle29 extends NativeAdStyle1 {

    public NativeAdStyle29(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_29;
    }

    public void setAdAppVersionName(String versionName) {
        showText(R.id.tv_app_version, versionName);
    }

    public void setAdAppAuthorName(String authorName) {
        showText(R.id.tv_app_author, authorName);
    }

    public void setAdAppPrivacyAgreement(String url) {
        showLink(R.id.tv_app_privacy, url);
    }

    public void setAdAppPermissions(String url) {
        showLink(R.id.tv_app_permissions, url);
    }

    private void showText(int id, String text) {
        TextView view = mAdContainer.findViewById(id);
        view.setText(text);
        // The text is set even when the row is then hidden, so an empty value clears any earlier
        // one.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void showLink(int id, final String url) {
        View view = mAdContainer.findViewById(id);
        // The click listener is set even on a hidden row, and the URL it opens is the one captured
        // at this call.
        view.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> {
            try {
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
                // no browser: the link stays as it is
            }
        });
    }
}
