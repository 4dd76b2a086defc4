// Stand-in for the account/payment SDK's Config (outside code that no registry serves): the
// customer-service part of the config that the SDK's server would hand in.
package com.tellerel.sdk2.beans;

public class Config {

    public static class Data {

        private final String kefu_qrcode;
        private final String kefu_url;

        public Data(String kefu_qrcode, String kefu_url) {
            this.kefu_qrcode = kefu_qrcode;
            this.kefu_url = kefu_url;
        }

        public String getKefu_qrcode() {
            return kefu_qrcode;
        }

        public String getKefu_url() {
            return kefu_url;
        }
    }
}
