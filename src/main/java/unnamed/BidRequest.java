/*
 * Describes the body of a bid request as plain public fields, which fastjson serializes under the
 * names given in the @JSONField annotations. The outer object holds a list of impressions, one App
 * and one Device, and the Device can hold a Geo. requestBid in BidClient fills only some of these
 * fields. Object fields it leaves unset stay null and are left out of the JSON, while unset int
 * fields are still written as 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {

    /**
     * requestBid does not set this, so it stays null.
     */
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "imp")
    public List<Impression> impressions;


    @JSONField(name = "app")
    public App app;


    /**
     * Never set by requestBid, so it is always sent as 0, like testMode below.
     */
    @JSONField(name = "at")
    public int auctionType;

    @JSONField(name = "sdktoken")
    public String sdkToken;


    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "test")
    public int testMode;

    /**
     * requestBid fills placementId and the three decoded fields but not impId.
     */
    public static class Impression {


        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "placementid")
        public String placementId;

        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
    }


    public static class App {

        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "ver")
        public String version;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "orientation")
        public int orientation;

        @JSONField(name = "name")
        public String appName;
    }

    public static class Device {

        @JSONField(name = "ua")
        public String userAgent;

        /**
         * requestBid sets neither ip nor ipv6, nor timezone, ifa or geo further down.
         */
        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "devicetype")
        public int deviceType;

        /**
         * requestBid overwrites this starting value with its own decoded value.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{},
                new byte[]{});

        @JSONField(name = "brand")
        public String brand;

        @JSONField(name = "make")
        public String make;

        @JSONField(name = "model")
        public String model;

        @JSONField(name = "osv")
        public String osVersion;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "timezone")
        public String timezone;

        @JSONField(name = "mccmnc")
        public String mccmnc;

        @JSONField(name = "connectiontype")
        public int connectionType;


        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaid")
        public String oaid;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "dpid")
        public String dpid;


        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        @JSONField(name = "screenheight")
        public int screenHeight;

        /**
         * The JSON key is spelled differently from the field name. Changing it changes what the
         * receiver sees.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        @JSONField(name = "geo")
        public Geo geo;

        public static class Geo {

            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "lon")
            public String longitude;

            @JSONField(name = "accuracy")
            public String accuracy;
        }

        @JSONField(name = "language")
        public String language;
    }




}
