package com.quarovo.student.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Passwords are sent as the lower-case hex MD5 of their UTF-8 text.
 */
public class EncryptUtils {
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
