// Stand-in for the account/payment SDK's LogU (outside code that no registry serves).
package com.tellerel.sdk2.utils.log;

import android.util.Log;

public class LogU {

    private final String tag;

    private LogU(String tag) {
        this.tag = tag;
    }

    public static LogU getInstance(String tag) {
        return new LogU(tag);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }
}
