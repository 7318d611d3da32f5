/*
 * Plain data holder filled by fastjson from the isMatch, owner and testName keys, with a toString
 * for logging.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

public class MatchInfo {
        /**
         * 是否符合
         */
        @JSONField(name = "isMatch")
        public int isMatch;
        /**
         * 归属
         */
        @JSONField(name = "owner")
        public String owner;
        /**
         * 测试名称
         */
        @JSONField(name = "testName")
        public String testName;

        /**
         * Builds a single string from decoded labels and the three field values, quoting owner and
         * testName.
         */
        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + isMatch + StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + "'}";
        }
    }
