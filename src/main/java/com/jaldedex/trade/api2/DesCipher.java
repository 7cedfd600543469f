/*
 * Encrypts request bodies with DES in ECB mode under one fixed key and returns Base64 text; a new
 * Cipher is built per call, so callers share no cipher state.
 */
package com.jaldedex.trade.api2;

import com.jaldedex.trade.util.MyBase64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求体的 DES 加密：DES/ECB/PKCS5Padding，密文以 Base64 文本作为整个请求体发送。
 * 服务端用同一把密钥解密。
 */
public class DesCipher {

    // 唯一的密钥，服务端用同一把解密
    private static final String DES_KEY = "Jd7rAde5";

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * 加密 "&k1=v1&k2=v2" 形式的明文，返回 Base64 密文
     */
    public static String encryptString(String plain) {
        try {
            // PKCS5 pads to 8-byte blocks: a 13-byte plaintext yields 16 bytes, and a 16-byte one
            // yields 24.
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return String.valueOf(MyBase64.encode(out));
        } catch (Exception e) {
            // A null input or any crypto failure surfaces as this unchecked exception, never as a
            // null result.
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESKeySpec takes only the first 8 key bytes.
        DESKeySpec keySpec = new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return cipher;
    }
}
