/*
 * Checks that paying with WeChat from a bare Robolectric activity reports status 3 to the
 * callback, which the test name calls unpaid.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WxPayHelperTest {

    @Test
    public void paymentWithoutWeChatEndsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WxPayOrder order = new WxPayOrder();
        order.appId = "wx-app";
        AtomicReference<Pair<Integer, String>> result = new AtomicReference<>();

        WxPayHelper.payWithWeChat(activity, order, result::set);

        // The callback must have run before payWithWeChat returns. Otherwise result.get() is null
        // and unboxing first throws.
        assertEquals(3, (int) result.get().first);
    }
}
