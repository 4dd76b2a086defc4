// Stand-in for the account/payment SDK's LogoutListener (outside code that no registry serves).
package com.tellerel.sdk2.listener;

public interface LogoutListener {

    void error(String message);

    void success();
}
