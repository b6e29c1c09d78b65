package app.cache;

import android.text.TextUtils;

import app.font.FontUtils;

import app.payment3.Revision;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import preference.ParseVersion;

/**
 * Reads name, limit, lifetime and revision separated by "|;|", in RecordSerializer's order;
 * returns null on a blank or non-numeric field or when the revision does not parse.
 */
public final class RecordParser extends Lambda implements Function1 {


    public static final Function1<String, CacheRecord> PARSER = new RecordParser();

    public RecordParser() {
        super(1);
    }


    @Override
    public Object invoke(Object value) {
        CacheRecord out = null;
        String in = (String) value;
        final List<String> p = FontUtils.splitToFixedSize(4, 4, in, "|;|");
        final String name = p.get(0);
        final String sub = p.get(1);
        final String life = p.get(2);
        final String rev = p.get(3);
        if ((name == null) || (StringsKt.isBlank(name)) || (sub == null) || (StringsKt.isBlank(sub)) || (!TextUtils.isDigitsOnly(sub)) || (life == null) || (StringsKt.isBlank(life)) || (!TextUtils.isDigitsOnly(life)) || (rev == null) || (StringsKt.isBlank(rev))) {
            return out;
        }
        final ParseVersion intl = ParseVersion.INSTANCE;
        final Revision revision = ((Revision) intl.invoke(rev));
        if (revision != null) {
            // Defaults 16 keeps the parsed revision and leaves safe mode off; limit and lifetime
            // are clamped again.
            out = new CacheRecord(
                name,
                Integer.parseInt(sub),
                Long.parseLong(life),
                revision,
                16
            );
        }
        return out;
    }


}
