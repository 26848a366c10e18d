package com.welvavan.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The form in which a password is sent to the backend: the lowercase hex MD5 of its UTF-8 bytes.
 * Register and login send the same value, so a registered password logs in.
 */
public class PasswordHasher {

    public static String hashForLogin(String password) {
        return md5(password);
    }

    public static String hashForRegister(String password) {
        return md5(password);
    }

    private static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
