/*
 * Role report filled only through Builder, whose chained setters each write one field of a single
 * instance that build returns itself. Unset fields stay null or 0, as toString shows.
 */
package com.prinoren.task.bean;

/**
 * Stand-in for the publisher SDK's role report: built by the channel agent, logged by the SDK
 * stand-in.
 */
public final class RoleInfo {
    private String serverId;
    private String serverName;
    private String platformUId;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private int vipLevel;
    private long battleStrength;
    private long roleCTime;

    private RoleInfo() {}

    @Override
    public String toString() {
        return "RoleInfo{serverId=" + serverId + ", serverName=" + serverName
                + ", platformUId=" + platformUId + ", roleId=" + roleId + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", vipLevel=" + vipLevel
                + ", battleStrength=" + battleStrength + ", roleCTime=" + roleCTime + "}";
    }

    public static final class Builder {
        private final RoleInfo info = new RoleInfo();

        public Builder serverId(String serverId) {
            info.serverId = serverId;
            return this;
        }

        public Builder serverName(String serverName) {
            info.serverName = serverName;
            return this;
        }

        public Builder platformUId(String platformUId) {
            info.platformUId = platformUId;
            return this;
        }

        public Builder roleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        public Builder roleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder roleLevel(int roleLevel) {
            info.roleLevel = roleLevel;
            return this;
        }

        public Builder vipLevel(int vipLevel) {
            info.vipLevel = vipLevel;
            return this;
        }

        public Builder battleStrength(long battleStrength) {
            info.battleStrength = battleStrength;
            return this;
        }

        public Builder roleCTime(long roleCTime) {
            info.roleCTime = roleCTime;
            return this;
        }

        public RoleInfo build() {
            return info;
        }
    }
}
