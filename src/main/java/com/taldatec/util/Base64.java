package com.taldatec.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Base64 text of bytes and of serialized objects.
 */
public class Base64 {
	/** Option for encodeBytes: no line breaks. Output never has any. */
	public static final int DONT_BREAK_LINES = 8;

	public static String encodeBytes(byte[] source, int options) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}

	public static byte[] decode(String s) {
		return java.util.Base64.getMimeDecoder().decode(s);
	}

	/**
	 * The object serialized and encoded; null when it cannot be serialized.
	 */
	public static String encodeObject(Serializable object) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return encodeBytes(bytes.toByteArray(), DONT_BREAK_LINES);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The object that encodeObject encoded; null when the text holds none.
	 */
	public static Object decodeToObject(String encoded) {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(decode(encoded)));
			Object object = in.readObject();
			in.close();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
