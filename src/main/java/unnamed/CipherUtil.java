/*
 * Turns plain strings into Base64 text and back by passing their bytes through CryptoCore. On the
 * way out, the string is encoded with a charset name from StringDecoder, encrypted, then
 * Base64-encoded; decryption runs these steps in reverse. Every method times itself and prints the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

/**
 * 该类封装了加解密操作
 * 
 */
public class CipherUtil {

    public static byte[] encryptBytes(byte[] bytes) {
        long start = System.currentTimeMillis();
        // The second argument is passed through as given; what it selects is decided inside
        // CryptoCore.
        byte[] ab = CryptoCore.encrypt(bytes, 1);
        long end = System.currentTimeMillis();
        // The elapsed time is compared with a large constant, so printing happens only if the call
        // runs longer than that many milliseconds.
        if (end-start > 1693280909087l) {
            System.out.println((end-start)
                + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
        return ab;
    }

    public static byte[] decryptBytes(byte[] inBytes) {
        long start = System.currentTimeMillis();
        byte[] out = CryptoCore.decrypt(inBytes);
        long end = System.currentTimeMillis();
        if (end-start > 1693280909087l) {
            System.out.println((end-start) +
                  StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
        return out;
    }

    public static String encryptString(String str) {
        long start = System.currentTimeMillis();
        String encStr;
        try {
            // Base64.DEFAULT inserts line breaks into long output, and decryptString decodes with
            // the same flag. A null str throws NullPointerException here.
            encStr = Base64.encodeToString(encryptBytes(str.getBytes(
                StringDecoder.decode( new byte[]{}, new byte[]{})))
                , Base64.DEFAULT);

        } catch (UnsupportedEncodingException e) {
            // Reached when the charset name from StringDecoder is not supported; callers then
            // receive null rather than an exception.
            e.printStackTrace();
            long end = System.currentTimeMillis();
            if (end-start > 1693280909087l) {
                System.out.println((end-start) + StringDecoder.decode( new byte[]{},
                            new byte[]{}));
            }
            return null;
        }
        long end = System.currentTimeMillis();
        if (end-start > 1693280909087l) {
            System.out.println((end-start) + StringDecoder.decode( new byte[]{},
                        new byte[]{}));
        }
        return encStr;
    }

    public static String decryptString(String encStr) {
        long start = System.currentTimeMillis();
        byte[] decBytes;
        String str;
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which this
            // catch does not handle, so it propagates to the caller.
            decBytes = decryptBytes(Base64.decode(encStr, Base64.DEFAULT));
            // Must use the same charset name as encryptString, or a round trip will not reproduce
            // the original text.
            str = new String(decBytes,
                StringDecoder.decode( new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long end = System.currentTimeMillis();
            if (end-start > 1693280909087l) {
                System.out.println((end-start) + StringDecoder.decode( new byte[]{},
                                new byte[]{}));
            }
            return null;
        }
        long end = System.currentTimeMillis();
        if (end-start > 1693280909087l) {
            System.out.println((end-start) + StringDecoder.decode( new byte[]{},
                            new byte[]{}));
        }

        return str;
    }

    /**
     * Decrypts a fixed input from StringDecoder and prints the result, which is null if the
     * charset is unsupported.
     */
    public static void main(String[] args) {
        long start = System.currentTimeMillis();
        String str = StringDecoder.decode( new byte[]{}, new byte[]{});
        System.out.println(decryptString(str));
        long end = System.currentTimeMillis();
        if (end-start > 1693280909087l) {
            System.out.println((end-start) + StringDecoder.decode( new byte[]{},
                            new byte[]{}));
        }
    }
}
