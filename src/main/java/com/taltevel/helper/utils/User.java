package com.taltevel.helper.utils;

/**
 * Process-wide values of the app, the channel and the current player, filled by BaseApplication
 * and the TALTEVEL* calls.
 */
public class User {
    public static String appId;
    public static String channelId;
    public static String gameId;
    public static String channelVersion;

    public static String userId;
    public static String channelUserId;
    public static String serverId;
    public static String serverName;
    public static String roleId;
    public static String roleName;
    public static int roleLevel;
    public static int roleVip;
    public static String roleUnion;
    public static String roleBalance;
    public static String roleCareer;
    public static String roleProfession;
    public static String roleGender;
    public static String roleFaction;
    public static long createRoleTime;
}
