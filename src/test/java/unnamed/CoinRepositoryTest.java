/*
 * Checks the coin service against the stub backend, which each test starts and stops. Each call
 * hands its result to an AtomicReference, and Await.until spins the main looper until it is set,
 * so the calls run one after another. The first test ties the results together: the coins granted
 * by the operation equal the first rule's coin, and the balance equals the operation's reported
 * user coin. The second registers a package named com.tencent.mm and builds an Activity before
 * fetching withdraw items and binding.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class CoinRepositoryTest {
    private StubBackend backend;
    /**
     * Obtained from ServiceLocator when the test instance is built, before setUp starts the
     * backend.
     */
    private final CoinService coins = ServiceLocator.getService(CoinService.class);

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.startAndPointApp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void coinRulesOperationAndBalanceComeFromTheBackend() throws Exception {
        AtomicReference<List<CoinConfig>> rules = new AtomicReference<>();
        AtomicReference<OperateCoinInfo> operated = new AtomicReference<>();
        AtomicReference<UserCoinInfo> account = new AtomicReference<>();

        coins.getCoinConfigList(rules::set, null);
        Await.until(() -> rules.get() != null);
        // Runs only once the rule list has arrived, so the operation's actual coin can be compared
        // with rule 0.
        coins.operateCoinWithAd("u1", 1, 10.0, null, operated::set, null);
        Await.until(() -> operated.get() != null);
        coins.getUserCoinInfo("u1", account::set, null);
        Await.until(() -> account.get() != null);

        assertEquals(3, rules.get().size());
        // A delta of 0 demands exact equality.
        assertEquals(rules.get().get(0).getCoin(), operated.get().getActualCoin(), 0);
        assertEquals(operated.get().getUserCoin(), account.get().getUserCoin(), 0);
        assertEquals("u1", account.get().getUserId());
    }

    @Test
    public void withdrawItemsAndWeChatBindGoThroughTheWithdrawService() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The shadow package manager now reports a package under this name, and an Activity is set
        // up, before the withdraw and bind calls.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Robolectric.buildActivity(Activity.class).setup();
        AtomicReference<JSONArray> items = new AtomicReference<>();
        AtomicReference<CommonResp> bound = new AtomicReference<>();

        coins.getWithdrawList("u1", items::set, null);
        Await.until(() -> items.get() != null);
        coins.bindWechat("wx-code", "1", bound::set, null);
        Await.until(() -> bound.get() != null);

        assertEquals("u1", items.get().getJSONObject(0).getString("userId"));
        // The bind response must carry code 0.
        assertEquals(0, bound.get().getCode());
    }
}
