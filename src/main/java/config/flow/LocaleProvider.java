/*
 * Resolves the flow's locale for ConfigFlow's locale Lazy. It uses the delegate's locale when set,
 * and the host preferences' default locale otherwise.
 */
package config.flow;

import java.util.Locale;

public final class LocaleProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ConfigFlow owner;

    public LocaleProvider(ConfigFlow configFlow) {
        super(0);
        this.owner = configFlow;
    }

    @Override
    public final Object invoke() {
        Locale locale = this.owner.delegate.getLocale();
        if (locale == null) {
            locale = this.owner.sdkContext.getPreferences().getDefaultLocale();
        }

        return locale;
    }
}
