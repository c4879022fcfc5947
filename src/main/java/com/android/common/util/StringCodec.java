/*
 * Encodes text as Base64 of its UTF-8 bytes XORed with the repeating UTF-8 bytes of a key, and
 * decode reverses the steps; XOR undoes itself, so the same xor method serves both directions.
 */
package com.android.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 服务器数据的编码: 文本的UTF-8字节与key的字节循环异或后以Base64传送.
 */
public final class StringCodec {

    public static String decode(String key, String text) {
        return new String(xor(key, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    public static String encode(String key, String text) {
        return Base64.getEncoder().encodeToString(xor(key, text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] xor(String key, byte[] data) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        // The key length guard keeps i % k.length from dividing by zero; the array passed in is
        // changed in place and returned.
        for (int i = 0; k.length > 0 && i < data.length; i++) {
            data[i] ^= k[i % k.length];
        }
        return data;
    }
}
