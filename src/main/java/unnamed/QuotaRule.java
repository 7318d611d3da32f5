package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** A daily-quota rule of {@link DailyQuotaChecker}: the user-id last digit it applies to, and its two flags. */
public class QuotaRule {
    @JSONField(name = "suffix")
    public String suffix;

    @JSONField(name = "typeA")
    public Integer typeA;

    @JSONField(name = "typeB")
    public Integer typeB;
}
