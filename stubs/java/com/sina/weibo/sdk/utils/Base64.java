package com.sina.weibo.sdk.utils;

/**
 * Stand-in for the Weibo SDK Base64 helper: decodes standard Base64.
 */
public class Base64 {

    public static byte[] decode(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
