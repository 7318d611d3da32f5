package com.syvetor.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.basis.componentprovider.ComponentHub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLaunchEvent;
import unnamed.EntryPackageInfo;

/**
 * The home Activity: holds the home fragment that the business provider adds.
 * EventSubscriberIndex lists this class's handlers under hidden method names, which EventBus cannot
 * look up, so the Activity registers its {@link Events} object, whose handlers EventBus finds itself.
 */
public class MainActivity extends FragmentActivity {
    private final Events events = new Events();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(events);
        ComponentHub.INSTANCE.getProviders().getBusinessProvider().addHomeFragment(this, new EntryPackageInfo(),
                fragment -> getSupportFragmentManager().beginTransaction()
                        .replace(R.id.home_container, fragment).commitAllowingStateLoss());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(events);
        super.onDestroy();
    }

    public class Events {
        /** LaunchActivity was started again after a long background: it opens a fresh home. */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAppLaunch(AppLaunchEvent event) {
            finish();
        }
    }
}
