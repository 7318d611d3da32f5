/*
 * A settings screen whose entries are shown or hidden according to a PrivacySettingBean passed in
 * the launching Intent, with taps routed to PolicyPages pages or to AdSdk actions. It has two
 * on/off switches that behave differently. The notification switch flips and is saved to a
 * PreferenceStore as soon as it is tapped. The news switch changes only after the user confirms a
 * dialog; it is then stored in AppSettings and the app process restarts. onCreate must load both
 * switch states, then parse the intent and bind the views, before setViews reads them.
 */
package com.syvetor.syhsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.CommonConfirmDialog;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSdk;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.support.functions.PolicyPages;
import com.telmeno.core.support.functions.setting.SettingBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.PreferenceStore;
import unnamed.StatusBarUtil;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index 0 is the "on" image and index 1 the "off" image. Both switches use this pair.
     */
    private static int[] mDrawableId = {R.mipmap.ssdk_setting_switch_on, R.mipmap.ssdk_setting_switch_off};
    private PreferenceStore mSharePrefenceUtils;
    /**
     * State of the notification switch, read from preferences with false as the default and
     * written back on each toggle.
     */
    private boolean mOpenSwitch;
    /**
     * State of the news switch, taken from AppSettings. It changes only when the restart dialog is
     * confirmed.
     */
    private boolean mOpenNewsSwitch;

    private ImageView mSettingBack;
    private RelativeLayout mPrivacyPanel;
    private RelativeLayout mUserTermPanel;
    private RelativeLayout mSdkListPanel;
    private RelativeLayout mPermissionPanel;
    private RelativeLayout mRollbackPanel;
    private RelativeLayout mFeedbackPanel;
    private ImageView mOpenNotification;
    private ImageView mSettingOpenNews;
    private TextView mSettingLogoutAccount;
    /**
     * Never null once parseIntent has run, even when the Intent has no bean.
     */
    private SettingBean mSettingBean;
    private RelativeLayout mNotificationPanel;
    private RelativeLayout mUserDataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTint(this, false);
        setContentView(R.layout.weather_support_activity_setting);
        // Both the notification read and its later write go through this one preference store.
        mSharePrefenceUtils = new PreferenceStore(AdSdk.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        mOpenSwitch = mSharePrefenceUtils.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        mOpenNewsSwitch = AppSettings.getInstance().isNewsEnabled();
        // These three must run in this order: setViews reads mSettingBean, which parseIntent sets,
        // and the views, which initView looks up.
        parseIntent();
        initView();
        setViews();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // If the extra is missing, the result is null. An extra of another Serializable type would
        // make this cast throw.
        PrivacySettingBean takeSettingBean = (PrivacySettingBean) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSettingBean = new SettingBean();
        // With no bean, every visibility flag keeps SettingBean's own default.
        if (takeSettingBean == null) {
            return;
        }
        mSettingBean.setShowPrivacy(takeSettingBean.showPrivacy);
        mSettingBean.setShowUserTerm(takeSettingBean.showUserTerm);
        mSettingBean.setShowSDKList(takeSettingBean.showSDKList);
        mSettingBean.setShowPermission(takeSettingBean.showPermission);
        mSettingBean.setShowRollback(takeSettingBean.showRollback);
        mSettingBean.setShowFeedback(takeSettingBean.showFeedback);
        mSettingBean.setShowLogoutAccount(takeSettingBean.showLogoutAccount);
        mSettingBean.setShowPushMessage(takeSettingBean.showPushMessage);
        mSettingBean.setUserDataList(takeSettingBean.userDataList);
    }


    private void initView() {
        mSettingBack = findViewById(R.id.setting_back);
        mNotificationPanel = findViewById(R.id.notification_panel);
        mPrivacyPanel = findViewById(R.id.privacy_panel);
        mUserTermPanel = findViewById(R.id.user_term_panel);
        mSdkListPanel = findViewById(R.id.sdk_list_panel);
        mPermissionPanel = findViewById(R.id.permission_panel);
        mRollbackPanel = findViewById(R.id.rollback_panel);
        mFeedbackPanel = findViewById(R.id.feedback_panel);
        mSettingLogoutAccount = findViewById(R.id.setting_logout_account);
        mOpenNotification = findViewById(R.id.setting_open_notification);
        mSettingOpenNews = findViewById(R.id.setting_open_news);
        mUserDataList = findViewById(R.id.user_data_panel);
        mSettingBack.setOnClickListener(this);
        mPrivacyPanel.setOnClickListener(this);
        mUserTermPanel.setOnClickListener(this);
        mSdkListPanel.setOnClickListener(this);
        mPermissionPanel.setOnClickListener(this);
        mRollbackPanel.setOnClickListener(this);
        mFeedbackPanel.setOnClickListener(this);
        mSettingLogoutAccount.setOnClickListener(this);
        mOpenNotification.setOnClickListener(this);
        mSettingOpenNews.setOnClickListener(this);
        mUserDataList.setOnClickListener(this);
    }


    private void setViews() {
        // GONE also removes the hidden entries from the layout, so the rows that remain close up.
        mNotificationPanel.setVisibility(mSettingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        mPrivacyPanel.setVisibility(mSettingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        mUserTermPanel.setVisibility(mSettingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        mSdkListPanel.setVisibility(mSettingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        mPermissionPanel.setVisibility(mSettingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        mRollbackPanel.setVisibility(mSettingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        mFeedbackPanel.setVisibility(mSettingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        mSettingLogoutAccount.setVisibility(mSettingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        mUserDataList.setVisibility(mSettingBean.isUserDataList() ? View.VISIBLE : View.GONE);
        // The notification icon is only drawn from the saved state when its panel is shown.
        // Otherwise the icon keeps its layout image.
        if (mSettingBean.isShowPushMessage()) {
            updateNotificationSwitch();
        }
        // Always run, since the news switch is not tied to any visibility flag.
        updateNewsSwitch();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_back) {
            finish();
        } else if (id == R.id.privacy_panel) {
            PolicyPages.openPrivacyPolicy(this);
        } else if (id == R.id.user_term_panel) {
            PolicyPages.openUserTerms(this);
        } else if (id == R.id.sdk_list_panel) {
            PolicyPages.openSdkList(this);
        } else if (id == R.id.permission_panel) {
            PolicyPages.openPermissions(this);
        } else if (id == R.id.rollback_panel) {
            AdSdk.revokePrivacy(this);
        } else if (id == R.id.feedback_panel) {
            PolicyPages.openFeedback(this);
        } else if (id == R.id.setting_logout_account) {
            AdSdk.logout(this);
        } else if (id == R.id.setting_open_notification) {
            // Flips the state, redraws the icon, then saves at once, so the setting persists even
            // if the screen is closed right away.
            mOpenSwitch = !mOpenSwitch;
            updateNotificationSwitch();
            mSharePrefenceUtils.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), mOpenSwitch);
        } else if (id == R.id.setting_open_news) {
            // The news switch does not toggle here. Only the dialog's confirm button changes it.
            showRestartDialog();
        } else if (id == R.id.user_data_panel) {
            PolicyPages.openUserData(this);
        }
        // Runs after every branch, including the back button that has just called finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void updateNotificationSwitch() {
        mOpenNotification.setImageResource(mOpenSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void updateNewsSwitch() {
        mSettingOpenNews.setImageResource(mOpenNewsSwitch ? mDrawableId[0] : mDrawableId[1]);
    }

    private void showRestartDialog() {
        // The two buttons split the flow: A leaves everything unchanged, and B applies the change
        // and restarts.
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
        dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialog.setOnBtnClickListener(new CommonConfirmDialog.OnBtnClickListener() {
            @Override
            public void onBtnAClick() {
                // Cancelling leaves mOpenNewsSwitch and the stored setting as they were.
                dialog.dismiss();
            }

            @Override
            public void onBtnBClick() {
                // The new value is saved before the restart, so the restarted process reads the
                // updated setting.
                mOpenNewsSwitch = !mOpenNewsSwitch;
                AppSettings.getInstance().setNewsEnabled(mOpenNewsSwitch);
                finish();
                // restart the app process so the new switch value takes effect
                ProcessPhoenix.restart(AppContext.get());
            }
        });
        dialog.show();
    }
}
