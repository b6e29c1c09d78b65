package app.payment;

import app.payment2.Tier;
import app.connect.ConnectionId;
import java.util.concurrent.TimeUnit;

/**
 * Shared durations in nanoseconds, computed once at class load: 10 min = 600,000,000,000, 2 min =
 * 120,000,000,000, 6 h = 21,600,000,000,000.
 */
public final class StoreTimeouts {
    public static final long SIX_HOURS_NANOS;
    public static final long TEN_MINUTES_NANOS;
    public static final long TWO_MINUTES_NANOS;

    static {
        TimeUnit nanos = TimeUnit.NANOSECONDS;
        TimeUnit minutes = TimeUnit.MINUTES;
        TEN_MINUTES_NANOS = nanos.convert(10, minutes);
        TWO_MINUTES_NANOS = nanos.convert(2, minutes);
        SIX_HOURS_NANOS = nanos.convert(6, TimeUnit.HOURS);
    }

    /**
     * The ages, in milliseconds, that RemoteMessageTracker compares with System.currentTimeMillis()
     * minus a record's expiry stamp: a local record still waiting for its remote counterpart (ten
     * minutes), a tracked key in the pending map (two minutes), and any record it validates (six
     * hours).
     */
    public static final long PENDING_MAX_AGE = TimeUnit.NANOSECONDS.toMillis(TEN_MINUTES_NANOS);
    public static final long TRACKED_MAX_AGE = TimeUnit.NANOSECONDS.toMillis(TWO_MINUTES_NANOS);
    public static final long RECORD_MAX_AGE = TimeUnit.NANOSECONDS.toMillis(SIX_HOURS_NANOS);

    // An even expiry value marks a remote connection; anything else is local.
    public static final Tier resolveLocality(ConnectionId connectionId) {
        // A negative odd expiry gives a remainder of -1, so it also counts as local.
        return (connectionId == null || connectionId.expiry == null || connectionId.expiry.longValue() % 2 != 0) ? Tier.LOCAL : Tier.REMOTE;
    }
}
