/*
 * Lazily yields the pattern string of the owner's short time format for LocaleFormatter's time
 * pattern lazy, or null when that format is not a SimpleDateFormat.
 */
package app.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimePatternSupplier extends Lambda<Object> implements Function0<Object> {

    public final LocaleFormatter owner;

    public TimePatternSupplier(LocaleFormatter owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        DateFormat format = this.owner.timeFormat;
        // Other DateFormat subclasses have no toPattern, so they fall through to a null result.
        if (!(format instanceof SimpleDateFormat)) {
            format = null;
        }

        SimpleDateFormat simpleFormat = (SimpleDateFormat)format;
        return simpleFormat != null ? simpleFormat.toPattern() : null;
    }
}
