/*
 * Exposes the game ID as a bean property but stores it in the static User.gameId. All instances
 * therefore share one value, and the last constructor or setter call wins.
 */
package com.taltevel.helper.modle;

import com.taltevel.helper.utils.User;

public class InitParams {

	public String getGameId() {
		return User.gameId;
	}

	public void setGameId(String gameId) {
		User.gameId = gameId;
	}


	public InitParams() {

	}

	/**
	 * 初始化构造参数
	 * @param gameId 游戏ID
	 */
	public InitParams(String gameId) {
		User.gameId = gameId;
	}

	@Override
	public String toString() {
		return "InitParam [gameId=" + User.gameId + "]";
	}

}
