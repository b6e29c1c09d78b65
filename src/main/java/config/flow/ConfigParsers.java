/*
 * Converts configuration values between delimited strings and app objects through stateless Kotlin
 * lambdas, each used through its INSTANCE. The parsers split a list string on "|;|", or on ";;"
 * when "|;|" does not occur, and break each item into fixed-size parts with
 * FontUtils.splitToFixedSize. They drop items whose key part is null or blank. The joiners and
 * serializers go the other way with joinToString and "|;|" or "|&|" separators, and two members
 * read or write JSON through org.json and Moshi.
 */
package config.flow;

import android.content.ComponentName;
import android.text.TextUtils;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import org.json.JSONObject;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import app.font.FontUtils;
import app.helpers.ComposeUtils;
import app.layout.CoreUtils;
import app.payment3.Amount;
import app.payment3.CardScheme;
import app.payment3.PropsSettings;
import app.payment3.ScopedKey;
import app.payment3.Symbol;
import app.payment2.Tier;
import id.Privilege;

public final class ConfigParsers {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        // The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged;
        // the declared return type only lets callers write throw sneakyThrow(e).
        throw (T) t;
    }

    /**
     * Parses a string of Symbol entries into a mutable list, keeping input order and skipping
     * entries with a blank first part.
     */
    public static final class SymbolListParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final SymbolListParser INSTANCE = new SymbolListParser();

        public SymbolListParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            String value = (String) o;
            // The separator is chosen per call: "p|;|q" splits on "|;|", "p;;q" on ";;", and a
            // string containing neither is one item. An empty string gives one blank item, which
            // is dropped, so the result is empty.
            Iterable v = kotlin.text.StringsKt.split(value, new String[]{!kotlin.text.StringsKt.contains(value, "|;|", false) ? ";;" : "|;|"}, false, 0);
            ArrayList collection1 = new ArrayList<>();

            for (String item : (Iterable<String>) v) {
                Symbol result = null;
                List pairs = FontUtils.splitToFixedSize(2, 6, item, null);
                String a = (String) pairs.get(0);
                String b = (String) pairs.get(1);
                // Only the first part must be non-blank; the second part may be null and is passed
                // on as is.
                if ((a != null && !kotlin.text.StringsKt.isBlank(a) ? 0 : 1) == 0) {
                    ConcurrentHashMap<String, Symbol> cache = Symbol.cache;
                    // Symbol.SymbolFactory.intern builds the Symbol from both parts; a null return
                    // is skipped just like a blank key.
                    result = Symbol.SymbolFactory.intern(a, b);
                }
                if (result != null) collection1.add(result);
            }

            return kotlin.collections.CollectionsKt.toMutableList(collection1);
        }
    }

    /**
     * Joins a set into one "|;|"-separated string in the set's iteration order, each element
     * rendered by SetItemMapper.
     */
    public static final class SetJoiner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final SetJoiner INSTANCE = new SetJoiner();

        public SetJoiner() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            // A limit of -1 means no limit in joinToString, so the "..." truncation text is never
            // added.
            return kotlin.collections.CollectionsKt.joinToString((Set) o, "|;|", "", "", -1, "...", SetItemMapper.INSTANCE);
        }
    }

    /**
     * Writes a ComponentName as package name, the separator "|¤|", then class name: package "p"
     * with class "p.C" gives "p|¤|p.C".
     */
    public static final class ComponentSerializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final ComponentSerializer INSTANCE = new ComponentSerializer();

        public ComponentSerializer() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            ComponentName v = (ComponentName) o;
            return v.getPackageName() + "|\u00a4|" + v.getClassName();
        }
    }

    /**
     * Joins a map's entries with "|&|", each entry rendered by PairRowMapper; PairParser splits
     * its input on the same "|&|".
     */
    public static final class MapEntryJoiner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final MapEntryJoiner INSTANCE = new MapEntryJoiner();

        public MapEntryJoiner() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Map me = (Map) o;
            return kotlin.collections.CollectionsKt.joinToString(me.entrySet(), "|&|", "", "", -1, "...", PairRowMapper.INSTANCE);
        }
    }

    /**
     * Joins only the map's values with "|;|", each rendered by ValueRowMapper; the keys are not
     * written.
     */
    public static final class ValuesJoiner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final ValuesJoiner INSTANCE = new ValuesJoiner();

        public ValuesJoiner() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Map me = (Map) o;
            return kotlin.collections.CollectionsKt.joinToString(me.values(), "|;|", "", "", -1, "...", ValueRowMapper.INSTANCE);
        }
    }

    public static final class JsonSerializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final JsonSerializer INSTANCE = new JsonSerializer();

        public JsonSerializer() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            PropsSettings configSettings = (PropsSettings) o;
            // The props map is copied into a mutable map before JSONObject wraps it. The result is
            // that object's compact JSON text.
            return new JSONObject(kotlin.collections.MapsKt.toMutableMap(configSettings.props)).toString();
        }
    }

    public static final class PairSerializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final PairSerializer INSTANCE = new PairSerializer();

        public PairSerializer() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Amount symbol = (Amount) o;
            // Joins the Amount's id and title, in that order, with FontUtils.joinWithSeparator.
            return FontUtils.joinWithSeparator(new Object[]{symbol.id, symbol.title});
        }
    }

    public static final class StatusSerializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final StatusSerializer INSTANCE = new StatusSerializer();

        public StatusSerializer() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            ScopedKey status = (ScopedKey) o;
            // Same pattern as PairSerializer for a ScopedKey: value first, then label.
            return FontUtils.joinWithSeparator(new Object[]{status.value, status.label});
        }
    }

    /**
     * Parses one two-part entry whose first part is a number into the value of
     * CoreUtils.createSchemeInfo.
     */
    public static final class AmountParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final AmountParser INSTANCE = new AmountParser();

        public AmountParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            List pair = FontUtils.splitToFixedSize(2, 6, (String) o, null);
            String a = (String) pair.get(0);
            String b = (String) pair.get(1);
            // The number comes first in the entry but second in the call. A first part "12" with
            // second part "x" calls createSchemeInfo("x", 12). A null or non-digit first part such
            // as "1a" gives null.
            return (a != null && TextUtils.isDigitsOnly(a) ? 1 : 0) != 0
                    ? CoreUtils.createSchemeInfo(b, Integer.valueOf(Integer.parseInt(a))) : null;
        }
    }

    /**
     * Parses a map from entries separated by "|&|"; each entry is split into a key and a value
     * with "|=|" handed to splitToFixedSize.
     */
    public static final class PairParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final PairParser INSTANCE = new PairParser();

        public PairParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Iterable pairs = kotlin.text.StringsKt.split((String) o, new String[]{"|&|"}, false, 0);
            // Presized to the entry count, or to 10 when the split result is not a Collection.
            ArrayList b = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (String item : (Iterable<String>) pairs) {
                b.add(FontUtils.splitToFixedSize(2, 4, item, "|=|"));
            }

            ArrayList b1 = new ArrayList<>();
            for (List v : (ArrayList<List>) b) {
                CharSequence key = (CharSequence) v.get(0);
                kotlin.Pair item;
                // Entries with a null or blank key are dropped; the value may be null and is kept.
                if ((key != null && !kotlin.text.StringsKt.isBlank(key) ? 0 : 1) != 0) {
                    item = null;
                } else {
                    Object first = v.get(0);
                    Object second = v.get(1);
                    item = new kotlin.Pair<>(first, second);
                }

                if (item != null) b1.add(item);
            }

            // toMap keeps the last value for a repeated key, so when two entries share a key the
            // later entry's value wins.
            return kotlin.collections.MapsKt.toMap(b1);
        }
    }

    /**
     * Parses CardScheme entries into a map keyed by each scheme's upperName, in input order.
     */
    public static final class FeatureMapParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final FeatureMapParser INSTANCE = new FeatureMapParser();

        public FeatureMapParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            String v = (String) o;
            Iterable pairs = kotlin.text.StringsKt.split(v, new String[]{!kotlin.text.StringsKt.contains(v, "|;|", false) ? ";;" : "|;|"}, false, 0);
            ArrayList b = new ArrayList<>();

            for (String val : (Iterable<String>) pairs) {
                CardScheme scheme = null;
                List parts = FontUtils.splitToFixedSize(3, 6, val, null);
                String c = (String) parts.get(0);
                String d = (String) parts.get(1);
                String key = (String) parts.get(2);
                // An entry needs non-blank first and second parts. The third part, which may be
                // null, is passed to CardScheme as its fourth argument.
                if ((c != null && !kotlin.text.StringsKt.isBlank(c) ? 0 : 1) == 0 && (d != null && !kotlin.text.StringsKt.isBlank(d) ? 0 : 1) == 0) {
                    scheme = new CardScheme(c, d, null, key, 4);
                }
                if (scheme != null) b.add(scheme);
            }

            int mapCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(b, 10));
            // The map starts with room for at least 16 entries; only larger inputs get the
            // capacity mapCapacity derives from the count.
            int capacity = mapCapacity < 16 ? 16 : mapCapacity;
            Map result = new LinkedHashMap<>(capacity);

            for (Object item : b) {
                // A later scheme with the same upperName replaces the earlier value but keeps the
                // earlier key's place in the LinkedHashMap order.
                result.put(((CardScheme) item).upperName, item);
            }

            return result;
        }
    }

    /**
     * Parses one entry into a ComponentName, returning null unless both the package and class
     * parts are non-blank.
     */
    public static final class ComponentParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final ComponentParser INSTANCE = new ComponentParser();

        public ComponentParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            List pair = FontUtils.splitToFixedSize(2, 6, (String) o, null);
            String a = (String) pair.get(0);
            String b = (String) pair.get(1);
            return (a != null && !kotlin.text.StringsKt.isBlank(a) ? 0 : 1) == 0 && (b == null || kotlin.text.StringsKt.isBlank(b) ? 1 : 0) == 0
                    ? new ComponentName(a, b) : null;
        }
    }

    /**
     * Parses Privilege entries into a set, with the second part of each entry choosing the Tier.
     */
    public static final class GatewayParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final GatewayParser INSTANCE = new GatewayParser();

        public GatewayParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            String v = (String) o;
            Iterable pairs = kotlin.text.StringsKt.split(v, new String[]{!kotlin.text.StringsKt.contains(v, "|;|", false) ? ";;" : "|;|"}, false, 0);
            ArrayList b = new ArrayList<>();

            for (String item : (Iterable<String>) pairs) {
                Privilege privilege = null;
                List str = FontUtils.splitToFixedSize(2, 6, item, null);
                String a = (String) str.get(0);
                String b1 = (String) str.get(1);
                if ((a != null && !kotlin.text.StringsKt.isBlank(a) ? 0 : 1) == 0) {
                    // The tier test ignores case and handles null. "local" or "LOCAL" gives
                    // Tier.LOCAL, while any other second part, including a missing one, gives
                    // Tier.REMOTE.
                    privilege = ComposeUtils.parseIdentifier(a, kotlin.text.StringsKt.equals(b1, "local", true) ? Tier.LOCAL : Tier.REMOTE);
                }
                if (privilege != null) b.add(privilege);
            }

            // toSet drops duplicates by Privilege equality and keeps first-seen order.
            return kotlin.collections.CollectionsKt.toSet(b);
        }
    }

    /**
     * Parses a single entry into a ScopedKey through ScopedKey.ScopedKeyFactory.intern, or returns
     * null when the first part is null or blank.
     */
    public static final class StatusParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final StatusParser INSTANCE = new StatusParser();

        public StatusParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            String v = (String) o;
            ScopedKey key = null;
            List pair = FontUtils.splitToFixedSize(2, 6, v, null);
            String a = (String) pair.get(0);
            String b1 = (String) pair.get(1);
            if ((a == null || kotlin.text.StringsKt.isBlank(a) ? 1 : 0) == 0) {
                ConcurrentHashMap<String, ScopedKey> cache = ScopedKey.cache;
                key = ScopedKey.ScopedKeyFactory.intern(a, b1);
            }
            return key;
        }
    }

    public static final class MoshiMapParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final MoshiMapParser INSTANCE = new MoshiMapParser();

        public MoshiMapParser() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            String v = (String) o;
            // Moshi reads the JSON as a Map<String, String>. The type is built as a parameterized
            // Type because the generic arguments are erased at runtime.
            Type mapType = Types.newParameterizedType(Map.class, String.class, String.class);
            // A new Moshi instance is built on every call. Malformed JSON raises an IOException,
            // which is rethrown unchecked. A JSON null literal makes fromJson return null, which
            // is replaced by kotlin.collections.MapsKt.emptyMap().
            Moshi moshi = new Moshi.Builder().build();
            Map result;
            try {
                result = (Map) moshi.adapter(mapType).fromJson(v);
            } catch (IOException e) {
                throw ConfigParsers.<RuntimeException>sneakyThrow(e);
            }
            return result == null ? kotlin.collections.MapsKt.emptyMap() : result;
        }
    }

    /**
     * Joins a list with "|;|" in list order, each element rendered by PairToArray; the -1 limit
     * again means no truncation.
     */
    public static final class ListJoiner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final ListJoiner INSTANCE = new ListJoiner();

        public ListJoiner() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            return kotlin.collections.CollectionsKt.joinToString((List) o, "|;|", "", "", -1, "...", PairToArray.INSTANCE);
        }
    }
}
