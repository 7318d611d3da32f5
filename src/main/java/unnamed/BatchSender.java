/*
 * Turns a batch of stored Stat records into one JSON payload and hands it to the StatConfig for
 * sending. A null or empty list, or a batch for which StatUtils builds no payload, returns without
 * sending anything.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class BatchSender {
    private final StatConfig sender;
    private final long bootTime;

    BatchSender(StatConfig sender) {
        this.sender = sender;
        // Elapsed time since boot, read once at construction and passed into every payload build,
        // so all batches from this sender share the same reference value.
        this.bootTime = SystemClock.elapsedRealtime();
    }

    void upload(List<Stat> stats) {
        long aTime = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {long bTime = System.currentTimeMillis();
            if (bTime - aTime > 1693280909418L)
                System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;}
        JSONObject payload = StatUtils.buildStatsJson(stats, bootTime);
        if (payload == null) {long bTime = System.currentTimeMillis();
            if (bTime - aTime > 1693280909418L)
                System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;}
        sender.send(payload);
        long bTime = System.currentTimeMillis();
        if (bTime - aTime > 1693280909418L)
            System.out.println(bTime - aTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ;
    }

}
