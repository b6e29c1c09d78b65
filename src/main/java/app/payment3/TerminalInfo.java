/*
 * Holds one terminal record as an immutable value: an id, a tag, a name, a printable location,
 * time zone text and an enabled flag, exposed through the Record and FieldMapper interfaces.
 * Records sort by name, ignoring case, and equality checks every constructor field. The time zone
 * is resolved from timeZoneName only when timeZone is first read, and toFields reports only the id
 * and the tag for logging.
 */
package app.payment3;

import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import app.font.FontUtils;
import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogRequest;
import app.payment2.Record;

public final class TerminalInfo implements Record, FieldMapper {

    public final long id;
    public final String tag;
    public final String name;
    public final PrintableLine location;

    public final String timeZoneId;
    public final String shortName;
    public final boolean enabled;

    public final String timeZoneName;
    public final kotlin.Lazy timeZone;

    public TerminalInfo(final long id, final String tag, final String name,
                        final String timeZoneName, final PrintableLine location,
                        final String timeZoneId, final String shortName, final boolean enabled) {
        super();
        this.id = id;
        this.tag = tag;
        this.name = name;
        this.location = location;
        this.timeZoneId = timeZoneId;
        this.shortName = shortName;
        this.enabled = enabled;
        this.timeZoneName = timeZoneName;
        // resolves the time zone on first use; null without a zone name
        final class TimeZoneLoader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            TimeZoneLoader() {
                super(0);
            }

            @Override
            public final TimeZone invoke() {
                try {
                    String zone00 = TerminalInfo.this.timeZoneName;
                    // TimeZone.getTimeZone does not fail on an unknown id but returns GMT, so a
                    // misspelled name yields GMT rather than null; null comes only from a missing
                    // name or a thrown error.
                    return zone00 != null ? TimeZone.getTimeZone(zone00) : null;
                } catch (final Throwable t) {
                    return null;
                }
            }
        }
        // NONE mode takes no lock when the value is first computed.
        this.timeZone = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new TimeZoneLoader());
    }

    @Override
    public int compareTo(final Record r) {
        // Compares names ignoring case, so "abc" and "ABC" order as equal; this record's name must
        // be non-null.
        return this.name.compareToIgnoreCase(r.getName());
    }

    @Override
    public boolean equals(final Object other) {
        return equalsTerminal(this, other, true);
    }

    /**
     * Equal when other is a TerminalInfo with the same fields (the lazily resolved time zone
     * aside); same reports whether the same instance counts as equal at once.
     */
    private static boolean equalsTerminal(final TerminalInfo info, final Object other, final boolean same) {
        // With same set to false, a record passed as its own other still goes through the full
        // field comparison; equals always passes true.
        if (same && info == other) {
            return true;
        }
        if (!(other instanceof TerminalInfo)) {
            return false;
        }
        final TerminalInfo that = (TerminalInfo) other;
        // The lazy timeZone is left out because it is derived from timeZoneName, which is
        // compared.
        return info.id == that.id && info.enabled == that.enabled && Objects.equals(info.tag, that.tag)
                && Objects.equals(info.name, that.name) && Objects.equals(info.location, that.location)
                && Objects.equals(info.timeZoneId, that.timeZoneId) && Objects.equals(info.shortName, that.shortName)
                && Objects.equals(info.timeZoneName, that.timeZoneName);
    }

    @Override
    public final long getId() {
        return this.id;
    }

    /** The postal address (location), as the kernel's terminal text formats it. */
    public final PrintableLine getAddress() {
        return this.location;
    }


    /**
     * getCategory and getAddress return the same location object.
     */
    @Override
    public PrintableLine getCategory() {
        return this.location;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean isActive() {
        return this.enabled;
    }

    @Override
    public int hashCode() {
        // Hashes id, tag and name, a subset of the fields that equals compares, so equal records
        // always share a hash.
        return Objects.hash(this.id, this.tag, this.name);
    }

    @Override
    public Map<String, Object> toFields(LogRequest logRequest, CallerInfo callerInfo) {
        // Gives the logger only the id and the tag, each under its fixed key; the name, the
        // location and the time zone fields are not logged.
        return kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair("__8D22223BC73530C83DC38BF8D9C55D30__", id),
                new kotlin.Pair("__9E31F5B4E6F5F3B5EE3C41FFD771D917F8F3805DE593AE50E9A6CAF47A829967__", tag)
        );
    }

    @Override
    public String getDescription() {
        return tag;
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.id, this.tag, this.name}, false);
    }
}
