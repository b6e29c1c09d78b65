/*
 * Immutable value holder for a card scheme name, an int icon and a list of descriptors, with
 * equality, hashing and a text form over all three fields.
 */
package app.common;

import app.payment2.Descriptor;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CardInfo {

    public final String cardScheme;

    public final int icon;

    public final List<Descriptor> aids;

    /**
     * A null aids list throws, but cardScheme may be null. The list reference is stored as given,
     * so later changes to that list show through equals and hashCode.
     */
    public CardInfo(String cardScheme, int icon, List aids) {
        Intrinsics.checkNotNullParameter(aids, "aids");
        this.cardScheme = cardScheme;
        this.aids = aids;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if(!(other instanceof CardInfo)) {
            return false;
        }
        CardInfo card = (CardInfo)other;
        if(!Intrinsics.areEqual(this.cardScheme, card.cardScheme)) {
            return false;
        } else if(!Intrinsics.areEqual(this.aids, card.aids)) {
            return false;
        } else {
            return this.icon == card.icon;
        }
    }

    @Override
    public final int hashCode() {
        // A null scheme hashes as 0, which matches equals treating two null schemes as equal.
        int result = this.cardScheme == null ? 0 : this.cardScheme.hashCode();
        result = result * 31 + this.aids.hashCode();
        return result * 31 + this.icon;
    }

    @Override
    public final String toString() {
        return "Card(cardScheme=" + this.cardScheme + ", aids=" + this.aids + ", icon=" + this.icon + ")";
    }
}
