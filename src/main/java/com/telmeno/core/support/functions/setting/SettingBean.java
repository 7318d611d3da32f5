/*
 * Nine boolean flags, each with a getter and a setter, that tell the privacy settings screen which
 * rows to show. Every flag starts as false, so a freshly built bean shows no rows until its
 * setters turn rows on one by one. There is no logic between the flags: each one is read and
 * written on its own, and setting one never changes another.
 */
package com.telmeno.core.support.functions.setting;

/** The rows of the privacy settings screen that are shown. */
public class SettingBean {
    private boolean showPrivacy;
    private boolean showUserTerm;
    private boolean showSDKList;
    private boolean showPermission;
    private boolean showRollback;
    private boolean showFeedback;
    private boolean showLogoutAccount;
    private boolean showPushMessage;
    /**
     * Unlike the other eight flags, this name has no show prefix, so its accessors are
     * isUserDataList and setUserDataList, not isShowUserDataList. Any code that maps fields by
     * name must use this exact spelling.
     */
    private boolean userDataList;

    public boolean isShowPrivacy() {
        return showPrivacy;
    }

    public void setShowPrivacy(boolean showPrivacy) {
        this.showPrivacy = showPrivacy;
    }

    public boolean isShowUserTerm() {
        return showUserTerm;
    }

    public void setShowUserTerm(boolean showUserTerm) {
        this.showUserTerm = showUserTerm;
    }

    public boolean isShowSDKList() {
        return showSDKList;
    }

    public void setShowSDKList(boolean showSDKList) {
        this.showSDKList = showSDKList;
    }

    public boolean isShowPermission() {
        return showPermission;
    }

    public void setShowPermission(boolean showPermission) {
        this.showPermission = showPermission;
    }

    public boolean isShowRollback() {
        return showRollback;
    }

    public void setShowRollback(boolean showRollback) {
        this.showRollback = showRollback;
    }

    public boolean isShowFeedback() {
        return showFeedback;
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public boolean isShowLogoutAccount() {
        return showLogoutAccount;
    }

    public void setShowLogoutAccount(boolean showLogoutAccount) {
        this.showLogoutAccount = showLogoutAccount;
    }

    public boolean isShowPushMessage() {
        return showPushMessage;
    }

    public void setShowPushMessage(boolean showPushMessage) {
        this.showPushMessage = showPushMessage;
    }

    public boolean isUserDataList() {
        return userDataList;
    }

    public void setUserDataList(boolean userDataList) {
        this.userDataList = userDataList;
    }
}
