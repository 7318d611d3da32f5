/*
 * Supplies EventBus with prebuilt subscriber metadata so it need not look up subscriber methods by
 * reflection. A static block fills a map keyed by subscriber class once, at class load, and
 * getSubscriberInfo answers EventBus lookups from that map.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled only in the static block, so after class initialization it is only read.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberMap = new HashMap<Class<?>, SubscriberInfo>();

    static {
        // MainActivity gets six handlers, each giving a method name from b.a, the event type it
        // accepts and main-thread delivery; the ones with priority 0 and true are sticky, so they
        // also get the last sticky event of their type on registration, and the true before the
        // array asks EventBus to check superclasses too.
        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), MainEventOne.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), MainEventTwo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), MainEventThree.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), AppLaunchEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), MainEventFive.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), GiftStateEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // SplashScreen has a single sticky main-thread handler for SplashEvent.
        register(new SimpleSubscriberInfo(SplashScreen.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), SplashEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * Registering the same class twice keeps only the later entry, because put overwrites the key.
     */
    private static void register(SubscriberInfo info) {
        subscriberMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Both branches return the lookup result, so a class not registered here yields null.
        SubscriberInfo info = subscriberMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
