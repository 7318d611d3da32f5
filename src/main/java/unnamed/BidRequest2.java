/*
 * Fastjson-annotated data model for a bid request, in which each @JSONField name ties a JSON key
 * to a public field so the object can be serialized to, or filled from, JSON. The top-level
 * request holds impressions, app, device, currency list and an extension object, and each of these
 * is a nested static class with its own mapped keys. Wrapper types such as Boolean and Integer
 * stay null when a key is absent, while primitive int fields fall back to 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * Only public fields and no logic, so what gets written or read is decided entirely by the
 * annotated names below.
 */
public class BidRequest2 {
    /**
     * The Java name differs from the JSON key, so code should use requestId while the wire format
     * keeps "id".
     */
    @JSONField(name = "id")
    public String requestId;
    /**
     * Each element describes one impression slot; the list is not created here, so it is null
     * until assigned or parsed.
     */
    @JSONField(name = "imp")
    public List<Impression> imp;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    /**
     * Plain string list under "cur"; nothing here checks its entries.
     */
    @JSONField(name = "cur")
    public List<String> cur;

    /**
     * Carries request-level flags under the nested "ext" key, mapped by RequestExt.
     */
    @JSONField(name = "ext")
    public RequestExt ext;

    /**
     * Boolean wrappers let an unset flag stay null, so it can be told apart from an explicit
     * false.
     */
    public static class RequestExt{
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        @JSONField(name = "opensdk_ver")
        public String opensdkVer;
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }
    public static class Device{
        @JSONField(name = "ua")
        public String ua;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * Primitive int, so a request without "w" leaves width at 0 rather than null; the same
         * holds for height and connectionType.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "connectiontype")
        public int connectionType;
        /**
         * The only field with a default value, computed when a Device is constructed; parsing JSON
         * that contains "os" replaces it, otherwise the default stays.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "geo")
        public Geo geo;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        @JSONField(name = "osv")
        public String osVersion;
        /**
         * Kept as a String even though its key is numeric-sounding, so whatever text is given is
         * passed through unchanged.
         */
        @JSONField(name = "devicetype")
        public String deviceType;
        @JSONField(name = "language")
        public String language;
        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ext")
        public DeviceExtension extension;

        /**
         * Nested under the device's own "ext" key, separate from the request-level RequestExt.
         */
        public static class DeviceExtension {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "time_zone")
            public String timeZone;
        }

        public static class Geo{
            @JSONField(name = "country")
            public String country;
            /**
             * Coordinates are Strings, so no numeric parsing or range check happens here.
             */
            @JSONField(name = "lat")
            public String lat;
            /**
             * The JSON key "long" is a Java keyword, so the field is named lon and the annotation
             * restores the key.
             */
            @JSONField(name = "long")
            public String lon;
        }
    }
    public static class App {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "name")
        public String name;
    }
    public static class Impression{
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;
        @JSONField(name = "video")
        public Video video;

        @JSONField(name = "tagid")
        public String tagId;

        public static class Video{
            @JSONField(name = "w")
            public int w;

            @JSONField(name = "h")
            public int h;

            /**
             * Integer rather than int, so absent duration bounds stay null, unlike w and h, which
             * become 0.
             */
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }

    }
}
