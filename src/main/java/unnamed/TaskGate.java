/*
 * Defers tasks while other keys are held. A task runs at once if its own key is held or if no key
 * is held at all; otherwise it waits until every key is released. Task submission, acquire and
 * release each post to the main thread through MainThreadExecutor.postOnMain before touching the
 * lists. A separate enabled flag is broadcast to registered callbacks and has no effect on the
 * gating.
 */
package unnamed;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskGate {

    private final List<Runnable> pendingTasks;
    private final List<String> runningKeys;
    private final List<ResultCallback<Boolean>> listeners;
    private boolean enabled = false;

    // 单例模式
    private static class GateHolder {
        private static final TaskGate instance = new TaskGate();
    }
    public static TaskGate getInstance() {
        return GateHolder.instance;
    }

    private TaskGate() {
        pendingTasks = new CopyOnWriteArrayList<>();
        runningKeys = new CopyOnWriteArrayList<>();
        listeners = new CopyOnWriteArrayList<>();
    }

    public void runKeyed(final String key, Runnable task) {
        MainThreadExecutor.postOnMain(() -> {
            runOrQueue(key, task);
        }, false);
    }

    // 其他 key 占用中时排队，等全部释放后再执行
    private void runOrQueue(final String key, Runnable task) {
        // Example: after acquire("a"), runKeyed("b", t) queues t, runKeyed("a", u) runs u at once,
        // and release("a") then runs t.
        if (!runningKeys.isEmpty() && !runningKeys.contains(key)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    public void acquire(String key) {
        MainThreadExecutor.postOnMain(() -> {
            addKey(key);
        }, false);
    }

    private void addKey(String key) {
        // Keys act as a set: null and repeated keys are ignored, so one release frees a key
        // however many times it was acquired.
        if (key == null || runningKeys.contains(key)) return;
        runningKeys.add(key);
    }

    public void release(String key) {
        MainThreadExecutor.postOnMain(() -> {
            removeKey(key);
        }, false);
    }

    private void removeKey(String key) {
        runningKeys.remove(key);
        // Queued tasks run in submission order only once the last key is gone, and then the queue
        // is emptied.
        if (runningKeys.isEmpty()) {
            for (Runnable next : pendingTasks) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                next.run();
            }
            pendingTasks.clear();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Every callback is told the new value, even when it did not change.
        for (ResultCallback<Boolean> callback : listeners) {
            callback.onResult(this.enabled);
        }
    }

    public void addCallback(ResultCallback<Boolean> callback) {
        if (callback != null) listeners.add(callback);
    }

    public void removeCallback(ResultCallback<Boolean> callback) {
        if (callback != null) listeners.remove(callback);
    }
}
