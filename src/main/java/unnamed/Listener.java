/*
 * Callback delivering an AuthRequest through onResult, an error message through onError, and
 * completion through onFinish.
 */
package unnamed;

public interface Listener {

    String LOG_TAG = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

    void onFinish();

    void onError(String error);

    void onResult(AuthRequest authRequest);
}
