/*
 * Keeps the parts of a postal address and renders them to text on demand. The text comes from
 * CoreUtils.formatAddress, is computed on the first toString and is cached in lazyText. Equality
 * and hashing use the five address parts the constructor takes.
 */
package app.payment3;

import app.font.FontUtils;
import app.layout.CoreUtils;
import app.payment2.Country;
import app.payment2.Printable;

import java.util.Objects;

public final class PrintableLine implements Printable
{
    public final String name;
    /**
     * Created with lazy's default synchronized mode, so concurrent toString calls still format the
     * address only once.
     */
    public final kotlin.Lazy lazyText;
    public final String street;
    public final String zip;
    public final String city;
    public final Country country;
    /** The names the store search reads: the postal code (zip) and the street address (first line). */
    public final String code;
    public final String address;


    public PrintableLine(String name, String street, String zip, String city, Country country)
    {
        this.name = name;
        this.street = street;
        this.zip = zip;
        this.city = city;
        this.country = country;
        // code and address copy zip and name, so they cannot differ from those fields and are left
        // out of equality.
        this.code = zip;
        this.address = name;
        final class Resolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
        {
            public Resolver()
            {
                super(0);
            }


            @Override
            public final Object invoke()
            {
                return CoreUtils.formatAddress(PrintableLine.this, true, false);
            }
        }
        Resolver resolver = new Resolver();
        this.lazyText = kotlin.LazyKt.lazy(resolver);
    }


    @Override
    public final boolean equals(Object obj)
    {
        // Passes same as true, so an instance equals itself without comparing fields.
        return equalsLine(this, obj, true);
    }

    /**
     * Equal when obj is a PrintableLine with the same five address fields (lazyText is derived
     * from them); same reports whether the same instance counts as equal at once.
     */
    private static boolean equalsLine(PrintableLine line, Object obj, boolean same)
    {
        if (same && line == obj) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(obj instanceof PrintableLine)) {
            return false;
        }
        PrintableLine other = (PrintableLine) obj;
        return Objects.equals(line.name, other.name) && Objects.equals(line.street, other.street)
                && Objects.equals(line.zip, other.zip) && Objects.equals(line.city, other.city)
                && Objects.equals(line.country, other.country);
    }


    @Override
    public final int hashCode()
    {
        // Hashes exactly the five fields equals compares, so equal lines always hash alike.
        return Objects.hash(this.name, this.street, this.zip, this.city, this.country);
    }


    @Override
    public final String toString()
    {
        // The first call runs formatAddress; later calls return the cached string.
        return (String) this.lazyText.getValue();
    }
}
