package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.syh.bean.ReturnPackageInfo;
import com.telmeno.core.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.EntryPackageInfo;
import unnamed.MainBusinessInfo;
import unnamed.PermissionCheckCallback;

/** The business module's service: set up at start, and it adds the home screen to MainActivity. */
public interface IMainBusinessService {

    /** Where the business module puts its home fragment. */
    interface FragmentHost {
        void addFragment(Fragment fragment);
    }

    void init(Context context);

    default void addHomeFragment(Activity activity, EntryPackageInfo packageInfo, FragmentHost fragmentHost) {
    }

    void disable();

    void enable();

    DebugModel getDebugModel();

    void applyFullScreen(Activity activity);

    void applyTransparentStatusBar(Activity activity);

    boolean isChannelMatched();

    boolean isHidden();

    void loadSettings();

    boolean isTestMode();

    void setEnable(boolean enable);

    boolean isLocked();

    void onNewIntent(Activity activity, Intent intent);

    boolean isSupported(String value);

    Boolean getEnableState();

    /** Reads the module's part of the app config. */
    void parseConfig(JSONObject data);

    void release();

    LayoutBaseFragment createFragment(EntryPackageInfo packageInfo);

    void onCreate(Activity activity, Bundle bundle);

    void checkReTask(Activity activity, Runnable reTask, Runnable notReTask);

    void refresh();

    /** Tells the callback whether the module must ask for permissions first, and asks for them. */
    void checkPermission(PermissionCheckCallback callback);

    void onPageStop(Activity activity);

    void onReturnPackage(ReturnPackageInfo returnPackage);

    MainBusinessInfo getBusinessInfo();

    void onPageStart(Activity activity);

    void consumeRecord(Activity activity);

    boolean isReady();
}
