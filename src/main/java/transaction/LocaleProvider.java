/*
 * Supplies the locale for a transaction flow: the delegate's locale when it is set, otherwise the
 * default locale from the host preferences. Both are read on every call, so changes to either show
 * up at once.
 */
package transaction;

import java.util.Locale;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocaleProvider extends Lambda implements Function0 {
    public final TransactionFlow owner;

    public LocaleProvider(TransactionFlow transactionFlow) {
        super(0);
        this.owner = transactionFlow;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Locale locale = this.owner.delegate.getLocale();
        return locale == null ? this.owner.hostConfig.getPreferences().getDefaultLocale() : locale;
    }
}
