/*
 * Formatter whose Android Resources follow its own locale. The resources field is filled by
 * ResourcesProvider on the first getResources2 call and reused after that. The provider reads
 * owner, which is assigned in the constructor after the lazy is created; this works because the
 * provider runs only on first access.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.format.LocaleFormatter;
import app.payment2.Country;
import id.AmountFormatter;

import java.util.Locale;

public final class LocalizedResources extends LocaleFormatter implements AmountFormatter {

    /**
     * PUBLICATION mode lets several threads run the provider at once on first access; the first
     * value stored wins, and every later read returns it.
     */
    public final kotlin.Lazy resources = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ResourcesProvider());

    public final LocaleProvider owner;

    public LocalizedResources(LocaleProvider owner, int digits, Locale locale){
        super(locale, digits, 30);

        this.owner = owner;

        Country.Countries.findByAny(this.locale, null);

    }

    public final Resources getResources2(){
        return (Resources) resources.getValue();
    }

    // Resolves resources for the formatter's locale, falling back to the stored locale.
    final class ResourcesProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        ResourcesProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            LocaleProvider provider = owner;
            Locale target = locale;

            Resources res = null;
            Context context = provider.settings.getApplication();

            // The target is the formatter's locale, or the owner's stored locale when that is
            // null; a target equal to the system locale takes the resource source's Resources,
            // falling back to the application context's.
            if (target == null) target = provider.storedLocale();
            if (kotlin.jvm.internal.Intrinsics.areEqual(LocaleProvider.systemLocale(), target)) {
                res = provider.settings.getResourceSource().getResources();
                if (res == null) {
                    res = context.getResources();
                }
            } else  {
                Resources resources = provider.settings.getResourceSource().getResources();

                // Otherwise the base configuration comes from the resource source, or from the
                // application resources when the source supplies none.
                Configuration config = (resources != null) ? resources.getConfiguration() : null;
                if (config == null) {
                    config = provider.settings.getApplication().getResources().getConfiguration();
                }

                if (target == null) {
                    target = provider.storedLocale();
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual(LocaleProvider.systemLocale(), target)) {
                    // The configuration is copied before setLocale so the source's own
                    // configuration stays unchanged; with a system locale of en-US and a target of
                    // de-DE, only the copy becomes German.
                    config = new Configuration(config);
                    config.setLocale(target);
                }
                Context ctx = context.createConfigurationContext(config);
                res = ctx.getResources();
            }
            return res;
        }
    }
}
