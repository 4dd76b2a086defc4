/*
 * Bridges the N7277 channel framework to KyzhManager. Each framework call (init, login, logout,
 * pay, role upload) is forwarded with a listener built in registerSDKListener. Each listener
 * reports back through N7277SDK with a numeric result code and, where relevant, a login map, a
 * logout or an init result. A switch-account success is buffered in isSwitch and switchUser, and
 * the next login() hands it out instead of starting a fresh KyzhManager login. MuFengPay and
 * MuFengUser share one instance through getInstance.
 */
package com.n7277p.channel;

import android.app.Activity;
import android.util.Log;

import com.tellerel.sdk2.beans.PayBean;
import com.tellerel.sdk2.beans.RoleBean;
import com.tellerel.sdk2.init.KyzhManager;
import com.tellerel.sdk2.listener.AccountListener;
import com.tellerel.sdk2.listener.GuestLoginListener;
import com.tellerel.sdk2.listener.InitListener;
import com.tellerel.sdk2.listener.LogoutListener;
import com.tellerel.sdk2.listener.PayListener;
import com.n7277p.sdk.open.BaseChannelSdk;
import com.n7277p.sdk.open.InitResult;
import com.n7277p.sdk.open.N7277Log;
import com.n7277p.sdk.open.N7277OrderInfo;
import com.n7277p.sdk.open.N7277Params;
import com.n7277p.sdk.open.N7277RoleInfo;
import com.n7277p.sdk.open.N7277SDK;

import java.util.HashMap;
import java.util.Map;

public class MuFengSdk extends BaseChannelSdk {


    private static final String TAG = "MuFeng";

    /**
     * Set to true only by the init listener's success callback; nothing in this class sets it back
     * to false.
     */
    boolean mInitSuccess;


    private boolean isSwitch = false;//是否切换账号

    /**
     * Login map captured by the switch listener's success callback; the next login() consumes it
     * and then clears it.
     */
    private Map<String, String> switchUser;

    private InitListener mInitListener = null;
    private AccountListener mAccountListener = null;
    private LogoutListener mLogoutListener = null;

    private AccountListener mSwitchListener = null;

    private PayListener mPayListener = null;

    private GuestLoginListener mUpRoleListener = null;


    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static BaseChannelSdk getInstance() {
        if (instance == null) {
            instance = new MuFengSdk();
        }
        return instance;
    }

    @Override
    public void exit() {
        N7277Log.wLog(TAG, "exit start");
    }

    @Override
    public void initSDK(Activity activity, N7277Params params) {
        N7277Log.dLog(TAG, "initSDK();");
        String appid = params.getString("appid_mufeng");
        String loginkey = params.getString("loginkey_mufeng");
        // The listener fields are read at this moment, so they carry whatever registerSDKListener
        // has assigned before this call. The logout and switch listeners are registered with
        // KyzhManager before init starts.
        KyzhManager.getInstance().setChangeAmountListener(mLogoutListener);
        KyzhManager.getInstance().setChangeSmallListener(mSwitchListener);

        KyzhManager.getInstance().onKyzhInit(mActivity, appid, loginkey, mInitListener);
    }

    @Override
    public void login() {
        N7277Log.wLog(TAG, "login start");
        // A buffered switched account is delivered only once: the flag and the map are cleared, so
        // the login() after that goes back to KyzhManager.
        if (isSwitch) {
            isSwitch = false;
            N7277SDK.getInstance().onLoginResult(switchUser);
            switchUser = null;
        } else {
            KyzhManager.getInstance().onKyzhLogin(mAccountListener);
        }
    }

    @Override
    public void logout() {
        Log.d(TAG, "logout");
        KyzhManager.getInstance().onKyzhLogout(mLogoutListener);
    }

    @Override
    public void pay(N7277OrderInfo orderInfo) {
        N7277Log.wLog("pay start", "原始参数：" + orderInfo.toString());
        PayBean payBean = new PayBean();
        // The framework order id fills both the cp order id and extinfo; amount comes from
        // getPrice and charid from the role id.
        payBean.setCpOrderId(orderInfo.getOrderID());
        payBean.setServerId(orderInfo.getServerId());
        payBean.setAmount(orderInfo.getPrice());
        payBean.setCharid(orderInfo.getRoleId());
        payBean.setExtinfo(orderInfo.getOrderID());
        KyzhManager.getInstance().onKyzhPay(payBean, mPayListener);
    }

    @SuppressWarnings("unused")
    @Override
    public void registerSDKListener() {
        // Every listener is created here, and each maps a KyzhManager outcome to an onResult code:
        // init 1 success / 2 failure, login 3/4, logout 5/6, pay 7/8.
        mInitListener = new InitListener() {
            @Override
            public void error() {
                N7277SDK.getInstance().onResult(2, "MuFeng init failure");
            }

            @Override
            public void success() {
                mInitSuccess = true;
                N7277SDK.getInstance().onResult(1, "MuFeng init success");
                InitResult result = new InitResult(true);
                N7277SDK.getInstance().onInitResult(result);
            }
        };

        mAccountListener = new AccountListener() {
            @Override
            public void error(String s) {
                N7277SDK.getInstance().onResult(4, "MuFeng login failure " + s);
            }

            @Override
            public void success(final String token, final String uid) {
                N7277SDK.getInstance().onResult(3, "MuFeng login success ");
                // The same uid goes under four key spellings (uid, userid, user_id, userId) next
                // to the token, so any of these keys finds it. The double-brace form creates an
                // anonymous HashMap subclass.
                Map<String, String> userMap = new HashMap<String, String>() {{
                    put("uid", uid);
                    put("userid", uid);
                    put("user_id", uid);
                    put("userId", uid);
                    put("token", token);
                }};
                N7277SDK.getInstance().onLoginResult(userMap);
            }
        };

        mLogoutListener = new LogoutListener() {
            @Override
            public void error(String s) {
                N7277SDK.getInstance().onResult(6, "MuFeng logout fail " + s);
            }

            @Override
            public void success() {
                N7277SDK.getInstance().onResult(5, "MuFeng logout success");
                N7277SDK.getInstance().onLogout();
            }
        };


        // A switch success does not log in directly. It stores the new user, raises isSwitch and
        // reports a logout (code 5), and the following login() returns the stored map. Its error
        // path reports code 6 with a logout-failure message.
        mSwitchListener = new AccountListener() {
            @Override
            public void error(String message) {
                N7277SDK.getInstance().onResult(6, "MuFeng logout failure " + message);
            }

            @Override
            public void success(final String token, final String uid) {
                isSwitch = true;
                switchUser = new HashMap<String, String>() {{
                    put("uid", uid);
                    put("userid", uid);
                    put("user_id", uid);
                    put("userId", uid);
                    put("token", token);
                }};
                N7277SDK.getInstance().onResult(5, "MuFeng logout success");
                N7277SDK.getInstance().onLogout();
            }
        };

        mPayListener = new PayListener() {
            @Override
            public void error(String s) {
                N7277SDK.getInstance().onResult(8, "MuFeng pay failured: " + s);
            }

            @Override
            public void success(String s) {
                N7277SDK.getInstance().onResult(7, "MuFeng pay success");
            }
        };

        // Passed to every role upload; both callbacks are empty, so upload results are never
        // reported to the framework.
        mUpRoleListener = new GuestLoginListener() {
            @Override
            public void error(String s) {

            }

            @Override
            public void success() {

            }
        };

    }

    @Override
    public boolean submitExtraData(N7277RoleInfo roleInfo) {

        N7277Log.wLog("submitExtraData()", roleInfo.toString());

        String vip = roleInfo.getPartyName();
        if (vip.isEmpty() || vip.equals("0")) {
            vip = "";
        }

        String sex = roleInfo.getGender();
        if (sex.equals("0")) {
            sex = "";
        }
        RoleBean bean = new RoleBean();
        bean.setRoleName(roleInfo.getRoleName());
        bean.setCharId(roleInfo.getRoleID());
        bean.setLevel(roleInfo.getRoleLevel());
        bean.setPower(roleInfo.getPower());
        bean.setServerId(roleInfo.getServerID());
        bean.setServerName(roleInfo.getServerName());

        // Data types "1", "2" and "3" each upload the same role bean; any other type uploads
        // nothing, and the method returns true either way.
        String type = roleInfo.getDataType();
        if (type.equals("2")) {
            KyzhManager.getInstance().onKyzhUpRole(bean, mUpRoleListener);
        } else if (type.equals("1")) {
            KyzhManager.getInstance().onKyzhUpRole(bean, mUpRoleListener);
        } else if (type.equals("3")) {
            KyzhManager.getInstance().onKyzhUpRole(bean, mUpRoleListener);


        }

        return true;
    }
}
