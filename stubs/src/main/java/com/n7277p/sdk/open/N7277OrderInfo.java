// Stand-in for the channel framework's N7277OrderInfo (outside code that no registry serves): the
// game's order, with the getters that the channel calls.
package com.n7277p.sdk.open;

public class N7277OrderInfo {

    private final String orderID;
    private final String serverId;
    private final String price;
    private final String roleId;

    public N7277OrderInfo(String orderID, String serverId, String price, String roleId) {
        this.orderID = orderID;
        this.serverId = serverId;
        this.price = price;
        this.roleId = roleId;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getServerId() {
        return serverId;
    }

    public String getPrice() {
        return price;
    }

    public String getRoleId() {
        return roleId;
    }

    @Override
    public String toString() {
        return "N7277OrderInfo{orderID=" + orderID + ", serverId=" + serverId + ", price=" + price
                + ", roleId=" + roleId + "}";
    }
}
