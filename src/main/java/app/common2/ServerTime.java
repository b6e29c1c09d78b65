/*
 * Pairs a server time with the local time at which it was observed, under a key used for equality.
 * The difference between them maps local times onto server time. A serverMillis of 0 means there
 * is no server time: diffIn then returns 0 and toServerTime returns its input unchanged. All
 * formatting goes through one shared UTC ISO 8601 SimpleDateFormat, which each caller locks.
 */
package app.common2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ServerTime {

    public static final SimpleDateFormat ISO_FORMAT;
    public final String key;
    public final long serverMillis;
    public final long localMillis;

    static {
        // The pattern writes a literal Z, so the UTC time zone set below must stay for that suffix
        // to be true.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        ISO_FORMAT = simpleDateFormat;
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public ServerTime(String key, long serverMillis, long localMillis) {
        this.key = key;
        this.serverMillis = serverMillis;
        this.localMillis = localMillis;
    }

    /**
     * The formatter under the name of the Kotlin companion object.
     */
    public static final DateFormatter Companion = new DateFormatter();

    public static final class DateFormatter {
        /**
         * The time as ISO 8601 text, the same as format.
         */
        public static String toISO8601(long millis) {
            return format(millis);
        }

        /** The time as ISO 8601 text (TimeCheck's log line), the same as format. */
        public static String formatTime(long millis) {
            return format(millis);
        }

        public static String format(long millis) {
            DateFormat format = ServerTime.ISO_FORMAT;
            // SimpleDateFormat is not thread-safe
            synchronized (format) {
                return format.format(new Date(millis));
            }
        }
    }

    public final long diffIn(TimeUnit timeUnit) {
        long server = this.serverMillis;
        // Positive when the server is ahead. For example, server 10000 and local 4000 give 6 in
        // SECONDS; convert truncates toward zero.
        return server != 0 ? timeUnit.convert(server - this.localMillis, TimeUnit.MILLISECONDS) : 0;
    }

    public final long toServerTime(long millis) {
        long server = this.serverMillis;
        if (server != 0) {
            // Local time elapsed since the observation, clamped to 0 so that earlier times map to
            // exactly serverMillis. With local 4000 and server 10000, millis 5500 gives 11500 and
            // millis 3000 gives 10000.
            long elapsed = millis - this.localMillis;
            if (elapsed < 0) {
                elapsed = 0;
            }
            millis = elapsed + server;
        }
        return millis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ServerTime)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Equality and hashCode depend only on key. hashCode needs key to be non-null or it throws
        // NullPointerException.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.key, ((ServerTime) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        StringBuilder sb = new StringBuilder();
        long server = this.serverMillis;
        String stringDateTime = ServerTime.DateFormatter.format(server);
        sb.append(stringDateTime);
        // The key is appended only when it differs from the formatted server time.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(stringDateTime, this.key)) {
            sb.append(" / ");
            sb.append(this.key);
        }
        // Skew is in whole seconds, so a difference under one second adds nothing. Otherwise the
        // text ends like " - skew: 6 seconds: " followed by the formatted local time.
        long skew = diffIn(timeUnit);
        if (skew != 0) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(" - skew: ");
            sb2.append(skew);
            sb2.append(" ");
            String string;
            string = timeUnit.name();
            sb2.append(string.toLowerCase(Locale.US));
            sb2.append(": ");
            sb2.append(ServerTime.DateFormatter.format(this.localMillis));
            sb.append(sb2.toString());
        }
        return sb.toString();
    }
}
