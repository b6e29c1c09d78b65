/*
 * Keeps metric values in memory: numbers and counts in one map, non-blank strings in another.
 * Writes land only while the metric is enabled, and disabling empties both maps, so values live
 * only between setEnabled(true) and setEnabled(false). Every method locks the metric itself.
 */
package app.metrics;

import app.font.FontUtils;
import kotlin.Unit;

import java.util.HashMap;

public final class MapMetric implements Metric {
    public final String name;
    /**
     * Maps a key to a Long. setLong and increment share this map, so setLong("n", 10L) followed by
     * increment("n") leaves 11.
     */
    public final HashMap counters = new HashMap<>();
    public final HashMap attributes = new HashMap<>();
    public boolean enabled = false;

    public MapMetric(String name) {
        this.name = name;
    }

    @Override
    public void setString(String key, String value) {
        synchronized (this) {
            if (isEnabled()) {
                // A failed put is swallowed, so a write never throws to the caller.
                try {
                    boolean z = value == null
                            || kotlin.text.StringsKt.isBlank(value);
                    // Null or blank strings are ignored and leave any earlier value under that
                    // key.
                    if (!z)
                        attributes.put(key, value);
                } catch (Exception e) {
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public Metric combine(Metric other) {
        return kotlin.jvm.internal.Intrinsics.areEqual(this, other) || other == null
                ? this
                : new CompositeMetric(this, other);
    }

    @Override
    public void setLong(String key, Long value) {
        synchronized (this) {
            if (isEnabled()) {
                try {
                    if (value != null)
                        this.counters.put(key, value);
                } catch (Exception e) {
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void increment(String key) {
        synchronized (this) {
            if (isEnabled()) {
                try {
                    HashMap counters = this.counters;
                    Long put = (Long) counters.get(key);
                    long l = 0L;
                    // A missing key counts from zero: an absent key becomes 1, and a stored 3
                    // becomes 4.
                    l += put != null ? put : l;
                    counters.put(key, l + 1L);
                } catch (Exception e) {
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public boolean isEnabled() {
        synchronized (this) {
            return this.enabled;
        }
    }

    @Override
    public void setEnabled(boolean metric) {
        synchronized (this) {
            // Stopping drops everything collected, so the next start begins from empty maps.
            // Enabling twice keeps what is stored.
            if (!metric) {
                this.counters.clear();
                this.attributes.clear();
            }
            this.enabled = metric;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public String toString() {
        // The description lists both maps along with the enabled state.
        return FontUtils.describeWithArgs(this, new Object[]{
                this.counters,
                this.attributes
        }, this.isEnabled());
    }
}
