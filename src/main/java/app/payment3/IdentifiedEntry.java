package app.payment3;

import app.payment2.Identified;

import java.util.Objects;

/**
 * A name with the scheme profile it belongs to: the merchant of a receipt (ReceiptPrinter.layout)
 * and the policy of a record (JobRecord.policy).
 */
public final class IdentifiedEntry {

    public final String id;
    public final Identified identified;

    public IdentifiedEntry(final String id, final Identified identified) {
        this.id = id;
        this.identified = identified;
    }

    @Override
    public boolean equals(final Object other) {
        return other == this || (other instanceof IdentifiedEntry
                && Objects.equals(this.id, ((IdentifiedEntry) other).id)
                && Objects.equals(this.identified, ((IdentifiedEntry) other).identified));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.identified);
    }

    @Override
    public String toString() {
        return this.id + ":" + this.identified;
    }
}
