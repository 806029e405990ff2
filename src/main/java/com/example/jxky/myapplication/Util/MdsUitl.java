/*
 * Turns a string into the hex text of its MD5 digest.
 */
package com.example.jxky.myapplication.Util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MdsUitl {

    /** MD5 of the UTF-8 bytes, as 32 lower-case hex digits. */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Masking keeps each byte in 0-255, and %02x pads small values, so byte 10 gives
                // "0a" and every byte gives two digits.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on Java platforms, so this is not
            // expected; it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
