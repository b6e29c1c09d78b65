/*
 * Lazily supplies the locale that LoginFlowContext exposes: the resolution's locale when it is
 * non-null, otherwise the host preferences' default locale.
 */
package login.flow;

import java.util.Locale;

public final class LocaleProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final LoginFlowContext flowContext;

    public LocaleProvider(LoginFlowContext flowContext) {
        super(0);
        this.flowContext = flowContext;
    }

    @Override
    public final Object invoke() {
        Locale locale = this.flowContext.resolution.getLocale();

        return locale != null
                ? locale
                : this.flowContext.host.getPreferences().getDefaultLocale();
    }

}
