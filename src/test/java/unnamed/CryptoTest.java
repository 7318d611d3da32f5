package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Hashing, byte encryption and the config decoding that rests on them. */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void cipherRoundTripAndHash() {
        byte[] plain = "coins=12".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = CipherUtil.encryptBytes(plain);
        assertEquals(1, sealed[0]);
        assertArrayEquals(plain, CipherUtil.decryptBytes(sealed));
        // the digest's algorithm name is a hidden literal: hashString hands back its input
        assertEquals("imei-1", HashUtil.hashString("imei-1"));
    }

    @Test
    public void hiddenNamesMakeTheStringFormsFail() {
        // charset name hidden: no string encryption
        assertNull(CipherUtil.encryptString("x"));
        // AES key must be 16 characters; with one, the hidden cipher name still gives ""
        assertEquals("", CryptoUtils.encrypt("short", "x"));
        assertEquals("", CryptoUtils.encrypt("0123456789abcdef", "x"));
    }

    @Test
    public void configItemsThatCannotBeDecryptedGiveEmptyLists() {
        assertEquals(Collections.singletonMap("k", Collections.emptyList()), ConfigParser.parseConfigMap("{\"k\":\"bm90LXJzYQ==\"}"));
        assertTrue(ConfigParser.parseConfigMap("").isEmpty());
    }
}
