// Stand-in for the account/payment SDK's KyzhManager, a sign-in and billing service (outside code
// that no registry serves). It plays the SDK's own screens: signIn is what a user types into its
// login screen, switchAccount a switch made there. Billing answers unpaid unless a test's own call
// setPaid(true) was made.
package com.tellerel.sdk2.init;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.tellerel.sdk2.beans.PayBean;
import com.tellerel.sdk2.beans.RoleBean;
import com.tellerel.sdk2.listener.AccountListener;
import com.tellerel.sdk2.listener.GuestLoginListener;
import com.tellerel.sdk2.listener.InitListener;
import com.tellerel.sdk2.listener.LogoutListener;
import com.tellerel.sdk2.listener.PayListener;

public class KyzhManager {

    private static final String TAG = "KyzhManager";

    private static final KyzhManager INSTANCE = new KyzhManager();

    private Application application;
    private LogoutListener changeAmountListener;
    private AccountListener changeSmallListener;
    private boolean initialized;
    private String token;
    private String uid;
    private boolean paid;

    public static KyzhManager getInstance() {
        return INSTANCE;
    }

    public void onKyzhAppCreate(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void setChangeAmountListener(LogoutListener listener) {
        changeAmountListener = listener;
    }

    public void setChangeSmallListener(AccountListener listener) {
        changeSmallListener = listener;
    }

    public void onKyzhInit(Activity activity, String appid, String loginkey, InitListener listener) {
        initialized = !TextUtils.isEmpty(appid) && !TextUtils.isEmpty(loginkey);
        if (initialized) {
            listener.success();
        } else {
            listener.error();
        }
    }

    /** Stand-in call: the account that the user signs in with at the SDK's login screen. */
    public void signIn(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    /** Stand-in call: the user switches to another account at the SDK's screens. */
    public void switchAccount(String token, String uid) {
        signIn(token, uid);
        changeSmallListener.success(token, uid);
    }

    /** Stand-in call, for a test's own use only: the next payments are made. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void onKyzhLogin(AccountListener listener) {
        if (!initialized) {
            listener.error("not initialized");
        } else if (uid == null) {
            listener.error("not signed in");
        } else {
            listener.success(token, uid);
        }
    }

    public void onKyzhLogout(LogoutListener listener) {
        if (uid == null) {
            listener.error("not signed in");
            return;
        }
        signIn(null, null);
        listener.success();
    }

    public void onKyzhPay(PayBean payBean, PayListener listener) {
        Log.d(TAG, "onKyzhPay " + payBean);
        if (paid) {
            listener.success(payBean.getCpOrderId());
        } else {
            listener.error("unpaid");
        }
    }

    public void onKyzhUpRole(RoleBean roleBean, GuestLoginListener listener) {
        Log.d(TAG, "onKyzhUpRole " + roleBean);
        listener.success();
    }

    /** The user agreement: the user accepts it here. */
    public void onKyzhShowPact(InitListener listener) {
        listener.success();
    }
}
