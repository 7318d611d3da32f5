package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import unnamed.EntryPackageInfo;

/** The business module's service: set up at start, and it adds the home screen to MainActivity. */
public interface IMainBusinessService {

    /** Where the business module puts its home fragment. */
    interface FragmentHost {
        void addFragment(Fragment fragment);
    }

    void init(Context context);

    default void addHomeFragment(Activity activity, EntryPackageInfo packageInfo, FragmentHost fragmentHost) {
    }
}
