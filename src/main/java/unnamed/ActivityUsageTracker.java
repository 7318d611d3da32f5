/*
 * Measures how long one target activity stays in use and reports that time together with a per-day
 * entry count. Lifecycle callbacks drive it: onActivityEntered counts entries, onActivityStarted
 * creates the repeating timer on the first target start and opens a session, and onActivityStopped
 * measures elapsed time and may flag a pending reset. Each timer run reports the session through
 * reportSession, then posts tickRunnable to the main thread, which restarts or clears the session
 * start. The daily count and its day number are kept in a PreferenceStore that the constructor
 * opens through loadState before any save can run.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class ActivityUsageTracker {

    /**
     * The first report comes one minute (60,000 ms) after the timer is created.
     */
    private static final int initialDelayMs = 1000 * 60;
    /**
     * After the first report, one follows every three minutes (180,000 ms).
     */
    private static final int periodMs = 1000 * 60 * 3;
    private final String targetActivityName;
    private RepeatTimer timer;
    private final Runnable tickRunnable;
    /**
     * Wall-clock millis when the current session began; 0 means no session is open, which is how
     * onActivityStarted chooses between measuring and starting.
     */
    private long sessionStartTime;
    private long sessionDuration;
    public static final String logTag = com.syvetor.vipgift.b.a(new byte[]{},
            new byte[]{});
    public static final String[] excludedActivityKeywords = {};
    /**
     * Set when a stop closes the session; the next tick consumes it by zeroing sessionStartTime
     * instead of restarting it at the current time.
     */
    private boolean pendingReset;
    public static final String stateKey = com.syvetor.vipgift.b.a(new byte[]{},
            new byte[]{});
    public static final String timerKey = com.syvetor.vipgift.b.a(new byte[]{},
            new byte[]{});
    private int dailyCount;
    /**
     * Calendar.DAY_OF_YEAR value (1 to 366) of the day that dailyCount belongs to.
     */
    private int lastDay;
    private PreferenceStore prefs;

    public ActivityUsageTracker(final String target) {
        this.targetActivityName = target;
        this.tickRunnable = this::onTick;
        this.sessionStartTime = 0L;
        this.sessionDuration = 0L;
        this.pendingReset = false;
        this.loadState();
    }

    private void onTick() {
        Logger.logInfo(ActivityUsageTracker.logTag, com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}));
        this.resetSessionStart();
    }

    private void loadState() {
        this.prefs = new PreferenceStore(com.telmeno.core.adcore.core.AdSdk.getContext(), com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}));
        this.dailyCount = this.prefs.getInt(com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}));
        this.lastDay = this.prefs.getInt(com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}));

        // The stored count only applies to the day it was recorded on
        final int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A count stored on an earlier day is dropped to 0 here, and the first entry of the new
        // day makes it 1.
        if (this.lastDay != currentDay) {
            this.dailyCount = 0;
            this.lastDay = currentDay;
        }
    }

    public void onActivityEntered(final Activity activity) {
        if (!this.isTargetActivity(activity)) {
            return;
        }

        this.updateDailyCount(true);
        this.saveState();
    }

    /**
     * On the same day the count grows only when increment is true; on any other day it restarts at
     * 1 even when increment is false, e.g. lastDay 40 and today 41 give dailyCount 1 during a
     * report.
     */
    private void updateDailyCount(boolean increment) {
        final int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (this.lastDay == currentDay) {
            if (increment) {
                this.dailyCount++;
            }
        } else {
            this.dailyCount = 1;
            this.lastDay = currentDay;
        }
    }

    private void saveState() {
        this.prefs.putInt(com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}), this.dailyCount);
        this.prefs.putInt(com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}), this.lastDay);
    }

    private boolean isTimerRunning() {
        return this.timer != null;
    }

    public void onActivityStarted(final Activity activity, final int activityToken) {
        // The timer is created once, and only by the target activity; later starts of any activity
        // reuse it.
        if (this.timer == null && this.isTargetActivity(activity)) {
            (this.timer = new RepeatTimer()).schedule(new UsageReportTask(), initialDelayMs, periodMs);
            Logger.logInfo(ActivityUsageTracker.logTag, com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}));
        }

        if (this.isTimerRunning()) {
            Logger.logInfo(ActivityUsageTracker.logTag, com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}));
            // A nonzero start means a session is already open, so this start only refreshes the
            // measured duration.
            if (this.sessionStartTime != 0L) {
                this.sessionDuration = this.getElapsedSinceStart();
                Logger.logInfo(ActivityUsageTracker.logTag, com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}) + this.getSessionSeconds() + com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}));
            } else {
                final String simpleName = activity.getClass().getSimpleName();
                // An excluded name opens no session, so the timer does not start ticking for it.
                if (!this.isExcludedActivity(simpleName)) {
                    this.sessionStartTime = System.currentTimeMillis();
                    if (this.timer != null) {
                        this.timer.startTicking();
                    }
                    Logger.logInfo(ActivityUsageTracker.logTag, com.syvetor.vipgift.b.a(new byte[]{},
                            new byte[]{}));
                } else {
                    Logger.logError(ActivityUsageTracker.logTag, com.syvetor.vipgift.b.a(new byte[]{},
                            new byte[]{}) + simpleName);
                }
            }
        }
    }

    public void onActivityStopped(final Activity activity, final int resultCode) {
        if (!this.isTimerRunning()) {
            return;
        }

        // Measured before the result check so that the closing log reports the duration on both
        // paths.
        this.sessionDuration = this.getElapsedSinceStart();
        // Only result code 0 closes the session; the reset waits for the next tick so that the
        // final report still measures from this session's start.
        if (resultCode == 0) {
            if (this.isExcludedActivity(activity.getClass().getSimpleName())) {
                Logger.logError(ActivityUsageTracker.logTag, com.syvetor.vipgift.b.a(new byte[]{},
                        new byte[]{}) + activity.getClass().getSimpleName());
                return;
            }

            Logger.logInfo(ActivityUsageTracker.logTag, com.syvetor.vipgift.b.a(new byte[]{},
                    new byte[]{}));
            this.pendingReset = true;
            this.timer.completeRun();
        }

        Logger.logInfo(ActivityUsageTracker.logTag, com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}) + this.getSessionSeconds() + com.syvetor.vipgift.b.a(new byte[]{},
                new byte[]{}));
    }

    private boolean isExcludedActivity(final String s) {
        final String[] excludedActivityKeywords = ActivityUsageTracker.excludedActivityKeywords;
        for (int length = excludedActivityKeywords.length, i = 0; i < length; ++i) {
            // Substring match, so any keyword that appears anywhere in the simple name excludes
            // that activity.
            if (s.contains(excludedActivityKeywords[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on each timer period; passes false so a report never counts as an entry, and saves
     * before posting so the stored count matches the one reported.
     */
    private void reportSession() {
        this.sessionDuration = this.getElapsedSinceStart();
        this.updateDailyCount(false);
        this.saveState();
        CachedExecutor.post(new com.telmeno.core.common.UsageDurationReport(this.sessionDuration, this.dailyCount));
    }

    private boolean isTargetActivity(final Activity activity) {
        // The target must be given as the fully qualified class name to match.
        return activity.getClass().getCanonicalName().equals(this.targetActivityName);
    }

    private void resetSessionStart() {
        if (this.pendingReset) {
            this.pendingReset = false;
            this.sessionStartTime = 0L;
        } else {
            this.sessionStartTime = System.currentTimeMillis();
        }
        this.sessionDuration = 0L;
    }

    private int getSessionSeconds() {
        // Integer division truncates, so 125,400 ms gives 125 seconds.
        return (int) (this.sessionDuration / 1000L);
    }

    private long getElapsedSinceStart() {
        return System.currentTimeMillis() - this.sessionStartTime;
    }

    private class UsageReportTask implements Runnable {
        @Override
        public void run() {
            ActivityUsageTracker.this.reportSession();
            // The session reset runs on the main thread through onTick, after this run's report
            // has been posted.
            MainThreadExecutor.runOnMain(ActivityUsageTracker.this.tickRunnable);
        }
    }
}
