/*
 * Encrypts and decrypts byte arrays with AES-128 in CBC mode with PKCS5 padding. encrypt draws a
 * fresh 16-byte IV on every call and writes one version byte, then the IV, then the ciphertext.
 * decrypt reads the IV from bytes 1 to 16, deciphers the rest and ignores the version byte. Both
 * methods rebuild the key on each call from the package name, so data decrypts only under the same
 * package. Any exception, including null or too-short input, returns null.
 */
package unnamed;

import com.syvetor.basis.utils.AppContext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Byte encryption for CipherUtil: AES/CBC with a random IV under a key drawn from the app's package name.
 * Output: the caller's version byte, the IV, then the ciphertext; decrypt reads them back. Null on failure.
 */
public final class CryptoCore {
    private static final int IV_LENGTH = 16;

    private CryptoCore() {
    }

    public static byte[] encrypt(byte[] data, int version) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            // For example, 20 bytes of data pad to 32 bytes of ciphertext, so the output is 1 + 16
            // + 32 = 49 bytes.
            byte[] out = new byte[1 + IV_LENGTH + body.length];
            // Only the low 8 bits of version are kept, so 257 is stored as 1.
            out[0] = (byte) version;
            System.arraycopy(iv, 0, out, 1, IV_LENGTH);
            System.arraycopy(body, 0, out, 1 + IV_LENGTH, body.length);
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(Arrays.copyOfRange(data, 1, 1 + IV_LENGTH)));
            return cipher.doFinal(data, 1 + IV_LENGTH, data.length - 1 - IV_LENGTH);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key() throws Exception {
        byte[] seed = AppContext.getContext().getPackageName().getBytes(StandardCharsets.UTF_8);
        // The SHA-256 digest of the UTF-8 package name is cut to its first 16 bytes to give the
        // AES-128 key.
        return new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16), "AES");
    }
}
