package com.base;

import android.content.Context;

import com.taldatec.sdk.platform.LkAppInfor;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The account protocol's encryption: "time:value" under AES, keyed by the MD5 of the app key
 * given to LKSdkPlatform.init, which the server shares and reverses.
 */
public class Crypto {
	public static byte[] generateKey(Context context, String value, String time) {
		try {
			return cipher(LkAppInfor.getInstance().getmAppKey(), Cipher.ENCRYPT_MODE)
					.doFinal((time + ":" + value).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The protocol's cipher for an app key, to seal (ENCRYPT_MODE) or, on the server, to open.
	 */
	public static Cipher cipher(String appKey, int mode) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(
				MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8)), "AES"));
		return cipher;
	}
}
