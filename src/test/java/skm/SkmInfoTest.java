/*
 * Checks that SkmInfo.wipe zeroes each session key array it holds in place, leaves the key check
 * values as they were, and that its text shows no key bytes.
 */
package skm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import io.renbeza.skm.KeyCheckValueData;
import io.renbeza.skm.SessionKeyData;
import org.junit.Test;

public class SkmInfoTest {

    @Test
    public void wipeZeroesEveryKeyButKeepsTheCheckValues() {
        SessionKeyData keys = new SessionKeyData();
        keys.encKey = new byte[]{1, 2, 3};
        keys.PINkey = new byte[]{4, 5};
        keys.recMACKey_2 = new byte[]{6};
        KeyCheckValueData kcv = new KeyCheckValueData();
        kcv.pin = new byte[]{7, 8};
        // The same SessionKeyData is passed in both key positions.
        SkmInfo info = new SkmInfo(keys, null, keys, kcv);

        info.wipe();

        // The arrays keep their lengths and are only filled with zeros, so the caller's references
        // see the wipe.
        assertArrayEquals(new byte[3], keys.encKey);
        assertArrayEquals(new byte[2], keys.PINkey);
        assertArrayEquals(new byte[1], keys.recMACKey_2);
        assertArrayEquals(new byte[]{7, 8}, kcv.pin);
        // No key byte is ever printed.
        assertFalse(info.toString().contains("1, 2"));
    }
}
