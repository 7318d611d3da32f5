/*
 * Describes one short drama as bound to JSON by fastjson. Drama.copy makes a fresh instance for
 * reuse, and toString gives a readable dump.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 短剧
 */
public class Drama {

    /**
     * status starts at STATE_IDLE. These are the only two states named here, but the JSON may set
     * any int.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    /**
     * 短剧id
     */
    @JSONField(name = "id")
    public long dramaId;

    /**
     * 短剧title
     */
    @JSONField(name = "title")
    public String title;

    /**
     * 封面
     */
    @JSONField(name = "coverImage")
    public String coverImage;

    /**
     * 短剧状态
     */
    @JSONField(name = "status")
    public int status = STATE_IDLE;

    /**
     * 总集数
     */
    @JSONField(name = "total")
    public int total;

    /**
     * 当前更新集数
     */
    @JSONField(name = "current")
    public int current = 1;

    @JSONField(name = "type")
    public String type;

    /**
     * 短剧描述
     */
    @JSONField(name = "desc")
    public String desc;

    @JSONField(name = "scriptName")
    public String scriptName;

    /**
     * 编剧作者
     */
    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    /**
     * 穿山甲短剧
     */
    @JSONField(name = "csjDPDrama")
    public Object csjDpDrama;

    /**
     * Builds a shallow copy: the strings and csjDpDrama are shared references, not duplicated. A
     * null item throws NullPointerException on the first field read.
     */
    public static Drama copy(Drama item) {
        Drama drama = new Drama();
        drama.dramaId = item.dramaId;
        drama.title = item.title;
        drama.coverImage = item.coverImage;
        drama.status = item.status;
        drama.total = item.total;
        // current is always reset to 1 instead of copied, so a drama with current = 7 yields a
        // copy with current = 1, the same as a freshly constructed Drama.
        drama.current = 1;
        drama.type = item.type;
        drama.desc = item.desc;
        drama.scriptName = item.scriptName;
        drama.scriptAuthor = item.scriptAuthor;
        drama.csjDpDrama = item.csjDpDrama;
        return drama;
    }

    @Override
    public String toString() {
        // Numeric fields are appended bare and string fields are followed by a quote. csjDpDrama
        // is left out of the output.
        return com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + dramaId +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + title + "'" +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + coverImage + "'" +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + status +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + total +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + current +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + type + "'" +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + desc + "'" +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + scriptName + "'" +
                com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + scriptAuthor +
                "'}";
    }
}
