/*
 * Keeps one-shot and repeating alarms keyed by an integer id, each delivered as a broadcast
 * carrying this scheduler's own action with the id as an extra. The constructor registers a
 * receiver for that action, so an instance listens as soon as it is built. schedule and
 * scheduleRepeating build a PendingIntent whose request code is the id, hand it to AlarmManager
 * and record an AlarmEntry; cancel, cancelAll and isScheduled read and prune that record. When a
 * broadcast arrives, the receiver finds the entry by id, drops one-shot entries, re-arms repeating
 * ones on newer platforms, then calls the listener.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Key under which the alarm id is put into the broadcast intent. The receiver reads the id
     * back with a separately decoded key, which must yield this same string or every id comes back
     * as INVALID_ID and no listener runs.
     */
    private static final String EXTRA_ID_KEY = (StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Fallback the receiver uses when the intent has no id extra. A real alarm scheduled with -1
     * as its id would also match such broadcasts.
     */
    public static final int INVALID_ID = -1;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Live alarms by id, shared by the scheduling methods and the receiver. An entry exists from
     * scheduling until cancel, cancelAll or the firing of a one-shot alarm removes it.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();
    private Context context;
    private String action;

    public interface AlarmListener {
        void onFire(int alarmId);
    }

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        // The receiver is registered here and nothing in this class unregisters it, so it stays
        // registered for the life of the context it was registered on.
        registerReceiver();
    }

    private void registerReceiver() {
        final long start = System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action);
        context.registerReceiver(receiver, intentFilter);
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908931L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 撤销所有已计划的警报
     */
    public void cancelAll() {
        final long start = System.currentTimeMillis();
        // Each stored PendingIntent is cancelled with AlarmManager before the map is cleared, so
        // no system alarm is left pointing at an id that no longer has a listener.
        for (int i = 0; i < alarms.size(); i++) {
            AlarmEntry alarmEntry = alarms.valueAt(i);
            alarmManager.cancel(alarmEntry.operation);
        }
        alarms.clear();
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908931L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 安排一次性闹钟。
     */
    public void schedule(int alarmId, long delay, boolean wakeable, AlarmListener listener) {
        final long start = System.currentTimeMillis();
        // A null listener is rejected up front because the receiver calls onFire on the stored
        // listener without a null check.
        if (listener == null) {
            final long end = System.currentTimeMillis();
            if (end - start > 1693280908931L) {
                System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Intent intent = new Intent(action);
            // The id is both the extra and the PendingIntent request code. With
            // FLAG_UPDATE_CURRENT, scheduling the same id again reuses the matching PendingIntent
            // and updates its extras, and the put below replaces the old entry.
            intent.putExtra(EXTRA_ID_KEY, alarmId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The trigger time is wall-clock because RTC types are used. For example, a delay of
            // 300000 fires about five minutes after this call, and changing the system clock moves
            // the firing.
            long triggerAtMillis = System.currentTimeMillis() + delay;
            int type = wakeable ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // From KitKat on, set is inexact, so a one-shot alarm may be delivered somewhat later
            // than triggerAtMillis.
            alarmManager.set(type, triggerAtMillis, pendingIntent);
            this.alarms.put(alarmId, new AlarmEntry(pendingIntent, listener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908931L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }


    /**
     * 安排重复报警。
     * 闹钟有一个ID，以便以后取消它们，可以从@link #cancel(int)和@link #cancelAll()取消。
     */
    public void scheduleRepeating(int alarmId, long delay, long interval, boolean wakeable, AlarmListener listener) {
        final long start = System.currentTimeMillis();
        if (listener == null) {
            final long end = System.currentTimeMillis();
            if (end - start > 1693280908931L) {
                System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID_KEY, alarmId);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerAtMillis = System.currentTimeMillis() + delay;
            int type = wakeable ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // From Marshmallow on, the alarm is set exactly once, even while the device idles. The
            // receiver re-arms it after each firing, which is why the entry keeps the type and
            // interval.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat up to Marshmallow, setWindow takes interval as the window length, not
                // as a repeat period. It also fires once and depends on the receiver to re-arm it.
                alarmManager.setWindow(type, triggerAtMillis, interval, pendingIntent);
            } else {
                // Before KitKat, the system repeats the alarm itself. The receiver has no re-arm
                // branch for these versions, so this repetition alone keeps it going.
                alarmManager.setRepeating(type, triggerAtMillis, interval, pendingIntent);
            }
            this.alarms.put(alarmId, new AlarmEntry(pendingIntent, listener, true, type, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908931L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 使用以前指定的唯一ID cancel 特定的报警。
     */
    public void cancel(int alarmId) {
        final long start = System.currentTimeMillis();
        // An unknown id is a no-op, so cancelling twice or cancelling an alarm that already fired
        // does nothing.
        AlarmEntry alarmEntry = this.alarms.get(alarmId);
        if (alarmEntry != null) {
            alarmManager.cancel(alarmEntry.operation);
            this.alarms.remove(alarmId);
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908931L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * 检查报警是否已安排运行
     */
    public boolean isScheduled(int alarmId) {
        final long start = System.currentTimeMillis();
        // Reflects only the local map. It stays true for a repeating alarm after it fires, but
        // turns false for a one-shot alarm once it has fired.
        boolean isScheduled = this.alarms.get(alarmId) != null;
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908931L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return isScheduled;
    }

    /**
     * Per-id record holding what the receiver needs: the listener to call, the PendingIntent for
     * cancelling, and the type and interval for re-arming a repeating alarm.
     */
    private class AlarmEntry {
        AlarmListener listener;
        PendingIntent operation;
        boolean repeating;
        int triggerType;
        long intervalMillis;

        AlarmEntry(PendingIntent operation, AlarmListener listener, boolean repeating, int type, long intervalMillis) {
            this.operation = operation;
            this.listener = listener;
            this.repeating = repeating;
            this.triggerType = type;
            this.intervalMillis = intervalMillis;
        }
    }

    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final long start = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Broadcasts with any other action are ignored.
            if (AlarmScheduler.this.action.equals(action)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                AlarmEntry alarmEntry = AlarmScheduler.this.alarms.get(id);
                if (alarmEntry != null) {
                    // A one-shot entry is removed before its listener runs, so inside onFire
                    // isScheduled is already false and the listener may schedule the same id
                    // again.
                    if (!alarmEntry.repeating) {
                        AlarmScheduler.this.alarms.remove(id);
                    } else {
                        // is repeating
                        try {
                            // The next trigger is counted from when this broadcast is handled, not
                            // from the previous trigger time, so delivery delays add up. With an
                            // interval of 1500000, the next firing is about 25 minutes after this
                            // point.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                alarmManager.setExactAndAllowWhileIdle(alarmEntry.triggerType, System.currentTimeMillis() + alarmEntry.intervalMillis, alarmEntry.operation);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(alarmEntry.triggerType, System.currentTimeMillis() + alarmEntry.intervalMillis, alarmEntry.intervalMillis, alarmEntry.operation);
                            }
                        } catch (Throwable e) {

                        }
                    }
                    // The listener runs on the thread that delivers the broadcast, after any
                    // re-arming is done.
                    alarmEntry.listener.onFire(id);
                }
            }
            final long end = System.currentTimeMillis();
            if (end - start > 1693280908931L) {
                System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
