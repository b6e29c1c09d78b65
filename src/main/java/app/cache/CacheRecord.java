package app.cache;

import app.common2.ServerTime;

import app.log.CallerInfo;
import app.log.LogRequest;

import app.payment3.Revision;

import id.Expirable;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.math.MathKt;

public final class CacheRecord implements CacheEntry {

    public final long expiresAt;
    public final Revision window;
    public final String key, name;
    public final int limit, priority;
    public final long lifetimeMillis;
    public final boolean safeModeRequested;


    public CacheRecord(final String name, int limit, long lifetimeMillis, Revision window, boolean safeMode) {
        super();
        this.name = name;
        this.window = window;
        this.key = name;
        this.priority = window.revision;
        // Limit is clamped to 2..20, e.g. 1 gives 2 and 50 gives 20.
        this.limit = (limit < 2 ? 2 : (Math.min(limit, 20)));
        // Lifetime is clamped to one minute .. one day before expiry is derived, e.g. 30000
        // becomes 60000.
        lifetimeMillis = lifetimeMillis < 60000L ? 60000L : lifetimeMillis;
        lifetimeMillis = lifetimeMillis > 86400000L ? 86400000L : lifetimeMillis;
        this.lifetimeMillis = lifetimeMillis;
        // Window must not be null here. E.g. start 1000 with lifetime 60000 expires at 61000.
        this.expiresAt = window.startedAt + lifetimeMillis;
        this.safeModeRequested = safeMode;
    }

    // bit 8 of defaults replaces the revision with a default one; safe mode is never requested
    public CacheRecord(final String name, int limit, long lifetimeMillis, Revision window, int defaults) {
        // A null window is only accepted when bit 8 is set, as with 24.
        this(name, limit, lifetimeMillis, (defaults & 8) != 0 ? Revision.Companion.createDefault(Revision.Companion, null, 3) : window, false);
    }


    /**
     * Records are shown under their key.
     */
    @Override
    public String getDisplayName() {
        return key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public boolean isExpiredAt(long time) {
        // Expiry is inclusive: at exactly expiresAt the record is already expired.
        return time >= expiresAt;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public boolean getSafeMode() {
        // A requested safe mode lapses on its own once the record expires.
        return (safeModeRequested && !Expirable.isExpired(this));
    }

    @Override
    public Revision getTimeSource() {
        return window;
    }

    @Override
    public Revision getRevision() {
        return window;
    }


    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof CacheRecord))
            return false;
        if (object == this)
            return true;
        final CacheRecord that = (CacheRecord) object;
        // Safe mode is not compared; priority and expiry follow from the window. hashCode uses the
        // same fields.
        return Objects.equals(this.name, that.name)
            && (this.limit == that.limit)
            && (this.lifetimeMillis == that.lifetimeMillis)
            && Objects.equals(this.window, that.window);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, limit, lifetimeMillis, window);
    }


    @Override
    public Map<String, Object> toFields(final LogRequest whatever, final CallerInfo caller) {
        // Fields are only produced in safe mode; otherwise null is returned.
        if (getSafeMode()) {
            return MapsKt.mapOf(new Pair[]{
                new Pair<>("__BB90B7B58B59DA35334C0D09D1CACC40__", name),
                new Pair<>("__595736F633D21CEC04524A59C874817563700961EF87F66F13E09CC5ADB6360C__", priority),
                new Pair<>("__E5F34F9F1951C65202E97B827664972C836A8C60C887B63C49543DD1EDDD3915__", expiresAt)
            });
        }
        return null;
    }


    @Override
    public int compareTo(Expirable that) {
        // validTo decides first and revision only on a tie; a zero result makes a TreeSet keep
        // just one of the two.
        int diff = MathKt.getSign(that.getRevision().validTo - this.window.validTo);
        if (diff == 0) {
            diff = MathKt.getSign(that.getRevision().revision - this.priority);
        }
        return diff;
    }


    @Override
    public String toString() {
        final String info = (name + ": " + window + " <= " + ServerTime.Companion.toISO8601(expiresAt));
        // Expired shows [~..], revision at or over limit <..>, no safe mode [..], otherwise <?..>.
        return (Expirable.isExpired(this) ? "[~" + info + ']' : (priority >= limit ? '<' + info + '>' : (!getSafeMode() ? '[' + info + ']' : "<?" + info + '>')));
    }

}
