// Stand-in for the channel framework's BaseUserAdapter (outside code that no registry serves): the
// game's account calls, handed on to the channel SDK.
package com.n7277p.sdk.adapter;

import android.app.Activity;

import com.n7277p.sdk.open.BaseChannelSdk;
import com.n7277p.sdk.open.N7277RoleInfo;

public class BaseUserAdapter {

    protected BaseChannelSdk mChannelSdk;

    public BaseUserAdapter(Activity activity) {
    }

    public String[] supportedMethods() {
        return new String[0];
    }

    public void login() {
        mChannelSdk.login();
    }

    public void logout() {
        mChannelSdk.logout();
    }

    public boolean submitExtraData(N7277RoleInfo roleInfo) {
        return mChannelSdk.submitExtraData(roleInfo);
    }

    public void exit() {
        mChannelSdk.exit();
    }
}
