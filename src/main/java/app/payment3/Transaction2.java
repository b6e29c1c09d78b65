/*
 * Wraps a TransactionRecord with three cryptogram buffers and an auth code as one session Item.
 * The long constructor builds the record and passes it to the short one, which copies each buffer.
 * withRevision moves to a newer revision by copying the whole object and handing the old one to
 * disposal. dispose marks the transaction reversed and overwrites its buffers. getCardMap picks
 * card descriptors from the record's operator.
 */
package app.payment3;

import java.util.Arrays;
import java.util.Collection;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.common2.SecureRandoms;
import app.core.Disposable;
import app.font.FontUtils;
import app.payment2.Deployment;
import app.payment2.Descriptor;
import app.payment2.Record;
import app.payment2.Session;

public final class Transaction2 implements Session, Item, Disposable {

    public final TransactionRecord record;
    /** The same record, as the session of the config it is (ConfigStore.getSuccessor reads it so). */
    public final TransactionRecord session;
    public final byte[] cryptogramA;
    public final byte[] cryptogramB;
    public final byte[] cryptogramC;
    public final String code;

    public boolean reversed;
    public boolean signed;

    public Transaction2(final String id, final TerminalInfo terminal,
                        final Map<String, String> extras, final OperatorImpl kind,
                        final String label, final Currency currency, final String code,
                        final byte[] cryptogramA, final byte[] cryptogramB, final byte[] cryptogramC,
                        final Revision limits) {
        this(
                new TransactionRecord(id, label, kind, terminal,
                        (currency != null) ? currency : terminal.location.country.currency(),
                        extras == null ? (Map) kotlin.collections.MapsKt.emptyMap()
                                : new LinkedHashMap<>(extras), limits),
                code, cryptogramA, cryptogramB, cryptogramC
        );
    }

    public Transaction2(final TransactionRecord record, final String auth, final byte[] cryptogramA,
                        final byte[] cryptogramB, final byte[] cryptogramC) {
        super();
        this.record = record;
        this.session = record;
        // Each buffer is copied so that dispose overwrites only this instance's arrays, never the
        // caller's. All three arrays must be non-null, since reading length on null throws.
        this.cryptogramA = Arrays.copyOf(cryptogramA, cryptogramA.length);
        this.cryptogramB = Arrays.copyOf(cryptogramB, cryptogramB.length);
        this.cryptogramC = Arrays.copyOf(cryptogramC, cryptogramC.length);
        // A null auth becomes "0000".
        this.code = (auth != null) ? auth : "0000";
    }

    @Override
    public Revision getTimeSource() {
        return record.limits;
    }

    @Override
    public Currency getCurrency() {
        return record.currency;
    }

    @Override
    public Record getRecord() {
        return record.terminal;
    }

    @Override
    public String getDisplayName() {
        return record.id;
    }

    @Override
    public Item withRevision(Revision revision) {
        // An older revision returns this unchanged. An equal or newer one builds a copy, so
        // passing the current revision still yields a fresh instance and disposes this one.
        if (revision.compareTo(record.limits) < 0) return this;

        // copy value
        final Transaction2 result = new Transaction2(record.withRevision(revision),
                this.code, this.cryptogramA, this.cryptogramB, this.cryptogramC);

        // The result's constructor has already copied the buffers, so whatever disposal does to
        // this instance's arrays leaves the result's arrays intact.
        Disposable.disposeDefault(this, null, null, 3);

        return result;
    }

    @Override
    public Revision getRevision() {
        return record.limits;
    }

    @Override
    public boolean isEnabled() {
        // True once dispose has run, since dispose sets reversed, or whenever the operator is
        // read-only.
        return this.reversed || this.record.kind.readOnly;
    }

    @Override
    public void dispose(DisposeMode mode, Deployment transport) {
        reversed = true;

        // wipe the sensitive buffers
        SecureRandoms.fillBytes(cryptogramA);
        SecureRandoms.fillBytes(cryptogramB);
        SecureRandoms.fillBytes(cryptogramC);
    }

    public Map<String, Descriptor> getCardMap(final Collection<? extends Descriptor> filter,
                                              final boolean isHiddenActive) {
        final OperatorImpl kind = this.record.kind;
        // With no filter, the operator's own map is returned, not a copy. With a filter, the
        // result follows the filter's order, drops codes the map lacks and keeps one entry per
        // code: filter codes A, Z, A over a map holding only A give {A}.
        final Map<String, Descriptor> res = (isHiddenActive) ? kind.entries : kind.visibleEntries;
        if (filter != null && !filter.isEmpty()) {
            final Map<String, Descriptor> map = new LinkedHashMap<>();
            for (final Descriptor item : filter) {
                final Descriptor match = res.get(item.getCode());
                if (match != null) {
                    map.put(match.getCode(), match);
                }
            }
            return (Map<String, Descriptor>) map;
        }
        return res;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof Transaction2 && (other == this
                || (kotlin.jvm.internal.Intrinsics.areEqual(this.record, ((Transaction2) other).record)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.code, ((Transaction2) other).code)
                && Arrays.equals(this.cryptogramA, ((Transaction2) other).cryptogramA)
                && Arrays.equals(this.cryptogramB, ((Transaction2) other).cryptogramB)
                && Arrays.equals(this.cryptogramC, ((Transaction2) other).cryptogramC)));
    }

    @Override
    public int hashCode() {
        // The currency is already part of the record's hash, and the record is compared by equals,
        // so equal transactions share a hash.
        return Objects.hash(this.record, this.record.currency);
    }

    @Override
    public boolean isPending() {
        return signed || record.kind.isPending();
    }

    @Override
    public String toString() {
        // Empty extras print as null, and the pending flag goes to describeWithArgs as its last
        // argument.
        return FontUtils.describeWithArgs(this, new Object[]{
                this.record,
                this.record.extras.isEmpty() ? null : this.record.extras,
                this.record.limits,
        }, this.isPending());
    }
}
