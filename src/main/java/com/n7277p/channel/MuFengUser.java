/*
 * User adapter bound to the shared MuFengSdk instance and initialized with the given activity; it
 * reports login, logout and submitExtraData as its supported methods.
 */
package com.n7277p.channel;

import android.app.Activity;

import com.n7277p.sdk.adapter.BaseUserAdapter;

public class MuFengUser extends BaseUserAdapter {

    public MuFengUser(Activity context) {
        super(context);

        // 重新必须给mChannelSdk赋值
        mChannelSdk = MuFengSdk.getInstance();
        mChannelSdk.init(context);
    }

    @Override
    public String[] supportedMethods() {
        return new String[]{"login", "logout", "submitExtraData"};
    }


}
