/*
 * Checks ServerTime's mapping with a server sample of 10 000 taken at local time 7 000, which is a
 * skew of 3 000 ms.
 */
package app.common2;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The clock-skew rules that map local times onto the server clock (request times, token expiry).
 */
public class ServerTimeTest {

    @Test
    public void localTimeIsShiftedByTheSkew() {
        ServerTime time = new ServerTime("t", 10_000L, 7_000L);
        // 7 500 is 500 after the local sample, so the result is 10 000 + 500 = 10 500, and the 3
        // 000 ms skew reads as 3 seconds.
        assertEquals(10_500L, time.toServerTime(7_500L));
        assertEquals(3L, time.diffIn(TimeUnit.SECONDS));
    }

    @Test
    public void timeBeforeTheSampleMapsToTheServerSample() {
        ServerTime time = new ServerTime("t", 10_000L, 7_000L);
        // 6 000 comes before the local sample, so the result is clamped to the server sample 10
        // 000 rather than 9 000.
        assertEquals(10_000L, time.toServerTime(6_000L));
    }

    @Test
    public void unknownServerTimeLeavesLocalTimeAlone() {
        // A server time of 0 is expected to apply no shift and a zero skew.
        ServerTime time = new ServerTime("t", 0L, 7_000L);
        assertEquals(7_500L, time.toServerTime(7_500L));
        assertEquals(0L, time.diffIn(TimeUnit.MILLISECONDS));
    }
}
