/*
 * Configures the second rule in ThresholdChecker: average the last recentTimes eCPM entries and
 * scale that average by beyondPercent to get the bar.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class RecentTimesRule {

    @JSONField(name = "recentTimes")
    public int recentTimes;

    @JSONField(name = "beyondPercent")
    public String beyondPercent;

    @Override
    public String toString() {
        return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) +
                recentTimes +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + beyondPercent +
                "'}";
    }
}
