// Stand-in for the channel framework's N7277Params (outside code that no registry serves): the
// channel's settings, read from its assets file; a file that could not be read holds nothing.
package com.n7277p.sdk.open;

import java.util.Map;

public class N7277Params {

    private final Map<String, String> params;

    public N7277Params(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params == null ? null : params.get(key);
    }
}
