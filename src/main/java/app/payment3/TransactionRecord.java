/*
 * Holds the fixed data of one transaction: id, label, operator, terminal, currency, extras and a
 * revision, as an immutable value implementing Session, Item and FieldMapper. customFields,
 * revision, operator and operatorDetails are second names for extras, limits, label and kind, and
 * are set to the same objects. withRevision only moves forward, and equality ignores the revision.
 */
package app.payment3;

import java.util.Currency;
import java.util.Map;
import java.util.Objects;

import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogRequest;
import app.payment2.Record;
import app.payment2.Session;

public final class TransactionRecord implements Session, FieldMapper, Item {

    public final String id;
    public final String label;
    public final OperatorImpl kind;
    public final TerminalInfo terminal;
    public final Currency currency;
    public final Map<String, String> extras;
    public final Revision limits;
    /**
     * The names the info screen reads: the extras (custom fields), the revision, the config's id
     * (the label: the terminal config id of the store link) as its terminal config id (operator),
     * and the operator in full.
     */
    public final Map<String, String> customFields;
    public final Revision revision;
    public final String operator;
    public final OperatorImpl operatorDetails;

    public TransactionRecord(final String id, final String label, final OperatorImpl kind,
                             final TerminalInfo terminal, final Currency currency,
                             final Map<String, String> extras, final Revision limits) {
        super();
        this.id = id;
        this.label = label;
        this.kind = kind;
        this.terminal = terminal;
        this.currency = currency;
        this.extras = extras;
        this.limits = limits;
        // These four assignments alias existing fields, so customFields and extras are the same
        // map object, and a change made through one shows in the other.
        this.customFields = extras;
        this.revision = limits;
        this.operator = label;
        this.operatorDetails = kind;
    }

    @Override
    public Revision getTimeSource() {
        return limits;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public Record getRecord() {
        return terminal;
    }

    @Override
    public String getDisplayName() {
        return id;
    }

    @Override
    public TransactionRecord withRevision(Revision revision) {
        // Older revisions return this. Equal or newer ones build a new record that shares every
        // other field, including the same extras map.
        if (revision.compareTo(limits) < 0) return this;

        return new TransactionRecord(id, label, kind, terminal, currency, extras, revision);
    }

    @Override
    public Revision getRevision() {
        return limits;
    }

    @Override
    public boolean equals(final Object other) {
        // limits is not compared, so records that differ only in revision are equal; hashCode
        // leaves it out as well, which keeps the two consistent.
        return other instanceof TransactionRecord && (other == this ||
                (kotlin.jvm.internal.Intrinsics.areEqual(this.id, ((TransactionRecord) other).id)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.label, ((TransactionRecord) other).label)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.terminal, ((TransactionRecord) other).terminal)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.currency, ((TransactionRecord) other).currency)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.kind, ((TransactionRecord) other).kind)
                        && kotlin.jvm.internal.Intrinsics.areEqual(this.extras, ((TransactionRecord) other).extras)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.label, this.currency, this.terminal, this.kind, this.extras);
    }

    @Override
    public Map<String, Object> toFields(LogRequest request,
                                        CallerInfo caller) {
        // Only the id and the label go to the logger, each under its fixed key.
        return kotlin.collections.MapsKt.mapOf(
                new kotlin.Pair<>("__D3BCFAF293A0A86CB4197C1AB0BC252D__", id),
                new kotlin.Pair<>("__2C48CB241A361B5BFFFD6C7B4B355E56__", label)
        );
    }

    @Override
    public String toString() {
        // Joins kind's name, the id, the label, the terminal's id and the currency with colons;
        // kind and terminal must be non-null here.
        return new StringBuilder().append(this.kind.name).append(":").append(this.id).append(":").append(this.label)
                .append(":").append(this.terminal.getId())
                .append(":").append(this.currency)
                .toString();
    }

}
