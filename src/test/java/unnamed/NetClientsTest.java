/*
 * Checks the app's network clients against a local stub backend that is started before each test
 * and stopped after it. The cases are a JSON config fetch, an encrypted POST, a protobuf request,
 * deduplicated uploads, server error codes, unparsable replies and a dead network. Replies arrive
 * on callbacks, so each test captures the result in an AtomicReference, polls with Await.until
 * until it is set, and only then asserts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.protobuf.StringValue;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class NetClientsTest {
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void giftConfigIsFetched() throws Exception {
        // An AtomicReference lets the callback thread publish the reply so the polling test thread
        // can see it.
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        GiftApi.getInstance().fetchDefault(reply::set, null);
        Await.until(() -> reply.get() != null);

        // Only the presence of serverTime is checked, because its value changes from one run to
        // the next.
        assertTrue(reply.get().getJSONObject("").has("serverTime"));
    }

    @Test
    public void encryptedPostReachesTheBackendReadable() throws Exception {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        // The client encrypts the body before sending, and the stub echoes what it decoded. A
        // score of 3 coming back as 3 therefore shows the content survived the round trip.
        EncryptedApiClient.getInstance().post(new JSONObject().put("score", 3), reply::set, null);
        Await.until(() -> reply.get() != null);

        assertEquals(3, reply.get().getJSONObject("").getJSONObject("echo").getInt("score"));
    }

    @Test
    public void protobufRequestGetsItsMessageBack() throws Exception {
        AtomicReference<StringValue> reply = new AtomicReference<>();
        protobufRequest(reply::set, null);
        Await.until(() -> reply.get() != null);

        assertEquals("bid", reply.get().getValue());
    }

    @Test
    public void matchIsUploadedOncePerTest() throws Exception {
        MatchInfo match = new MatchInfo();
        match.owner = "owner";
        // A test name taken from System.nanoTime makes each run's match new, so an earlier run
        // cannot make the deduplicator treat it as already sent.
        match.testName = "test-" + System.nanoTime();
        EventDeduplicator.getInstance().submit(match);
        Await.until(() -> backend.received().length() == 1);
        // The sleeps give a duplicate upload time to reach the backend. Without them the final
        // count could be read before a second upload lands and pass by accident.
        Thread.sleep(200);
        EventDeduplicator.getInstance().submit(match);
        Thread.sleep(200);

        assertEquals(1, backend.received().length());
    }

    @Test
    public void serverErrorCodeReachesTheCaller() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // failNext(7) makes the stub's next reply carry error code 7. That code must reach the
        // error listener inside a StarbabaServerError.
        backend.failNext(7);
        ApiRequest.post(AppContext.getContext(), backend.url(), new JSONObject().put("k", "v"), null, error::set);
        Await.until(() -> error.get() != null);

        assertEquals(7, ((StarbabaServerError) error.get()).getErrorCode());
    }

    @Test
    public void replyThatDoesNotParseIsAnError() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // garbleNext corrupts the next reply, so parsing it as a StringValue fails and Volley
        // reports a ParseError.
        backend.garbleNext();
        protobufRequest(null, error::set);
        Await.until(() -> error.get() != null);

        assertTrue(error.get() instanceof ParseError);
    }

    @Test
    public void noNetworkEndsInAnErrorResult() throws Exception {
        AtomicReference<CommonResp> error = new AtomicReference<>();
        // With the backend already stopped the request cannot connect, and the repository turns
        // that into a CommonResp with CODE_REQUEST_FAILED on its error callback.
        backend.stop();
        CoinRepository.getInstance().getCoinConfigList(null, error::set);
        Await.until(() -> error.get() != null);

        assertEquals(CommonResp.CODE_REQUEST_FAILED, error.get().getCode());
    }

    /**
     * Sends the StringValue "bid" by POST to the host from NetConfig, with the default instance
     * naming the reply's message type. A test passes null for whichever listener it does not
     * watch.
     */
    private static void protobufRequest(Response.Listener<StringValue> listener, Response.ErrorListener errorListener) {
        ProtoRequest.newRequest(AppContext.getContext(), StringValue.getDefaultInstance())
                .setMessage(StringValue.of("bid"))
                .url(NetConfig.getHost(false))
                .method(Request.Method.POST)
                .success(listener)
                .fail(errorListener)
                .build()
                .send();
    }
}
