package com.syvetor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager;
import unnamed.AppInitializer;
import unnamed.BaseAppDelegate;
import unnamed.ChannelReader;
import unnamed.CoinRepository;
import unnamed.CoinService;
import unnamed.EventSubscriberIndex;
import unnamed.ImageLoaderHelper;

/** The start-up work of the Application: the event bus, then AppInitializer's init and start. */
public class AppDelegate extends BaseAppDelegate {

    @Override
    public void init(Application app) {
        super.init(app);
        ServiceLocator.register(IModuleSceneAdService.class, this::getApplication);
        ARouter.init(app);
        // utilcode's start, which its content provider makes on a device (the AAR's manifest is not merged here)
        Utils.init(app);
        ServiceLocator.register(IUserService.class, AccountManager.getInstance());
        ServiceLocator.register(CoinService.class, CoinRepository.getInstance());
        if (!eventBusInstalled) {
            EventBus.builder().addIndex(new EventSubscriberIndex()).installDefaultEventBus();
            eventBusInstalled = true;
        }
        AppInitializer.getInstance().init();
        ImageLoaderHelper.initImageLoader(app);
        LaunchConfig launchConfig = new LaunchConfig();
        launchConfig.channel = ChannelReader.getChannel(app);
        AppInitializer.getInstance().start(launchConfig);
    }

    /** The default EventBus can be installed once per process. */
    private static boolean eventBusInstalled;
}
