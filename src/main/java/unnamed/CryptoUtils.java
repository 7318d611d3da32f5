/*
 * Encrypts and decrypts strings with a symmetric cipher built from a 16-character key, exchanging
 * the ciphertext as Base64 text. Both methods check the key first and return an empty string on a
 * null key, a key that is not 16 characters long, or any exception. An empty result therefore
 * cannot be told apart from the real encryption or decryption of an empty string. The cipher
 * transformation and key algorithm names are decoded at runtime.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * encrypt takes (key, content) but decrypt takes (content, key), so arguments are easy to swap by
 * mistake.
 */
public class CryptoUtils {

    /**
     * 完成加密
     */
    public static String encrypt(String key, String content) {
        // Checks the length in characters, not bytes. A 16-character ASCII key gives 16 bytes, but
        // non-ASCII characters give more bytes than characters.
        long currentTimeMillis = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1693280909407L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // 判断秘钥的长度是否为16位
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1693280909407L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String str = "";
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Mode 1 is Cipher.ENCRYPT_MODE. The key and content bytes come from the platform
            // default charset, while decrypt uses UTF-8. On Android the default is UTF-8, so the
            // two match there.
            cipher.init(1, secretKeySpec);
            byte[] bytes = cipher.doFinal(content.getBytes());
            // java.util.Base64 is available on Android only from API level 26.
            str = java.util.Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1693280909407L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693280909407L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * 完成解密
     * @param content 解密的内容
     */
    public static String decrypt(String content, String key) {
        // Applies the same null and length checks on the key as encrypt before trying to decrypt.
        long currentTimeMillis = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1693280909407L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // 判断秘钥的长度是否为16位
        if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1693280909407L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String s = "";
        try {
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, skeySpec);
            // A null or invalid Base64 content, or a key that does not fit the ciphertext, throws
            // here. The catch below turns that into an empty string.
            byte[] decrypted = cipher.doFinal(java.util.Base64.getDecoder().decode(content));
            s = new String(decrypted, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1693280909407L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693280909407L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
}
