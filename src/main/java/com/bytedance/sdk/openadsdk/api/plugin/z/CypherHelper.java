/*
 * Builds an encrypted payload string from text and wraps a JSON object with it. wrapMessage passes
 * the object's text to encrypt. encrypt draws a key of 16 random bytes and a value of 8 random
 * bytes through randomHex and secureRandom, swaps the key's halves, and passes the text, the value
 * and the swapped key to gk.gk. It then prefixes a marker, the unswapped key and the value to that
 * output. The methods share no state, and each call draws fresh random bytes.
 */
package com.bytedance.sdk.openadsdk.api.plugin.z;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.JProtect;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

public class CypherHelper {

    /* ------------------------------------------------------ */
    /* - Public Methods                                       */
    /* ------------------------------------------------------ */

    @JProtect
    public static String encrypt(String string) {
        // Null or empty input is returned as is, with no marker, key or value added.
        if (TextUtils.isEmpty(string)) {
            return string;
        }

        final String first = generateKey();
        // gk.gk receives the half-swapped key, while the output below carries the key in the order
        // it was drawn.
        final String second = swapHalves(first, 32);

        final String third = generateIv();

        String encrypted = null;
        // If either random draw returned null, gk.gk is not called.
        if (second != null && third != null) {
            encrypted = gk.gk(string, third, second);
        }

        // When both draws succeed, the marker "3" sits at index 0, the 32-character key at 1 to
        // 32, the 16-character value at 33 to 48, and the gk.gk output starts at 49.
        StringBuilder sbr = new StringBuilder();
        sbr.append("3");
        sbr.append(first);
        sbr.append(third);
        sbr.append(encrypted);

        return sbr.toString();
    }


    /**
     * A null input gives an empty object. Any Throwable, or an empty result from encrypt, falls
     * back to the plain JSON text with cypher 0 instead of 3.
     */
    @JProtect
    public static JSONObject wrapMessage(JSONObject json) {
        JSONObject result = new JSONObject();
        if (json == null) {
            return result;
        }

        try {
            String enc = encrypt(json.toString());
            if (!TextUtils.isEmpty(enc)) {
                result.put("message", enc);
                result.put("cypher", 3);
            } else {
                result.put("message", json.toString());
                result.put("cypher", 0);
            }
        } catch (Throwable e) {
            try {
                result.put("message", json.toString());
                result.put("cypher", 0);
            } catch (Throwable ignored) {
            }
        }

        return result;
    }

    /**
     * Keeps the string from 16 random bytes only if it is exactly 32 characters long, otherwise
     * returns null.
     */
    public static String generateKey() {
        String key = CypherHelper.randomHex(16);
        if (key == null || key.length() != 32) {
            key = null;
        }
        return key;
    }

    /**
     * Puts the second half before the first; for example "ABCD" with len 4 gives halfStart 2 and
     * "CDAB". A null key, or one whose length is not len, gives null.
     */
    public static String swapHalves(String key, int len) {
        if (key != null && key.length() == len) {
            int halfStart = len / 2;
            String start = key.substring(halfStart, len);
            String end = key.substring(0, halfStart);
            return start + end;
        }
        return null;
    }


    /**
     * Same check as generateKey, with 8 bytes and a required length of 16.
     */
    public static String generateIv() {
        String iv = randomHex(8);
        if (iv == null || iv.length() != 16) {
            iv = null;
        }
        return iv;
    }

    /**
     * Any Exception while drawing bytes or in z.gk yields null, which generateKey and generateIv
     * pass on as their own null.
     */
    public static String randomHex(int len) {
        Random generator = secureRandom();

        try {
            byte[] randBytes = new byte[len];

            generator.nextBytes(randBytes);
            return z.gk(randBytes);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecureRandom secureRandom() {
        SecureRandom generator;
        // On API 26 and up this tries the strong instance and falls back to a default SecureRandom
        // if that throws; older versions always get the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                generator = SecureRandom.getInstanceStrong();
            } catch (Throwable e) {
                generator = new SecureRandom();
            }
        } else {
            generator = new SecureRandom();
        }
        return generator;
    }
}
