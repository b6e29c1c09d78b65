/*
 * Pairs a string with an Amount, with value equality over both parts and a hyphen-joined text
 * form.
 */
package app.payment3;

import java.util.Objects;

public final class Pair
{
    public final String first;
    public final Amount second;


    public Pair(String first, Amount second)
    {
        this.first = first;
        this.second = second;
    }


    @Override
    public final boolean equals(Object obj)
    {
        if ((obj instanceof Pair) == false) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        String value = this.first;
        String other = ((Pair) obj).first;
        return kotlin.jvm.internal.Intrinsics.areEqual(value, other)
               && kotlin.jvm.internal.Intrinsics.areEqual(this.second, ((Pair) obj).second);
    }


    @Override
    public final int hashCode()
    {
        return Objects.hash(this.first, this.second);
    }


    @Override
    public final String toString()
    {
        // Uses Amount's own text, e.g. "A" and an Amount with id 7 and title "Card" give
        // "A-7:Card".
        return first + "-" + second;
    }


}
