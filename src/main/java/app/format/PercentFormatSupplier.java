/*
 * Lazily builds the owner locale's percent format, fixed at exactly two fraction digits, for
 * LocaleFormatter.getPercentFormat; the owning lazy keeps the first result.
 */
package app.format;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PercentFormatSupplier extends Lambda<Object> implements Function0<Object> {
    public final LocaleFormatter owner;

    public PercentFormatSupplier(LocaleFormatter owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        NumberFormat percentFormat = NumberFormat.getPercentInstance(this.owner.locale);
        percentFormat.setMinimumFractionDigits(2);
        percentFormat.setMaximumFractionDigits(2);
        return percentFormat;
    }
}
