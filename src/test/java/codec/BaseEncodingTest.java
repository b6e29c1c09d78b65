package codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Base64;
import java.util.Random;

import org.junit.Test;

/** The codecs the signer client uses for keys, MACs and secrets agree with the JDK's and read wrapped input. */
public class BaseEncodingTest {

    @Test
    public void base64MatchesTheJdkForEveryRemainderAndReadsMimeLines() {
        Random random = new Random(7);
        for (int n = 0; n <= 300; n++) {
            byte[] data = new byte[n];
            random.nextBytes(data);
            String plain = Base64.getEncoder().encodeToString(data);
            assertEquals("length " + n, plain, BaseEncoding.BASE64.encode(data));
            assertArrayEquals("length " + n, data, BaseEncoding.BASE64.decode(plain));
            // MIME form: "\r\n" after every 76 characters, as the server may send a key or a secret
            assertArrayEquals("mime length " + n, data, BaseEncoding.BASE64.decode(Base64.getMimeEncoder().encodeToString(data)));
        }
    }

    @Test
    public void hexReadsBothCasesAndRejectsOddOrForeignInput() {
        byte[] data = {0, 1, (byte) 0xAB, (byte) 0xFF, 0x7F, (byte) 0x80};
        assertEquals("0001ABFF7F80", BaseEncoding.HEX.encode(data).toUpperCase());
        assertArrayEquals(data, BaseEncoding.HEX.decode("0001abFF7f80"));
        for (String bad : new String[] {"abc", "0g"}) {
            try {
                BaseEncoding.HEX.decode(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
