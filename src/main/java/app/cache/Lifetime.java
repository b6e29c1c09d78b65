package app.cache;

import app.font.FontUtils;

import java.util.concurrent.TimeUnit;

public final class Lifetime {


    public final int count;
    public final long durationMillis;


    public Lifetime(final int count, final long duration, final TimeUnit origin) {
        super();
        this.count = count;
        // Converted to milliseconds, e.g. 2 MINUTES gives 120000; finer units truncate.
        this.durationMillis = (TimeUnit.MILLISECONDS.convert(duration, origin));
    }

    // each set bit of defaults replaces its argument: 1 -> 3, 2 -> one hour, 4 -> milliseconds
    public Lifetime(final int count, final long duration, final TimeUnit origin, final int defaults) {
        // E.g. defaults 7 gives count 3 and 3600000 ms whatever was passed.
        this((defaults & 1) != 0 ? 3 : count, (defaults & 2) != 0 ? 3600000L : duration, (defaults & 4) != 0 ? TimeUnit.MILLISECONDS : origin);
    }


    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{count, durationMillis}, false);
    }

}
