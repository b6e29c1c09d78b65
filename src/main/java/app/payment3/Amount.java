package app.payment3;

import app.payment2.Identified;

import java.util.Objects;

/**
 * Identified by id alone; title is ignored by equals and hashCode.
 */
public final class Amount implements Identified
{
    public final int id;
    public final String title;


    public Amount(int id, String name)
    {
        this.id = id;
        this.title = name;
    }


    /**
     * Whether a card of the scheme schemeId may stand in for this one: a transaction's card keeps
     * its scheme, only its name may change.
     */
    public final boolean accepts(int schemeId)
    {
        return this.id == schemeId;
    }


    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof Amount)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return this.id == ((Amount) obj).id;
    }


    @Override
    public final int getId()
    {
        return this.id;
    }


    @Override
    public final String getName()
    {
        return this.title;
    }


    @Override
    public final int hashCode()
    {
        // equality is by id only, so the hash must be too
        return Objects.hash(this.id);
    }


    @Override
    public final String toString()
    {
        boolean isBlank = true;
        if (title != null && !kotlin.text.StringsKt.isBlank(title)) {
            isBlank = false;
        }
        // A null title or one rejected by kotlin.text.StringsKt.Q prints just the id, e.g. 7. Otherwise it prints
        // id and title, e.g. 7 and "Card" give "7:Card".
        return isBlank
               ? String.valueOf(id)
                : id + ":" + title;
    }


}
