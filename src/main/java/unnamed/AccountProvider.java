/*
 * Alipay sign-in and sign-out, each run with a Context and each reporting its outcome through the
 * given AlipayAuthCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;

public interface AccountProvider {
    void loginAlipay(Context context, AlipayAuthCallback alipayAuthCallback);

    void logoutAlipay(Context context, AlipayAuthCallback alipayAuthCallback);
}
