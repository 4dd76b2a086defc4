// Stand-in for the account/payment SDK's RoleBean (outside code that no registry serves).
package com.tellerel.sdk2.beans;

public class RoleBean {

    private String roleName;
    private String charId;
    private String level;
    private String power;
    private String serverId;
    private String serverName;

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setCharId(String charId) {
        this.charId = charId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    @Override
    public String toString() {
        return "RoleBean{roleName=" + roleName + ", charId=" + charId + ", level=" + level
                + ", power=" + power + ", serverId=" + serverId + ", serverName=" + serverName + "}";
    }
}
