/*
 * Resolves a locale in up to three steps, each tried only when the one before gives null: the
 * delegate's fallback locale, then the locale stored in settings, then the flow's user locale.
 */
package transaction;

import java.util.Locale;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocaleSupplier extends Lambda implements Function0 {
    public final TransactionFlow context;

    public LocaleSupplier(TransactionFlow context) {
      super(0);
      this.context = context;
    }

    @Override
    public final Object invoke() {
      Locale localizer = this.context.delegate.getFallbackLocale();
      if (localizer == null) {
        localizer = (Locale) this.context.hostConfig.getSettings().localeProperty.read();
        if (localizer == null) {
          localizer = this.context.userLocale();
        }
      }

      return localizer;
    }
  }
