/*
 * Computes hexadecimal digests of files and strings through MessageDigest, with the algorithm name
 * supplied by StringDecoder. hashFile turns the digest into text with BigInteger and
 * String.format, while hashString passes the raw digest bytes to bytesToHex, which builds the text
 * two characters per byte through byteToHex.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtil {
    /**
     * byteToHex indexes this table with values from 0 to 15, one lookup for each half of a byte.
     */
    private static final String hexDigits[] = {};
    /**
     * Returns the digest of the whole file as zero-padded hex, or null if opening, mapping or
     * hashing fails.
     */
    public static String hashFile(File file){
        long t = System.currentTimeMillis();
        String val = null;
        MessageDigest md5;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            FileChannel channel = fis.getChannel();
            // The mapping starts at position 0 and spans file.length() bytes, so the digest covers
            // the entire file in one update call.
            MappedByteBuffer byteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md5.update(byteBuffer);
            // Signum 1 makes BigInteger read the digest bytes as a non-negative number, so the
            // formatted text never starts with a minus sign.
            BigInteger bi = new BigInteger(1, md5.digest());
            // The width keeps leading zeros: a 16-byte digest gives the pattern "%032x", so a
            // digest whose first byte is 0x00 still yields 32 characters.
            val = String.format("%0" + md5.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            // Any failure is printed and swallowed, leaving val null for the caller.
            e.printStackTrace();
        }finally {
            // fis stays null when the FileInputStream constructor threw, so only a stream that was
            // actually opened is closed.
            if(null != fis){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Returns the hex digest of the string's bytes, or null if the algorithm lookup fails or val
     * is null.
     */
    public static String hashString(String val){
        long t = System.currentTimeMillis();
        String result = null;
        try {
            result = new String(val);
            // getBytes() uses the platform default charset, so the same text can hash differently
            // on platforms with different defaults.
            result = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(result.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Concatenates two characters per input byte in array order; an empty array yields an empty
     * string.
     */
    public static String bytesToHex(byte[] b){
        long t = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        String r = sb.toString();
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Splits one byte into its high and low four bits and looks each up in hexDigits.
     */
    private static String byteToHex(byte b){
        int n = b+0;
        long t = System.currentTimeMillis();
        if (n < 0){
            // Java bytes are signed, so negatives are shifted into 0 to 255: byte -1 becomes 255,
            // giving d1 = 15 and d2 = 15.
            n = b+256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        String r = hexDigits[d1] + hexDigits[d2];
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }
}
