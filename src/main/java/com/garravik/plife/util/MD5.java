/*
 * Lowercase hex MD5 of the UTF-8 bytes. Each byte becomes two digits, so the result is always 32
 * characters; a failure is rethrown as an unchecked exception.
 */
package com.garravik.plife.util;

import java.security.MessageDigest;

public class MD5 {
    public static String md5crypt(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
