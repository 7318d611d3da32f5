/*
 * Holds one eCPM floor that applies while the reward count lies between startVideoTimes and
 * endVideoTimes, both ends inclusive in ThresholdChecker.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class EcpmRange {

    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;

    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;

    /**
     * Kept as text and parsed as BigDecimal when compared.
     */
    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) +
                startVideoTimes +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + endVideoTimes +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + ecpm +
                "'}";
    }
}
