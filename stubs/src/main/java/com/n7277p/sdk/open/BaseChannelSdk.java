// Stand-in for the channel framework's BaseChannelSdk (outside code that no registry serves):
// only the members that the channel adapter calls or overrides.
package com.n7277p.sdk.open;

import android.app.Activity;

import com.n7277p.channel.MuFengUtils;

public abstract class BaseChannelSdk {

    protected static BaseChannelSdk instance;

    protected Activity mActivity;

    /** Keeps the Activity, registers the channel's listeners, then starts the channel's SDK. */
    public void init(Activity activity) {
        mActivity = activity;
        registerSDKListener();
        initSDK(activity, new N7277Params(
                MuFengUtils.getAssetPropConfig(activity, "n7277p_config.properties")));
    }

    public abstract void initSDK(Activity activity, N7277Params params);

    public abstract void registerSDKListener();

    public abstract void login();

    public abstract void logout();

    public abstract void pay(N7277OrderInfo orderInfo);

    public abstract boolean submitExtraData(N7277RoleInfo roleInfo);

    public abstract void exit();
}
