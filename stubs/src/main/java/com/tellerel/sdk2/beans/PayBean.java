// Stand-in for the account/payment SDK's PayBean (outside code that no registry serves).
package com.tellerel.sdk2.beans;

public class PayBean {

    private String cpOrderId;
    private String serverId;
    private String amount;
    private String charid;
    private String extinfo;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCharid(String charid) {
        this.charid = charid;
    }

    public void setExtinfo(String extinfo) {
        this.extinfo = extinfo;
    }

    @Override
    public String toString() {
        return "PayBean{cpOrderId=" + cpOrderId + ", serverId=" + serverId + ", amount=" + amount
                + ", charid=" + charid + ", extinfo=" + extinfo + "}";
    }
}
