// Stand-in for the account/payment SDK's InitListener (outside code that no registry serves).
package com.tellerel.sdk2.listener;

public interface InitListener {

    void error();

    void success();
}
