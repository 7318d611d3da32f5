package backend;

import com.google.protobuf.ByteString;
import com.syvetor.basis.net.NetConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (the real one is not reachable and its paths and keys are hidden in
 * the code): a small HTTP server on 127.0.0.1 that answers the app's four request stacks in the
 * shapes their clients parse, computed from what they send. All paths and most keys are hidden (empty),
 * so a call is told apart by its stack and the shape of its body:
 * <ul>
 * <li>JSON with the base params (deviceId, sign): account, gift, encrypted post, event upload. The
 * sign is checked; the answer is the device's user under the hidden key, with the value sent echoed
 * (decrypted if it was encrypted).</li>
 * <li>JSON without them: the ad core's coin, config, report and withdraw calls; {} is the coin rule
 * list, an encrypted value a coin operation (one balance for every caller: the coin calls carry no
 * device id, their keys being hidden), userId/code/bindType the withdraw
 * service's calls. A call that sends what another sends gets the same answer: the coin array call
 * ({hidden: userId}, read as an array) gets the coin account object, so its client sees no array.</li>
 * <li>GET: the url's path and query under the hidden key.</li>
 * <li>no content type: an encrypted body is the OkHttp call (answered encrypted, {code, data} under the
 * hidden key), anything else a protobuf message (answered in a NetProtobuf.Response with it as data).</li>
 * </ul>
 * Tests set the next answer to an error ({@link #failNext}) or to bytes that do not parse ({@link #garbleNext}).
 */
public final class StubBackend {
    /** The key the app and its backend share (see the app's AESUtils / EncodeUtils). */
    private static final byte[] KEY = "syvetor-app-key!".getBytes(StandardCharsets.UTF_8);
    private static final String SIGN_SALT = "syvetor-sign";
    private static final String K = "";
    private static final double COIN_PER_OPERATION = 10;

    private final HttpServer server;
    private final Set<String> wechatBound = new HashSet<>();
    private double balance;
    private int operations;
    private Integer failCode;
    private boolean garble;
    private boolean blank;
    private final JSONArray received = new JSONArray();

    private StubBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newSingleThreadExecutor());
        server.start();
    }

    public static StubBackend start() throws IOException {
        return new StubBackend();
    }

    /** Starts a backend and sets the app's host setting to it. */
    public static StubBackend startAndPointApp() throws IOException {
        StubBackend backend = start();
        NetConfig.setHost(backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The next answer carries this error code. */
    public synchronized void failNext(int code) {
        failCode = code;
    }

    /** The next answer is bytes no client can parse. */
    public synchronized void garbleNext() {
        garble = true;
    }

    /** The next JSON answer is an empty object. */
    public synchronized void blankNext() {
        blank = true;
    }

    /** The request bodies received, oldest first (JSON as sent; others as their text or byte count). */
    public synchronized JSONArray received() {
        return received;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] reply;
        int status = 200;
        try {
            if (garble) {
                garble = false;
                reply = new byte[]{(byte) 0xff, (byte) 0xff, '<', 'x'};
            } else if (body.length == 0) {
                received.put(exchange.getRequestURI().toString());
                reply = json(get(exchange));
            } else if (contentType != null && contentType.contains("json")) {
                JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
                received.put(request);
                if (failCode != null) {
                    status = 500;
                    reply = json(new JSONObject().put(K, takeFailCode()));
                } else if (blank) {
                    blank = false;
                    reply = json(new JSONObject());
                } else if (request.has("sign") && !request.optString("sign").equals(sign(request))) {
                    status = 401;
                    reply = json(new JSONObject().put(K, "sign"));
                } else if (request.has("deviceId")) {
                    reply = json(new JSONObject().put(K, user(request)));
                } else {
                    reply = json(adCore(request));
                }
            } else {
                String text = new String(body, StandardCharsets.UTF_8);
                String plain = decryptOrNull(text);
                if (plain != null) {
                    received.put(plain);
                    reply = encrypted(new JSONObject(plain));
                } else {
                    received.put(body.length);
                    reply = protobuf(S2sBids.answerOr(body, url()));
                }
            }
        } catch (JSONException | GeneralSecurityException e) {
            status = 400;
            reply = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private int takeFailCode() {
        int code = failCode;
        failCode = null;
        return code;
    }

    private static JSONObject get(HttpExchange exchange) throws JSONException {
        JSONObject data = new JSONObject()
                .put("path", exchange.getRequestURI().getPath())
                .put("query", exchange.getRequestURI().getQuery())
                .put("serverTime", System.currentTimeMillis());
        return new JSONObject().put(K, data);
    }

    /** The device's user: its id is derived from the device id; the hidden-key value sent comes back. */
    private JSONObject user(JSONObject request) throws JSONException, GeneralSecurityException {
        String deviceId = request.getString("deviceId");
        String userId = "u" + hex(MessageDigest.getInstance("SHA-256").digest(deviceId.getBytes(StandardCharsets.UTF_8))).substring(0, 12);
        JSONObject user = new JSONObject()
                .put("userId", userId)
                .put("nickname", "user-" + userId.substring(1, 5))
                .put("channel", request.opt("channel"))
                .put("bindWx", wechatBound.contains(userId));
        Object sent = request.opt(K);
        if (sent instanceof String && decryptVersionedOrNull((String) sent) != null) {
            sent = new JSONObject(decryptVersionedOrNull((String) sent));
        }
        return user.putOpt("echo", sent);
    }

    private JSONObject adCore(JSONObject request) throws JSONException {
        if (request.has(AdPositions.KEY)) {
            return adPositions.answer(request);
        }
        if (request.has(SigmobBids.KEY)) {
            return sigmobBids.answer(request, url());
        }
        if (request.has("bindType")) {
            boolean ok = request.optString("account").length() > 0 && request.optString("name").length() > 0;
            return new JSONObject().put(K, ok ? 0 : 1);
        }
        if (request.has("code")) {
            wechatBound.add(request.optString("userId"));
            return new JSONObject().put(K, request.optString("code").isEmpty() ? 1 : 0);
        }
        if (request.has("userId")) {
            return new JSONObject().put(K, withdrawItems(request.getString("userId"), request.optBoolean("record")));
        }
        if (request.length() == 0) {
            JSONArray rules = new JSONArray();
            for (int type = 1; type <= 3; type++) {
                rules.put(new JSONObject().put("type", type).put("coin", COIN_PER_OPERATION * type));
            }
            return new JSONObject().put(K, rules.toString());
        }
        Object value = request.opt(K);
        if (value instanceof JSONArray) {
            return statBatchAck((JSONArray) value);
        }
        if (value instanceof String && decryptOrNull((String) value) != null) {
            operations++;
            balance += COIN_PER_OPERATION;
            JSONObject info = new JSONObject()
                    .put("userCoin", balance)
                    .put("actualCoin", COIN_PER_OPERATION)
                    .put("operation", operations)
                    .put(K, COIN_PER_OPERATION);
            return new JSONObject().put(K, info);
        }
        if (value != null) {
            JSONObject account = new JSONObject()
                    .put("userId", value)
                    .put("userCoin", balance)
                    .put("type", 1)
                    .put("coin", COIN_PER_OPERATION);
            return new JSONObject().put(K, account);
        }
        return new JSONObject().put(K, new JSONObject().put("received", request));
    }

    // ---- statistics upload (branch stats) ----
    /**
     * A batch of cached statistics ({hidden: [item, ...]}): every item is acknowledged by the id it
     * carries under the hidden id key, in the shape the app's cache reads ({hidden: {hidden: [{hidden: id}]}}),
     * so the app drops those rows from its cache.
     */
    private JSONObject statBatchAck(JSONArray items) throws JSONException {
        JSONArray acked = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && item.has(K)) {
                acked.put(new JSONObject().put(K, item.get(K)));
            }
        }
        return new JSONObject().put(K, new JSONObject().put(K, acked));
    }
    // ---- end statistics upload ----

    /**
     * The withdraw items, each enabled once the balance reaches it; a record lists the withdrawals made,
     * and none is made here (the app has no payout call), so it is empty.
     */
    private JSONArray withdrawItems(String userId, boolean record) throws JSONException {
        JSONArray items = new JSONArray();
        for (double amount : record ? new double[0] : new double[]{0.3, 1, 5}) {
            boolean reached = balance >= amount * 100;
            items.put(new JSONObject().put("userId", userId).put("amount", amount).put("enabled", reached));
        }
        return items;
    }

    private byte[] encrypted(JSONObject request) throws JSONException, GeneralSecurityException {
        JSONObject reply = failCode != null
                ? new JSONObject().put(K, takeFailCode())
                : new JSONObject().put(K, new JSONObject().put("echo", request.opt(K)).put("serverTime", System.currentTimeMillis()));
        return encrypt(reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private byte[] protobuf(byte[] message) {
        NetProtobuf.Response.Builder reply = NetProtobuf.Response.newBuilder();
        if (failCode != null) {
            reply.setCode(takeFailCode()).setMsg("error");
        } else {
            reply.setCode(0).setData(ByteString.copyFrom(csjBidOr(message)));
        }
        return reply.build().toByteArray();
    }

    static String sign(JSONObject params) throws GeneralSecurityException {
        TreeSet<String> keys = new TreeSet<>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        keys.remove("sign");
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append('=').append(params.opt(key)).append('&');
        }
        text.append(SIGN_SALT);
        return hex(MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static String decryptOrNull(String base64) {
        try {
            return new String(decrypt(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    /** Text of a key-version byte followed by cipher text, Base64-encoded; null for anything else. */
    private static String decryptVersionedOrNull(String base64) {
        try {
            byte[] data = Base64.getDecoder().decode(base64);
            byte[] body = new byte[data.length - 1];
            System.arraycopy(data, 1, body, 0, body.length);
            return new String(decrypt(body), StandardCharsets.UTF_8);
        } catch (RuntimeException | GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        if (data.length < 32 || data.length % 16 != 0) {
            throw new GeneralSecurityException("not cipher text");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(data, 0, 16));
        return cipher.doFinal(data, 16, data.length - 16);
    }

    private static byte[] encrypt(byte[] data) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new java.security.SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(data);
        byte[] out = new byte[16 + body.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(body, 0, out, 16, body.length);
        return Base64.getEncoder().encode(out);
    }

    private static byte[] json(JSONObject reply) {
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- Ad positions (ad core, AdWorker.load) -------------------------------------------------
    private final AdPositions adPositions = new AdPositions();

    /**
     * Sets up an ad position as the backend's operators would: its ad sources (config items in the
     * shape of the app's PositionConfigBean.PositionConfigItem) and the time a stratify group may take.
     */
    public synchronized void putAdPosition(String positionId, long stratifyTimeout, JSONObject... items) throws JSONException {
        adPositions.put(positionId, stratifyTimeout, items);
    }

    /** Sets an ad position's show guards: shows per network in a window, and ad ids blocked (percent) once shown today. */
    public synchronized void putAdPositionGuards(String positionId, int windowSeconds, int maxCount, int repeatPercent,
                                                 String... repeatAdIds) throws JSONException {
        adPositions.configs.get(positionId).put("frequencyWindowSeconds", windowSeconds).put("frequencyMaxCount", maxCount)
                .put("repeatBlockPercent", repeatPercent).put("repeatLimitAdIds", new JSONArray(repeatAdIds));
    }

    /** The position configs: a request {adPositionId} is answered {data: its PositionConfigBean}; one not set up has no sources. */
    private static final class AdPositions {
        static final String KEY = "adPositionId";
        private final java.util.Map<String, JSONObject> configs = new java.util.HashMap<>();

        void put(String positionId, long stratifyTimeout, JSONObject... items) throws JSONException {
            JSONArray adConfig = new JSONArray();
            for (JSONObject item : items) {
                adConfig.put(item);
            }
            configs.put(positionId, new JSONObject().put("stratifyTimeout", stratifyTimeout).put("adConfig", adConfig));
        }

        JSONObject answer(JSONObject request) throws JSONException {
            String positionId = request.getString(KEY);
            JSONObject config = configs.containsKey(positionId)
                    ? new JSONObject(configs.get(positionId).toString())
                    : new JSONObject().put("adConfig", new JSONArray());
            return new JSONObject().put("data", config.put(KEY, positionId));
        }
    }

    // ---- CSJ server-to-server bid (BidRequester2) ----------------------------------------------
    /** The price (yuan per thousand shows) this server bids for a CSJ ad slot. */
    public static final double CSJ_BID_PRICE = 50;

    /**
     * A CSJ bid request (the CSJ SDK's bidding token and the ad slots asked for) gets one bid: the
     * token and slot as the ad's markup, {@link #CSJ_BID_PRICE}, and win/loss notice urls on this
     * server; it is noted in {@link #received} as "csj bid" and its slot. Another message is echoed.
     */
    private byte[] csjBidOr(byte[] message) {
        com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean.Req request;
        try {
            request = com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean.Req.parseFrom(message);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            return message;
        }
        if (!request.getToken().startsWith("csj:") || request.getAdsLotsCount() == 0) {
            return message;
        }
        String slot = request.getAdsLots(0);
        received.put("csj bid " + slot);
        return com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(0)
                .setAdm(request.getToken() + "|" + slot)
                .setPrice(CSJ_BID_PRICE)
                .addWinNoticeUrl(url() + "/csj/win")
                .addLossNoticeUrl(url() + "/csj/loss")
                .build().toByteArray();
    }

    // ---- Server-side bids of GDT and Kuaishou (branch l2: BidRequester, KuaiShouBiddingClient) ----
    /**
     * The app's bid server for the GDT and Kuaishou server-side bids. A GDT request (a buyer id and an
     * impression) or a Kuaishou request (an SDK token and an impression) gets one bid for its position,
     * priced from the position id (a numeric id is its price in cents), with a token for the network's
     * SDK and win and loss notice urls on this server. Another protobuf message is no bid: it comes back.
     */
    private static final class S2sBids {
        static byte[] answerOr(byte[] body, String host) {
            try {
                com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.Req ks =
                        com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.Req.parseFrom(body);
                if (!ks.getSdkToken().isEmpty() && ks.getAdImpInfoCount() > 0) {
                    long posId = ks.getAdImpInfo(0).getPosId();
                    long price = price(String.valueOf(posId));
                    return com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.Resp.newBuilder()
                            .setRequestId(Integer.toHexString(ks.getSdkToken().hashCode()))
                            .setKsOriginResponse(com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                    .setResult(1).setLlsid(System.nanoTime())
                                    .addAdBids(com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                            .setCreativeId(posId).setEcpm(price).setBidEcpm(price)
                                            .setWinNoticeUrl(host + "/ks/win?pos=" + posId)
                                            .setLossNoticeUrl(host + "/ks/loss?pos=" + posId)))
                            .build().toByteArray();
                }
                com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Req gdt =
                        com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Req.parseFrom(body);
                if (!gdt.getExt().getBuyerId().isEmpty() && gdt.getImpCount() > 0) {
                    String tagId = gdt.getImp(0).getTagid();
                    return com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Resp.newBuilder()
                            .setId(gdt.getId()).setToken("gdt-" + gdt.getExt().getBuyerId() + "-" + tagId)
                            .addSeatbid(com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.SeatBid.newBuilder()
                                    .addBid(com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Bid.newBuilder()
                                            .setImpid(gdt.getImp(0).getId()).setPrice(price(tagId))
                                            .setNurl(host + "/gdt/win?tag=" + tagId)
                                            .setLurl(host + "/gdt/loss?tag=" + tagId)))
                            .build().toByteArray();
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException notABid) {
                // another message
            }
            return body;
        }

        /** Cents: a numeric position id is its own price; another id gets one from its text. */
        static long price(String posId) {
            return posId.matches("\\d{1,9}") ? Long.parseLong(posId) : 100 + Math.floorMod(posId.hashCode(), 900);
        }
    }
    // ---- end server-side bids ----

    // ---- Sigmob server-side bid (branch l1: SigmobBiddingAdLoader through BidClient) -------------
    private final SigmobBids sigmobBids = new SigmobBids();

    /** Gives a Sigmob placement the price (yuan per thousand shows) the bid server offers for it. */
    public synchronized void putSigmobBid(String placementId, double price) {
        sigmobBids.prices.put(placementId, price);
    }

    /**
     * A bid request {sdktoken, imp: [{placementid}]} is answered with one bid per placement that has a
     * price (its win and loss notice urls on this server), or with a no-bid reason when none has.
     */
    private static final class SigmobBids {
        static final String KEY = "sdktoken";
        private final java.util.Map<String, Double> prices = new java.util.HashMap<>();
        private int auctions;

        JSONObject answer(JSONObject request, String host) throws JSONException {
            JSONArray bids = new JSONArray();
            JSONArray imps = request.optJSONArray("imp");
            for (int i = 0; imps != null && i < imps.length(); i++) {
                Double price = prices.get(imps.getJSONObject(i).optString("placementid"));
                if (price != null) {
                    bids.put(new JSONObject().put("price", String.valueOf(price))
                            .put("nurl", host + "/sigmob/win").put("lurl", host + "/sigmob/loss"));
                }
            }
            JSONObject answer = new JSONObject().put("id", request.optString("id", "sigmob-auction-" + ++auctions));
            if (bids.length() == 0) {
                return answer.put("nbr", 2);
            }
            return answer.put("seatbid", new JSONArray().put(new JSONObject().put("bid", bids)));
        }
    }
    // ---- end Sigmob server-side bid ----
}
