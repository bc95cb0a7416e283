/*
 * Plain holder for one row of DBManager's user_history table, with a getter and a setter for each
 * column and no checks of its own.
 */
package com.taldatec.sdk.db;

/**
 * One saved sign-in: vistor is 1 for a visitor account, status 1 for a successful login.
 */
public class UserHistory {
	private String username;
	private String password;
	/**
	 * DBManager orders visitor rows by this value, newest first.
	 */
	private long lastLoginTime;
	private int status;
	private int vistor;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getVistor() {
		return vistor;
	}

	public void setVistor(int vistor) {
		this.vistor = vistor;
	}
}
