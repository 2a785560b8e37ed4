/*
 * Builds a request signature as an MD5 hex digest.
 */
package com.brivito.person_qq_sign.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class ParamsUtil {

    /**
     * 请求签名：除 sign 外的参数按 key 升序拼成 k1=v1&k2=v2，末尾加 &key=密钥，取 MD5 小写十六进制
     */
    public static String getEncryptedStr(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural string order, so {b=2, a=1, sign=x} with key k gives
        // "a=1&b=2&key=k". A null key makes TreeMap throw.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                // Values are appended through toString, so a null value appears as "null".
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints each signed byte unsigned, so byte -1
                // becomes "ff" and byte 5 becomes "05".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
