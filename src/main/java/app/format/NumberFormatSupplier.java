/*
 * Lazily supplies the plain number format of the owner's locale, for the lazy that LocaleFormatter
 * builds in its constructor.
 */
package app.format;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NumberFormatSupplier extends Lambda<Object> implements Function0<Object> {
    public final LocaleFormatter owner;

    public NumberFormatSupplier(LocaleFormatter owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return NumberFormat.getNumberInstance(this.owner.locale);
    }
}
