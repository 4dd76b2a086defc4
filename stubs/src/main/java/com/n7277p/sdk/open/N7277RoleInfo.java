// Stand-in for the channel framework's N7277RoleInfo (outside code that no registry serves): the
// game's role, with the getters that the channel calls.
package com.n7277p.sdk.open;

public class N7277RoleInfo {

    private final String dataType;
    private final String serverID;
    private final String serverName;
    private final String roleID;
    private final String roleName;
    private final String roleLevel;
    private final String power;
    private final String partyName;
    private final String gender;

    public N7277RoleInfo(String dataType, String serverID, String serverName, String roleID,
                         String roleName, String roleLevel, String power, String partyName,
                         String gender) {
        this.dataType = dataType;
        this.serverID = serverID;
        this.serverName = serverName;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.power = power;
        this.partyName = partyName;
        this.gender = gender;
    }

    public String getDataType() {
        return dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getPower() {
        return power;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getGender() {
        return gender;
    }

    @Override
    public String toString() {
        return "N7277RoleInfo{dataType=" + dataType + ", serverID=" + serverID + ", serverName="
                + serverName + ", roleID=" + roleID + ", roleName=" + roleName + ", roleLevel="
                + roleLevel + ", power=" + power + ", partyName=" + partyName + ", gender="
                + gender + "}";
    }
}
