package unnamed;

/** A WeChat payment order as the backend signs it, sent to WeChat as a PayReq. */
public class WxPayOrder {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
