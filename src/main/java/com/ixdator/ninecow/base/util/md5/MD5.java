/*
 * Computes MD5 digests of a string's UTF-8 bytes, of a byte array, or of a file's contents. Each
 * digest is returned as the hex text that HexDump.toHex produces.
 */
package com.ixdator.ninecow.base.util.md5;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {

	// 字符串 MD5
	public static String getStringMD5(String s) {
		// Null, empty or whitespace-only input returns null instead of a digest, so callers must
		// handle a null result.
		if (s == null || s.trim().length() < 1) {
			return null;
		}

		String md5code = null;
		try {
			md5code = getMD5(s.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		return md5code;
	}

	// byte MD5
	public static String getMD5(byte[] data) {
		MessageDigest digester;
		try {
			digester = MessageDigest.getInstance("MD5");
			digester.update(data);// 更新消息摘要
			return HexDump.toHex(digester.digest());
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	// 文件 MD5
	public static String getStreamMD5(String path) {
		String value = null;
		BufferedInputStream fis = null;
		MessageDigest digester;
		try {
			digester = MessageDigest.getInstance("MD5");
			fis = new BufferedInputStream(new FileInputStream(path));
			byte[] buffer = new byte[4096];
			int length;
			// The file is read in 4096-byte chunks, so large files are hashed without being loaded
			// whole.
			while ((length = fis.read(buffer)) > 0) {
				digester.update(buffer, 0, length);
			}
			fis.close();
			// Setting the stream to null after closing keeps the finally block from closing it a
			// second time.
			fis = null;

			value = HexDump.toHex(digester.digest());
		} catch (Exception e) {
			// Any failure, such as a missing file, is only logged, and the method then returns
			// null.
			e.printStackTrace();
		} finally {
			try {
				if (null != fis) {
					fis.close();
					fis = null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

}
