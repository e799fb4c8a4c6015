/* Stand-in for the HMS account kit (a sign-in service): one account on the device, signed in
 * unless a test's own call signs it out. */
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthManager {
    /** The stand-in's code for a silent sign-in without a signed-in account. */
    public static final int SIGN_IN_REQUIRED = 2002;
    private static AuthHuaweiId account = new AuthHuaweiId("player-1", "Player");

    public static void setAccount(AuthHuaweiId signedIn) {
        account = signedIn;
    }

    public static AuthHuaweiId getAccount() {
        return account;
    }

    public static Service getService(Activity activity, HuaweiIdAuthParams params) {
        return new Service();
    }

    public static class Service {
        public Task<AuthHuaweiId> silentSignIn() {
            return Task.answer(account, account == null ? new Status(SIGN_IN_REQUIRED) : null);
        }

        public Intent getSignInIntent() {
            return new Intent("com.huawei.hms.support.hwid.SIGN_IN");
        }
    }
}
