package com.base;

import android.content.Context;

import com.taltevel.helper.utils.Helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The account protocol's encryption: "time:value" under AES, keyed by the MD5 of the
 * TALDATEC_APPKEY meta-data, which the server shares and reverses.
 */
public class Crypto {
	public static byte[] generateKey(Context context, String value, String time) {
		try {
			byte[] key = MessageDigest.getInstance("MD5")
					.digest(Helper.getMeteDataByKey(context, "TALDATEC_APPKEY").getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			return cipher.doFinal((time + ":" + value).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
