/*
 * Turns a string into the 32-digit lowercase hexadecimal MD5 digest of its UTF-8 bytes, and
 * returns null for null input or when no MD5 provider exists.
 */
package com.zl.bulogame.game.sdk.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5加密
 * 
 * 
 */
public class MD5 {
  public static String md5(String plainText) {
    String hashText = null;
    try {
      if (plainText != null) {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        try {
          messageDigest.update(plainText.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        // Signum 1 makes the 16 digest bytes read as a non-negative number, so toString(16) gives
        // no minus sign.
        BigInteger hashInt = new BigInteger(1, messageDigest.digest());
        hashText = hashInt.toString(16);
        // Pads with leading zeros to the digest's 32 hex digits.
        while (hashText.length() < 32) {
          hashText = "0" + hashText;
        }
      }
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return hashText;
  }
}
