/*
 * Checks how ConnectionId names, prints, compares and hashes itself for a versioned connection,
 * and that a Range with its bounds inverted is refused.
 */
package app.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.UUID;

public class ConnectionIdTest {

    static final UUID ID = UUID.fromString("00000000-0000-0000-0000-00000000002a");

    @Test
    public void aVersionedConnectionIsNamedByItsPositionSignedByTheRangeEnd() {
        ReadOnlyList.Range open = new ReadOnlyList.Range(3, 1, 7, false, false, 0, false);
        // The two ranges differ only in their last flag; the open one yields a name ending in -3,
        // and the closed one prints as pay:3.
        ReadOnlyList.Range closed = new ReadOnlyList.Range(3, 1, 7, false, false, 0, true);

        ConnectionId first = new ConnectionId("k", new IdPair(1, 2), ID, "pay", null, null, open, null);
        ConnectionId last = new ConnectionId("k", new IdPair(1, 2), ID, "pay", null, null, closed, null);

        assertEquals(ID + ":-3", first.getName());
        assertEquals("pay:3", last.toString());
        // same uuid, other range: not equal, but hashed alike and ordered by full name
        assertNotEquals(first, last);
        // Equal hashes mean the hash ignores the range, while equals and compareTo do not; the
        // first id sorts before the last.
        assertEquals(first.hashCode(), last.hashCode());
        assertEquals(-1, Integer.signum(first.compareTo(last)));
        // IdPair prints its second value before its first.
        assertEquals("2-1", new IdPair(1, 2).toString());
    }

    @Test
    public void anInvertedRangeIsRejected() {
        // 1 to 7 is accepted above, while 5 to 2 here must throw.
        assertThrows(IllegalArgumentException.class, () -> new ReadOnlyList.Range(0, 5, 2, false, false, 0, false));
    }
}
