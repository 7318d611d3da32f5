/*
 * Tracks whether the app is in the foreground by counting started activities through one
 * ActivityLifecycleCallbacks installed by register(), and keeps ActivityStackManager in step with
 * activity creation, resume and destruction. When the count falls to zero it stops the usage
 * timer, records the stop time and, if a stored positive delay allows it, schedules launchRunnable
 * and a repeating tickRunnable on the main thread. When the count rises back to one it cancels
 * both, and a non-exempt activity returning after longer than the configured interval triggers an
 * ARouter navigation. Each call to register adds another callback, so it is meant to be called
 * once.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.ActivityLauncher;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppForegroundMonitor {
   /**
    * Copied from the holder when this class initializes, so every getInstance call returns the
    * same object.
    */
   private static final AppForegroundMonitor INSTANCE = AppForegroundMonitor.Holder.INSTANCE;
   /**
    * Started-but-not-stopped activities; only the 0 to 1 and 1 to 0 transitions do any foreground
    * or background work.
    */
   private int startedActivityCount = 0;
   private long lastStartTime = System.currentTimeMillis();
   /**
    * -1 means there is no background period waiting to be measured.
    */
   private long lastStopTime = -1L;
   /**
    * Grows by 10 on each tick and only feeds log lines.
    */
   private int elapsedSeconds = 0;
   private static final List<String> exemptActivities = new ArrayList<>();
   /**
    * Both runnables are fields so the same references can later be cancelled with removeFromMain.
    */
   private Runnable launchRunnable = () -> {
      this.relaunchApp();
   };
   private Runnable tickRunnable = () -> {
      this.tick();
   };

   public static AppForegroundMonitor getInstance() {
      return INSTANCE;
   }

   /**
    * Runs on the main thread once the background delay has passed, opening LaunchActivity from the
    * application context and posting AppLaunchEvent.
    */
   private void relaunchApp() {
      ActivityLauncher.start(AppContext.get(), new Intent(AppContext.get(), LaunchActivity.class));
      EventBus.getDefault().post(new AppLaunchEvent());
      ActivityHelper activityHelper = ActivityHelper.getInstance(AppContext.get());
      activityHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
      // commit persists the boolean set just before it.
      activityHelper.commit();
      LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.elapsedSeconds);
   }

   /**
    * Re-posts itself every 10000 ms, so it keeps running until onActivityStarted removes it; after
    * 35 seconds in the background it has fired three times.
    */
   private void tick() {
      this.elapsedSeconds += 10;
      LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.elapsedSeconds);
      MainThreadExecutor.postOnMainDelayed(this.tickRunnable, 10000L);
   }

   public void register(Application application) {
      application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
         public void onActivityCreated(Activity activity, Bundle bundle) {
            String localClassName;
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
            localClassName = activity.getLocalClassName();
            // Only activities whose local name contains one of two decoded markers go on the
            // stack, and the main provider's activity returns early, which also skips the
            // MainActivity check below.
            if(localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || localClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
               if(TextUtils.equals(ComponentHub.INSTANCE.getProviders().getMainProvider().getActivityName(), localClassName)) {
                  return;
               }

               ActivityStackManager.getInstance().add(activity);
            }

            if(activity instanceof MainActivity) {
               // Clearing the stop time stops a fresh MainActivity from being treated as a return
               // from the background.
               AppForegroundMonitor.this.lastStopTime = -1L;
               if(!AppSettings.getInstance().isInitialized()) {
                  AppInitializer.getInstance().enableTracking();
               }
            }

         }

         public void onActivityStarted(Activity activity) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
            AppForegroundMonitor monitor = AppForegroundMonitor.this;
            ++monitor.startedActivityCount;
            // Only the first started activity marks the move to the foreground.
            if(AppForegroundMonitor.this.startedActivityCount == 1) {
               UsageDurationTimer.getInstance().resume();
               AppForegroundMonitor.this.lastStartTime = System.currentTimeMillis();
               // A stop time of -1 means a first start or a background period that was already
               // handled.
               if(AppForegroundMonitor.this.lastStopTime != -1L) {
                  LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppForegroundMonitor.this.isExempt(activity));
                  if(!AppForegroundMonitor.this.isExempt(activity)) {
                     long intervalMillis = AppSettings.getInstance().getBackgroundIntervalSeconds() * 1000L;
                     // A negative setting falls back to AppConfig.configLong; a setting of 30
                     // gives 30000 ms, so a 45000 ms absence passes the check if settings are
                     // enabled and initialized.
                     long threshold = intervalMillis < 0L?AppConfig.configLong:intervalMillis;
                     if(AppForegroundMonitor.this.lastStartTime - AppForegroundMonitor.this.lastStopTime > threshold && AppSettings.getInstance().isEnabled() && AppSettings.getInstance().isInitialized()) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Navigation happens without transition animation and is skipped while the
                        // lifecycle provider blocks it.
                        if(!ComponentHub.INSTANCE.getProviders().getLifecycleProvider().isNavigationBlocked()) {
                           ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withTransition(0, 0).navigation(activity);
                        }
                     }
                  }

                  // Reset whether or not navigation happened, so one absence is measured once.
                  AppForegroundMonitor.this.lastStopTime = -1L;
               }

               // Returning before the delay ends cancels the pending relaunch and stops the tick
               // loop.
               MainThreadExecutor.removeFromMain(AppForegroundMonitor.this.launchRunnable);
               MainThreadExecutor.removeFromMain(AppForegroundMonitor.this.tickRunnable);
               if(!AppForegroundMonitor.this.isExempt(activity)) {
                  ComponentHub.INSTANCE.getProviders().getLifecycleProvider().onForeground();
               }
            }

         }

         public void onActivityResumed(Activity activity) {
            ActivityStackManager.getInstance().onResumed(activity);
         }

         public void onActivityPaused(Activity activity) {
         }

         public void onActivityStopped(Activity activity) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
            AppForegroundMonitor monitor = AppForegroundMonitor.this;
            // Each stop undoes one start, so balanced callbacks bring the count back to 0 in the
            // background.
            --monitor.startedActivityCount;
            if(AppForegroundMonitor.this.startedActivityCount == 0) {
               UsageDurationTimer.getInstance().stopTimer();
               AppForegroundMonitor.this.lastStopTime = System.currentTimeMillis();
               ActivityHelper activityHelper = ActivityHelper.getInstance(AppContext.get());
               // Read on every move to the background, so a stored value changed in between
               // applies to the next absence.
               boolean flagValue = activityHelper.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
               int delaySeconds = activityHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
               LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flagValue + delaySeconds);
               // Needs a false flag, relaunch not disabled and a positive delay; with a delay of
               // 60 the relaunch fires after 60000 ms and the tick first fires after 10000 ms.
               if(!flagValue && !AppSettings.getInstance().isRelaunchDisabled() && delaySeconds > 0) {
                  MainThreadExecutor.postOnMainDelayed(AppForegroundMonitor.this.launchRunnable, delaySeconds * 1000);
                  MainThreadExecutor.postOnMainDelayed(AppForegroundMonitor.this.tickRunnable, 10000L);
               }

               // Unlike onForeground, this runs even when the last stopped activity is exempt.
               ComponentHub.INSTANCE.getProviders().getLifecycleProvider().onBackground();
            }

         }

         public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
         }

         public void onActivityDestroyed(Activity activity) {
            // Keeps the stack from holding destroyed activities.
            ActivityStackManager.getInstance().remove(activity);
         }
      });
   }

   private boolean isExempt(Activity activity) {
      // Matching is exact on the local class name, not on the full class name.
      if(exemptActivities.contains(activity.getLocalClassName())) {
         return true;
      } else {
         // Activities of this kind are asked through a reflected static check
         if(activity.getClass().getName().contains(AppConfig.externalActivityMarker)) {
            // The check is a static method looked up by a decoded name that takes an Activity and
            // returns Boolean; any failure, such as a missing class or method or a failed cast,
            // counts as not exempt.
            try {
               boolean invoke = (Boolean)Class.forName(AppConfig.externalCheckerClass).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Activity.class}).invoke(null, new Object[]{activity});
               return invoke;
            } catch (Exception e) {
               e.printStackTrace();
               return false;
            }
         }

         return false;
      }
   }

   static {
      // Filled once at class initialization with seven decoded local class names.
      exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
      exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   private AppForegroundMonitor() {
   }

   private static class Holder {
      private static final AppForegroundMonitor INSTANCE = new AppForegroundMonitor();
   }
}
