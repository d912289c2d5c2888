/*
 * Hashes strings to MD5 hex, and encrypts or decrypts strings with AES in CBC mode with PKCS5
 * padding. A password becomes an AES key through SHA-256. encrypt turns UTF-8 text into Base64
 * ciphertext, and decrypt reverses it. Both use the same IV field, so decrypt recovers text only
 * when given a key equal to the one used to encrypt.
 */
package com.prireza.kindergartenteacher.helper;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密相关的工具类：MD5摘要，以及保存密码用的AES加解密
 */

public class EncryptionHelper {
    private static final String AES_MODE = "AES/CBC/PKCS5Padding";
    private static final byte[] IV = new byte[16];

    /**
     * 字符串的MD5值（十六进制）
     */
    public static String getMd5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x zero-pads.
                // The result is 32 lowercase hex characters for MD5's 16 bytes.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // UTF-8 and MD5 are required on every Java platform, so this branch is not expected to
            // run. It is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 由密码生成AES秘钥（密码的SHA-256摘要）
     */
    public static SecretKeySpec getSecretKeySpec(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // SHA-256 always yields 32 bytes, so the key is 256-bit AES whatever the password's
        // length.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
        return new SecretKeySpec(key, "AES");
    }

    public static String encrypt(SecretKeySpec key, String message) throws GeneralSecurityException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV));
        // Padding extends the ciphertext to a multiple of 16 bytes. NO_WRAP keeps the Base64 on a
        // single line, matching the flag decrypt uses.
        return Base64.encodeToString(cipher.doFinal(message.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(SecretKeySpec key, String base64Cipher) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV));
        try {
            // A wrong key or altered ciphertext typically fails the padding check inside doFinal,
            // which throws a GeneralSecurityException.
            return new String(cipher.doFinal(Base64.decode(base64Cipher, Base64.NO_WRAP)), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
