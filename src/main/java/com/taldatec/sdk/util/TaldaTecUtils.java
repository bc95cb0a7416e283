/*
 * Small helpers for the account code: an e-mail format check, the device's first IPv4 address and
 * the current time in milliseconds.
 */
package com.taldatec.sdk.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

public class TaldaTecUtils {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * This device's first IPv4 address that is not a loopback one, or "" when there is none.
	 */
	public static String getPhoneIp(Context context) {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						// Returns on the first match, so on a device with several interfaces the
						// result follows their enumeration order.
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static long getNowTime() {
		return System.currentTimeMillis();
	}
}
