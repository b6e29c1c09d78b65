package app.cache;

import app.common2.NullSafeToString;

import app.font.FontUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.ArraysKt;

public final class RecordSerializer extends Lambda implements Function1 {


    public static final RecordSerializer SERIALIZER = new RecordSerializer();

    public RecordSerializer() {
        super(1);
    }


    @Override
    public Object invoke(Object value) {
        final CacheRecord record = ((CacheRecord) value);
        // Field order must match RecordParser. The safe-mode flag is not written, so reloaded
        // records start without it.
        return ArraysKt.joinToString(new Object[]{
            record.getName(),
            record.limit,
            record.lifetimeMillis,
            FontUtils.joinWithSeparator(new Object[]{
                record.getRevision().startedAt,
                record.getRevision().validFrom,
                record.getRevision().validTo,
                record.getRevision().revision,
                record.getRevision().source.name(),
                record.getRevision().destination.name()
            })
        }, "|;|", "", "", -1, "...", NullSafeToString.INSTANCE);
    }


}
