// Stand-in for the account/payment SDK's CPResourceUtil (outside code that no registry serves):
// resource ids by name, through the Application handed to KyzhManager.onKyzhAppCreate.
package com.tellerel.sdk2.utils;

import com.n7277p.channel.MuFengUtils;
import com.tellerel.sdk2.init.KyzhManager;

public class CPResourceUtil {

    public static int getLayoutId(String name) {
        return getIdByType(name, "layout");
    }

    public static int getId(String name) {
        return getIdByType(name, "id");
    }

    public static int getStyleId(String name) {
        return getIdByType(name, "style");
    }

    public static int getStringId(String name) {
        return getIdByType(name, "string");
    }

    private static int getIdByType(String name, String type) {
        return MuFengUtils.getIdByName(KyzhManager.getInstance().getApplication(), type, name);
    }
}
