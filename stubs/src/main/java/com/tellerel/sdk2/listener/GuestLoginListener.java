// Stand-in for the account/payment SDK's GuestLoginListener (outside code that no registry serves).
package com.tellerel.sdk2.listener;

public interface GuestLoginListener {

    void error(String message);

    void success();
}
