// Stand-in for the account/payment SDK's class j (outside code that no registry serves): k holds
// the SDK's config, which the SDK's server would hand in.
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.Config;

public class j {

    public static Config.Data k;
}
