/*
 * Wraps a string-to-string settings map as a named, revisioned Item and reads NFC tap options from
 * it. The constructor copies the map into a TreeMap, so keys stay sorted and later edits to the
 * caller's map are not seen. withRevision builds a new instance over the same entries.
 * getNfcOptions parses two keys and returns null when neither yields a value.
 */
package app.payment3;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.common2.Named;
import app.font.FontUtils;
import app.payment2.Alignment;
import app.payment2.ScreenRotation;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

// any key/value pairs
public final class PropsSettings implements Named, Item {

    public final TreeMap<String, String> props;
    public final Revision limits;
    public final String label;
    public final String key;

    public PropsSettings(final Map<String, String> map) {
        this(map, Revision.DEFAULT);
    }

    public PropsSettings(Map<String, String> props, Revision revision) {
        super();
        this.limits = revision;
        this.label = "props";
        this.key = "props";
        // A null map counts as empty.
        if (props == null) props = (Map) kotlin.collections.MapsKt.emptyMap();
        this.props = new TreeMap<>(props);
    }

    @Override
    public Revision getTimeSource() {
        return limits;
    }

    @Override
    public Revision getRevision() {
        return limits;
    }

    @Override
    public Item withRevision(Revision revision) {
        return new PropsSettings(props, revision);
    }

    @Override
    public String getDisplayName() {
        return key;
    }

    @Override
    public Integer compareIdentity(Item item) {
        // The cast means item must be a PropsSettings; any other Item type throws
        // ClassCastException.
        int id = 0;
        return FontUtils.valueIfDiffers(id, props, ((PropsSettings) item).props);
    }

    @Override
    public String getName() {
        return label;
    }

    public NfcOptions getNfcOptions() {
        Alignment where = null;
        Boolean front = null;

        // interpret
        String whereOption = props.get("NFC_TAP_WHERE");
        // A blank value is skipped like a missing one. Otherwise the trimmed, US-upper-cased text
        // must name an Alignment constant: for example, " x " is tried as "X", and a failed lookup
        // leaves where null.
        if (whereOption != null && !StringsKt.isBlank(whereOption)) {
            try {
                where = Alignment.valueOf(StringsKt.trim(whereOption).toString().toUpperCase(Locale.US));
            } catch (final Exception e) {
                // no match
                where = null;
            }
        }
        Object frontOption = props.get("NFC_FRONT");
        if (frontOption != null) {
            // parseBoolean gives true only for "true" in any case, so any other present value,
            // even "yes", sets front to false rather than leaving it null.
            front = Boolean.parseBoolean(frontOption.toString());
        }

        // result
        return (where == null && front == null) ? null
                : new NfcOptions(ScreenRotation.PORTRAIT, where, front);
    }

    @Override
    public String toString() {
        return FontUtils.describeWithArgs(this, new Object[]{this.props}, false);
    }

    public final static PropsSettings EMPTY = new PropsSettings((Map) kotlin.collections.MapsKt.emptyMap());
}
