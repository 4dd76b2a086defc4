// Stand-in for the account/payment SDK's AccountListener (outside code that no registry serves).
package com.tellerel.sdk2.listener;

public interface AccountListener {

    void error(String message);

    void success(String token, String uid);
}
