/*
 * Exercises AccountManager against a stub backend restarted for each test: fetching user info and
 * then the profile, an error on a blank reply, and a sign-in through startAuth. Each anonymous
 * callback writes into an AtomicReference, a final holder it can set, and Await.until waits for
 * that value. The first test also checks that the fetched id matches the account provider's user
 * code and that the first request sent carries the device id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.account.UserInfoCallback;
import com.syvetor.basis.componentprovider.account.UserProfile;
import com.syvetor.basis.componentprovider.account.UserProfileCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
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
    public void fetchesUserInfoAndProfileFromTheBackend() throws Exception {
        AtomicReference<UserInfo> info = new AtomicReference<>();
        AtomicReference<UserProfile> profile = new AtomicReference<>();
        AccountManager.getInstance().fetchUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                info.set(userInfo);
            }

            @Override
            public void onError(String message) {
            }
        });
        Await.until(() -> info.get() != null);
        // The profile is fetched only after info arrived, so the backend's first received body is
        // the info request read below.
        AccountManager.getInstance().fetchUserProfile(new UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                profile.set(userProfile);
            }

            @Override
            public void onError(String message) {
            }
        });
        Await.until(() -> profile.get() != null);

        // The id must start with u and be the same in the profile and in the account provider, so
        // all three name one user.
        assertTrue(info.get().userId.startsWith("u"));
        assertEquals(info.get().userId, profile.get().userId);
        assertEquals(info.get().userId, ComponentHub.INSTANCE.getProviders().getAccount().getUserCode());
        JSONObject sent = backend.received().getJSONObject(0);
        assertEquals(ComponentHub.instance.providers().identity().deviceId(), sent.getString("deviceId"));
    }

    @Test
    public void userInfoReplyWithoutTheUserIsAnError() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        // The next reply comes back blank, so fetchUserInfo must end in onError.
        backend.blankNext();
        AccountManager.getInstance().fetchUserInfo(new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onError(String message) {
                // String.valueOf turns a null message into the text null, so even then the wait
                // ends.
                error.set(String.valueOf(message));
            }
        });
        Await.until(() -> error.get() != null);
    }

    @Test
    public void weChatLoginIsPostedToTheAccountService() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers an installed package under that name with the shadow package manager before
        // auth starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<AuthRequest> signedIn = new AtomicReference<>();

        AccountManager.getInstance().startAuth(activity, new AuthCallbackAdapter() {
            @Override
            public void onSuccess(AuthRequest request) {
                signedIn.set(request);
            }
        });
        Await.until(() -> signedIn.get() != null);

        // getString throws JSONException when sign is missing from the first request, which fails
        // the test by itself.
        assertNotNull(backend.received().getJSONObject(0).getString("sign"));
    }
}
