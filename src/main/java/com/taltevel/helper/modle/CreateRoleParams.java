/*
 * Holds an immutable set of eight role fields, set once through the constructor and read back
 * through getters. toString prints every field.
 */
package com.taltevel.helper.modle;

/**
 * Role data reported when the player creates a role.
 */
public class CreateRoleParams {//创建角色参数

    /**
     * Kept apart from channelUserId. Both are plain strings, so nothing here checks which is
     * which.
     */
    private String userId;

    private String channelUserId; // 渠道用户id

    private String serverId;

    private String serverName;

    private String roleId;

    private String roleName;

    private long createRoleTime; // 创建角色时间

    private String roleCareer; // 角色职业

    /**
     * Six of the arguments are Strings in a row, so swapping two of them, such as serverId and
     * serverName, still compiles and is stored as given.
     */
    public CreateRoleParams(String userId, String channelUserId, String serverId, String serverName, String roleId,
            String roleName, long createRoleTime, String roleCareer) {
        this.userId = userId;
        this.channelUserId = channelUserId;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.createRoleTime = createRoleTime;
        this.roleCareer = roleCareer;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    /**
     * Returned exactly as passed to the constructor, with no unit or clock applied here.
     */
    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public String getRoleCareer() {
        return roleCareer;
    }

    @Override
    public String toString() {
        return "CreateRoleParams [userId=" + userId + ", channelUserId=" + channelUserId + ", serverId=" + serverId
                + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName
                + ", createRoleTime=" + createRoleTime + ", roleCareer=" + roleCareer + "]";
    }
}
