/*
 * Application subclass that, after the base onCreate, passes itself to
 * KyzhManager.getInstance().onKyzhAppCreate when the app process starts.
 */
package com.n7277p.channel;

import android.app.Application;

import com.tellerel.sdk2.init.KyzhManager;

public class MuFengApplication extends Application {
    public MuFengApplication() {
    }

    public MuFengApplication(int value) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KyzhManager.getInstance().onKyzhAppCreate(this);

    }
}
