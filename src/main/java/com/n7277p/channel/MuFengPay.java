/*
 * Payment adapter whose channel SDK is the shared MuFengSdk instance, assigned right after the
 * base constructor runs.
 */
package com.n7277p.channel;

import android.app.Activity;

import com.n7277p.sdk.adapter.BasePayAdapter;

public class MuFengPay extends BasePayAdapter {

    public MuFengPay(Activity activity) {
        super(activity);

        mChannelSdk = MuFengSdk.getInstance();
    }


}
