/*
 * Holds a name, a card scheme and a locale, and derives a LocaleKey from them lazily on the first
 * read of resolved. The key starts from ElementFactory.keyFor with the name's first three
 * characters. It then takes the scheme's upper-cased name as currency and this locale, and builds
 * a new key only where a part differs.
 */
package app.payment3;

import dsl.ElementFactory;
import app.font.FontUtils;
import app.format.LocaleKey;

import java.util.Locale;
import java.util.Objects;

public final class LocalizedName
{
    public final CardScheme type;
    /**
     * Derived from the other three fields, so it is left out of equals, hashCode and toString.
     */
    public final kotlin.Lazy resolved;
    public final Locale locale;
    public final String name;


    public LocalizedName()
    {
        this(null, null, null);
    }


    public LocalizedName(String name, CardScheme type, Locale locale)
    {
        this.name = name;
        this.type = type;
        this.locale = locale;
        final class Resolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
        {
            public Resolver()
            {
                super(0);
            }


            @Override
            public final Object invoke()
            {
                String name2 = LocalizedName.this.name;
                String name3 = null;
                // Names shorter than three characters, such as "AB", give a null prefix; "Gold"
                // gives "Gol".
                String prefix = (name2 != null && name2.length() >= 3)
                                ? name2.substring(0, 3)
                                : null;
                LocaleKey result = ElementFactory.keyFor(prefix, null, 6);

                CardScheme type = LocalizedName.this.type;
                String name = (type != null)
                              ? type.upperName
                              : null;
                if (name != null) {
                    // The scheme name is used only when kotlin.text.StringsKt.Q rejects it. It is upper-cased
                    // with Locale.ROOT so the result does not depend on the device locale.
                    if (!kotlin.text.StringsKt.isBlank(name)) {
                        name3 = name;
                    }
                    if (name3 != null) {
                        name3 = name3.toUpperCase(Locale.ROOT);
                    }
                }

                // A null or blank scheme name leaves name3 null, so a non-null currency from
                // keyFor is replaced with null here.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(result.currency, name3)) {
                    result = ElementFactory.keyOf(result.country, name3, result.locale);
                }

                Locale locale2 = LocalizedName.this.locale;
                // A null locale field likewise overrides a non-null locale from keyFor.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(locale2, result.locale)) {
                    result = ElementFactory.keyOf(result.country, result.currency, locale2);
                }

                return result;
            }
        }
        // PUBLICATION lets concurrent first readers each run the Resolver but publishes only the
        // first result, so running it more than once must be harmless.
        this.resolved = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new Resolver());
    }


    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof LocalizedName)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        String value = this.name;
        String other = ((LocalizedName) obj).name;
        return kotlin.jvm.internal.Intrinsics.areEqual(value, other)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.type, ((LocalizedName) obj).type)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.locale, ((LocalizedName) obj).locale);
    }


    @Override
    public final int hashCode()
    {
        return Objects.hash(this.name, this.type, this.locale);
    }


    @Override
    public final String toString()
    {
        Object[] args = new Object[3];
        args[0] = name;
        args[1] = type;
        args[2] = locale;
        return FontUtils.describeWithArgs(this, args, false);
    }
}
