/*
 * Records network phase timings for OkHttp calls by forwarding each lifecycle callback to
 * TimerRegistry, keyed by the request URL. createFactory returns a factory that builds a new
 * listener for each call. callStart stores the URL in that listener's field, so every later
 * callback of the same call reuses it as the key. The phases map to numbered marks: DNS to first,
 * connect to second, TLS handshake to third, request headers and body to fourth and fifth, and
 * response headers and body to sixth and seventh. markEnd or markFallback closes the call. Each
 * callback also times its own execution and prints only when that time passes a fixed threshold.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each instance holds per-call state in url, so one listener must serve one call only; the factory
 * from createFactory gives each call its own.
 */
public class RequestTimingListener extends EventListener {
    // URL of the current call, used as the key for every timing mark
    private String url;

    /**
     * OkHttp asks this factory for a listener once per Call. The factory keeps no state of its
     * own; all per-call state lives in the listener it returns.
     */
    public static Factory createFactory() {
        long startMillis = System.currentTimeMillis();
        Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                long startMillis = System.currentTimeMillis();
                // A fresh instance per call keeps one call's url from being overwritten by another
                // call running at the same time.
                RequestTimingListener listener = new RequestTimingListener();
                long elapsedMillis = System.currentTimeMillis() - startMillis;
                // Measures only how long it took to build the listener, not any network work, and
                // prints to standard output only above the fixed threshold.
                if (elapsedMillis > 1693280909479L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return listener;
            }
        };
        // Same pattern as inside create, here timing the construction of the anonymous factory
        // itself.
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    @Override
    public void callStart(Call call) {
        // Every callback below is wrapped the same way: startMillis and elapsedMillis time only
        // this listener's own work, not the network phase it reports.
        long startMillis = System.currentTimeMillis();
        super.callStart(call);
        // Assigns url before marking, and every later callback reads this field. That relies on
        // OkHttp firing callStart first; before it, url is null. The full URL string is the key,
        // so two calls to the same URL use the same registry key.
        TimerRegistry.markStart(url = call.request().url().toString());
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long startMillis = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // OkHttp fires DNS events only when it opens a new connection, so a call served from the
        // connection pool records no first-phase marks.
        TimerRegistry.markFirstStart(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startMillis = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // Closes the first phase once the domain has resolved to inetAddressList; the resolved
        // addresses themselves are not recorded.
        TimerRegistry.markFirstEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startMillis = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // The second phase spans the whole connect, TLS included, so the third-phase marks fall
        // inside it.
        TimerRegistry.markSecondStart(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Fires only for TLS connections, so a plain HTTP call records no third-phase marks.
        TimerRegistry.markThirdStart(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startMillis = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        // Closes the handshake phase; OkHttp calls connectEnd after this, so the second phase ends
        // after the third.
        TimerRegistry.markThirdEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startMillis = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Ends the second phase with the negotiated protocol known; like DNS, this is skipped when
        // a pooled connection is reused.
        TimerRegistry.markSecondEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long startMillis = System.currentTimeMillis();
        // A failed attempt records nothing here. If OkHttp then tries another route, connectStart
        // fires again and markSecondStart is called a second time for the same url.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startMillis = System.currentTimeMillis();
        // Taking a connection from the pool or opening one is not timed; only the surrounding
        // phases are.
        super.connectionAcquired(call, connection);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startMillis = System.currentTimeMillis();
        // Release is not timed either; the call's end is taken from callEnd or callFailed instead.
        super.connectionReleased(call, connection);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // The fourth phase covers writing the request headers.
        TimerRegistry.markFourthStart(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startMillis = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markFourthEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Fires only when the request has a body, so a bodyless call such as a plain GET records
        // no fifth-phase marks.
        TimerRegistry.markFifthStart(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startMillis = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // byteCount, the number of body bytes sent, is ignored; only the time is marked.
        TimerRegistry.markFifthEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // The sixth phase starts when OkHttp begins reading the response headers, so it includes
        // time spent waiting for the server.
        TimerRegistry.markSixthStart(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startMillis = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markSixthEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.responseBodyStart(call);
        // The seventh phase covers reading the response body.
        TimerRegistry.markSeventhStart(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startMillis = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // OkHttp fires this when the body has been fully read or closed, so the seventh phase
        // includes time the caller spends consuming the body.
        TimerRegistry.markSeventhEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callEnd(Call call) {
        long startMillis = System.currentTimeMillis();
        super.callEnd(call);
        // Marks a successful finish. A call ends with either this or callFailed, and never both.
        TimerRegistry.markEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long startMillis = System.currentTimeMillis();
        super.callFailed(call, ioe);
        // On failure markFallback is called instead of markEnd, so a failed call's key gets no
        // markEnd; the exception in ioe is not passed on.
        TimerRegistry.markFallback(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1693280909479L) {
            System.out.println(elapsedMillis
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
