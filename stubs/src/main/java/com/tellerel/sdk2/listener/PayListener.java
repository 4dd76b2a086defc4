// Stand-in for the account/payment SDK's PayListener (outside code that no registry serves).
package com.tellerel.sdk2.listener;

public interface PayListener {

    void error(String message);

    void success(String orderId);
}
