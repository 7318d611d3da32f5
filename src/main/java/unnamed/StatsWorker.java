/*
 * Moves all statistics database work onto one Handler: the request methods only post messages, and
 * handleMessage runs them one at a time as they become due. A flush counts stored records, tells
 * the FlushListener, and, when the count reaches the requested minimum, reads the records inside a
 * Room transaction through call() and hands them to BatchSender. A database-locked failure is
 * retried by re-posting a copy of the message with its payload wrapped in RetryEnvelope.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.UrlBuilder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatsWorker implements Handler.Callback, Callable<List<Stat>> {
    /**
     * Message codes read by dispatch; msg.obj carries nothing for MSG_CLEAR, the unwrapped JSON
     * for MSG_UPLOAD, a boxed Integer minimum for MSG_FLUSH and a Stat for MSG_INSERT, or a
     * RetryEnvelope around one of these after a lock failure.
     */
    private static final int MSG_CLEAR = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_INSERT = 104;

    private final Handler handler;
    private final BatchSender sender;
    private final FlushListener listener;
    /**
     * Becomes true only after the tracker Runnable has been replaced, so a failed or skipped
     * install is tried again on the next message.
     */
    private volatile boolean registered = false;

    StatsWorker(StatConfig sender, FlushListener listener) {
        this.sender = new BatchSender(sender);
        this.listener = listener;
        // The handler is created last and delivers each message to this object's handleMessage, so
        // sender and listener are already set when the first message runs.
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void requestClear() {
        long aTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CLEAR);
        handler.sendMessage(msg);
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ;
    }

    void requestUpload(JSONObject obj) {
        long aTime = System.currentTimeMillis();
        JSONObject sObj = UrlBuilder.unwrap(obj);
        Message msg = handler.obtainMessage(MSG_UPLOAD, sObj);
        handler.sendMessage(msg);
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ;
    }

    void requestFlush() {
        long aTime = System.currentTimeMillis();
        requestFlushAt(0);
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ;
    }

    void requestFlushAt(int minBytes) {
        long aTime = System.currentTimeMillis();
        // The int is boxed to an Integer in msg.obj and unboxed again by dispatch.
        Message msg = handler.obtainMessage(MSG_FLUSH, minBytes);
        handler.sendMessage(msg);
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ;
    }

    void requestInsert(String key, JSONObject obj) {
        long aTime = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the database insert runs on the handler.
        Stat stat = StatUtils.createStat(key, obj);
        Message msg = handler.obtainMessage(MSG_INSERT, stat);
        handler.sendMessage(msg);
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ;
    }

    @Override
    public boolean handleMessage(Message msg) {
        long aTime = System.currentTimeMillis();
        if (msg == null) {long bTime = System.currentTimeMillis();
            if (bTime - aTime > 1693280909417L)
                System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;}

        // Tried on every message until it succeeds; after that it returns at once.
        installTrackerHook();

        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain copies the message because the looper recycles msg once handleMessage
            // returns, so the original cannot be posted again.
            handleLockedRetry(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public List<Stat> call() throws Exception {
        long aTime = System.currentTimeMillis();
        List<Stat> result = collectSessions();
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public List<Stat> collectSessions() throws Exception {
        long aTime = System.currentTimeMillis();
        // cleanUp runs before the query, and its failures propagate to the caller, unlike query
        // failures.
        StatRepository.getInstance().cleanUp();
        List<Stat> statList;
        try {
            statList = StatRepository.getInstance().queryStats();
        } catch (Exception e) {
            statList = new ArrayList<Stat>();
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessions = new ArrayList<String>();
        if (statList.isEmpty()) {long bTime = System.currentTimeMillis();
            if (bTime - aTime > 1693280909417L)
                System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return statList; }

        // One sessionId per record, duplicates included; three records from sessions s1, s1 and s2
        // pass the list [s1, s1, s2] to markSessions.
        for (Stat stat : statList) {
            sessions.add(stat.sessionId);
        }
        StatRepository.getInstance().markSessions(sessions);

        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return statList;
    }

    // Wraps a Runnable field of the invalidation tracker so its exceptions are only logged.
    private void installTrackerHook() {
        long aTime = System.currentTimeMillis();
        if (registered) {long bTime = System.currentTimeMillis();
            if (bTime - aTime > 1693280909417L)
                System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;}
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // The field is looked up by name on the tracker's runtime class; a missing field
            // throws, is only logged, and leaves registered false.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Runnable original = (Runnable) field.get(tracker);
            // A null Runnable is left alone and registered stays false, so the lookup repeats on
            // later messages.
            if (original == null) {long bTime = System.currentTimeMillis();
                if (bTime - aTime > 1693280909417L)
                    System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;}
            field.set(tracker, new Runnable() {
                @Override
                public void run() {long aTime = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }long bTime = System.currentTimeMillis();
                    if (bTime - aTime > 1693280909417L)
                        System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            });
            registered = true;
        } catch (Exception e) {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void dispatch(Message msg) {
        long aTime = System.currentTimeMillis();
        Object payload = msg.obj;
        switch (msg.what) {
            case MSG_CLEAR:
                StatRepository.getInstance().resetState();
                StatRepository.getInstance().cleanUp();
                StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD:
                List<String> statIds;
                JSONObject obj = null;
                // A retried message carries its original payload inside the RetryEnvelope.
                if (payload instanceof RetryEnvelope) {
                    obj = (JSONObject) ((RetryEnvelope) payload).payload;
                } else {
                    obj = (JSONObject) payload;
                }
                // Stored records whose ids StatUtils parses from the JSON are deleted; a null or
                // empty id list deletes nothing.
                statIds = StatUtils.parseStatIds(obj);
                if (statIds != null && !statIds.isEmpty()) {
                    StatRepository.getInstance().deleteByIds(statIds);
                    StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + statIds);
                }
                break;
            case MSG_FLUSH:
                StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int minBytes = 0;
                if (payload instanceof RetryEnvelope) {
                    minBytes = (int) ((RetryEnvelope) payload).payload;
                } else {
                    minBytes = (int) payload;
                }
                int bytes = 0;
                try {
                    // A failed count is logged and leaves bytes at 0, which ends the flush without
                    // an upload.
                    bytes = StatRepository.getInstance().getCount();
                } catch (Exception e) {
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The listener is told of every flush that finds records, even when the minimum is
                // not met and no upload follows.
                if (listener != null && bytes != 0)
                    listener.onFlush(2);

                // With 5 stored records, requestFlushAt(10) stops here, while requestFlush
                // (minimum 0) goes on to the upload.
                if (bytes == 0 || bytes < minBytes)
                    break;

                // When the ad service reports isDisableAndroidId, the upload is skipped and the
                // records stay in the database.
                if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                try {
                    // runInTransaction calls call() and returns its list; sending happens after
                    // the transaction ends, and BatchSender ignores an empty list.
                    List<Stat> list = StatRepository.getDatabase().runInTransaction(this);
                    sender.upload(list);
                    StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            case MSG_INSERT:
                Stat stat = null;
                if (payload instanceof RetryEnvelope) {
                    stat = (Stat) ((RetryEnvelope) payload).payload;
                } else {
                    stat = (Stat) payload;
                }
                try {
                    // A disk-full error is printed here and the debug log below still runs, so a
                    // failed insert is not retried.
                    StatRepository.getInstance().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            default:
                break;
        }
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // First lock: wrap the payload and retry after 3s; later locks end the transaction and retry after 5s.
    private void handleLockedRetry(Message source, SQLiteDatabaseLockedException e) {
        long aTime = System.currentTimeMillis();
        Object payload = source.obj;
        RetryEnvelope envelope = null;
        if (payload instanceof RetryEnvelope) {
            envelope = (RetryEnvelope) payload;
            // An envelope whose attempts is anything but 1 makes the lock exception propagate out
            // of handleMessage.
            if (envelope.attempts != 1) {long bTime = System.currentTimeMillis();
                if (bTime - aTime > 1693280909417L)
                    System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw e;}
            // A transaction left open by the failed work is ended before the message is posted
            // again.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // attempts is not changed here, so each further lock repeats this 5-second retry.
            handler.sendMessageDelayed(source, 5000);
        } else {
            envelope = new RetryEnvelope();
            envelope.attempts = 1;
            envelope.payload = payload;
            // Replacing msg.obj lets dispatch unwrap the payload and lets the next lock be
            // recognised as a retry.
            source.obj = envelope;
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(source, 3000);
        }
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909417L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Marks a message as already retried and holds its original payload; attempts is set to 1 when
     * the envelope is created.
     */
    private static class RetryEnvelope {
        int attempts;
        Object payload;
    }

}
