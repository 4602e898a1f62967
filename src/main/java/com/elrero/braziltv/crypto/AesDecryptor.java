/*
 * Decrypts Base64-encoded AES ciphertext with a key made from a string's bytes, returning raw
 * bytes or a UTF-8 string.
 */
package com.elrero.braziltv.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

  Cipher cipher = null;
  private SecretKeySpec keySpec = null;
  private byte[] keyBytes = null;

  public AesDecryptor(String key) throws IllegalArgumentException {
    keyBytes = key.getBytes();
  }

  protected byte[] decryptBytes(String valorEnc) {
    try {
      // A new cipher and key spec are built on every call; the key must be 16, 24 or 32 bytes long
      // or init throws.
      cipher = Cipher.getInstance("AES");
      keySpec = new SecretKeySpec(keyBytes, "AES");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);

      return cipher.doFinal(Base64.decode(valorEnc.getBytes(), Base64.DEFAULT));
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Any failure, such as bad Base64, a wrong key or bad padding, is printed and yields null.
    return null;
  }

  public String decryptString(String valorEnc)
  {
    byte[] bytes = decryptBytes(valorEnc);
    return new String(bytes, Charset.forName("UTF-8"));
  }
}
