// Stand-in for the channel framework's InitResult (outside code that no registry serves).
package com.n7277p.sdk.open;

public class InitResult {

    private final boolean success;

    public InitResult(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "InitResult{success=" + success + "}";
    }
}
