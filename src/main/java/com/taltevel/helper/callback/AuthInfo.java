/*
 * Holds the account data a login hands to the game: uid and token, fixed at construction, plus a
 * settable user type.
 */
package com.taltevel.helper.callback;

/**
 * The account that a login hands to the game.
 */
public class AuthInfo {
    private String uid;
    private String token;
    /**
     * The constructor leaves this null, so it stays null until setUserType is called.
     */
    private String userType;

    public AuthInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        return "AuthInfo [uid=" + uid + ", token=" + token + ", userType=" + userType + "]";
    }
}
