// Stand-in for the channel framework's N7277SDK (outside code that no registry serves): each
// result the channel reports becomes one log line under the tag "N7277SDK", which is how the game
// sees it here.
package com.n7277p.sdk.open;

import java.util.Map;

public class N7277SDK {

    private static final String TAG = "N7277SDK";

    private static final N7277SDK INSTANCE = new N7277SDK();

    public static N7277SDK getInstance() {
        return INSTANCE;
    }

    public void onResult(int code, String msg) {
        N7277Log.dLog(TAG, "onResult " + code + " " + msg);
    }

    public void onInitResult(InitResult result) {
        N7277Log.dLog(TAG, "onInitResult " + result);
    }

    public void onLoginResult(Map<String, String> user) {
        N7277Log.dLog(TAG, "onLoginResult " + user);
    }

    public void onLogout() {
        N7277Log.dLog(TAG, "onLogout");
    }
}
