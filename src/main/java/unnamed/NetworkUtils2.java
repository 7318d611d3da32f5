/*
 * Provides two static network checks. isNetworkConnected fetches the system ConnectivityManager,
 * takes its active NetworkInfo and returns that network's isAvailable flag. It returns false for a
 * null context, a missing service or no active network. hasNamedNetworkInterface lists the
 * device's network interfaces and returns true on the first whose name equals either of two
 * decoded strings. On no match, or on any exception, it returns false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils2 {

    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909499L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The service name comes from StringDecoder, and the cast requires that name to resolve to
        // a ConnectivityManager.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (manager == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909499L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909499L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // isAvailable tells whether connectivity is possible on this network, not that a
        // connection is established.
        boolean available = info.isAvailable();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    public static boolean hasNamedNetworkInterface() {
        long startTime = System.currentTimeMillis();
        try {
            // Collections.list copies the Enumeration into a list. If getNetworkInterfaces returns
            // null, Collections.list throws, and the catch below turns that into false.
            List<NetworkInterface> en = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface i : en) {
                // Names are compared exactly and case-sensitively. The scan stops at the first
                // interface matching either string.
                if (i.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || i.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909499L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception ex) {
            // A SocketException from the lookup, or any other failure, is printed and then treated
            // as no match.
            ex.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
