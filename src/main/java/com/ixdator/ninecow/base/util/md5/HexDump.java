/*
 * Converts bytes to lowercase hex text.
 */
package com.ixdator.ninecow.base.util.md5;

public class HexDump {

	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	// byte[] 转小写十六进制字符串, two characters per byte
	public static String toHex(byte[] data) {
		char[] chars = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// Masking after the shift drops sign bits: byte 0xab (-85) >> 4 is -6, & 0x0f is 10,
			// giving 'a'.
			chars[i * 2] = HEX_DIGITS[(data[i] >> 4) & 0x0f];
			chars[i * 2 + 1] = HEX_DIGITS[data[i] & 0x0f];
		}
		return new String(chars);
	}
}
