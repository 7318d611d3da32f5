package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The answer to a {@link BidRequest} (Sigmob's server-side bid): the bids, each with its price and notice urls. */
public class BidResponse {
    @JSONField(name = "id")
    public String requestId;
    @JSONField(name = "nbr")
    public String errorCode;
    @JSONField(name = "seatbid")
    public List<BidGroup> bidGroups;

    public static class BidGroup {
        @JSONField(name = "bid")
        public List<BidItem> bidItems;

        public static class BidItem {
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String winNoticeUrl;
            @JSONField(name = "lurl")
            public String lossNoticeUrl;
        }
    }
}
