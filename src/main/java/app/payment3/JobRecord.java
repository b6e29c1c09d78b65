/*
 * Carries one payment job as public fields and exposes them through Transaction2 getters, several
 * of which read a field of a different name. The constructor copies each argument straight into
 * its field, with two exceptions. payload falls back to the source result's response code, and
 * result is the same reference as source. Equality covers most fields but not all, hashing uses
 * only id and parentId, and toFields gives the logger a six-entry map. Only context can be
 * reassigned after construction.
 */
package app.payment3;

import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogRequest;
import app.payment2.Deployment;
import app.payment2.Identified;
import app.payment2.Transaction2;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class JobRecord implements Transaction2, FieldMapper {

    public final UUID id;

    public final Deployment origin;

    public final String label;

    public final UUID parentId;

    public final Symbol schedule;

    public final TransactionState2 state;

    public final String title;

    public final String description;

    public final String summary;

    public final Character symbol;

    public final String tag;

    public final long sequence;

    public final String note;

    public final TransactionType type;

    public final String reference;

    public final CardScheme kind;

    public final String owner;

    public final Money snapshot;

    public final Long deadline;

    public final ReceiptPrinter status;

    public final CardholderVerification category;

    public final Boolean enabled;

    public final long duration;

    /**
     * The one non-final field, so it can be reassigned after the record is built; it plays no part
     * in equals, hashCode or toFields.
     */
    public TerminalInfo context;

    public final TransactionResult source;
    /** The job's backend result (source), under the name the payment context reads it by. */
    public final TransactionResult result;

    /** Given payload, or the source result's response code when none is given. */
    public final Object payload;

    /**
     * Arguments come in a different order from the field declarations, so callers must follow this
     * signature, not the field list. For example, state follows note, and link, policy, window and
     * config sit between reference and enabled.
     */
    public JobRecord(UUID id,
                     Deployment origin,
                     String label,
                     UUID parentId,
                     Symbol schedule,
                     String title,
                     String description,
                     String summary,
                     Character symbol,
                     String tag,
                     long sequence,
                     String note,
                     TransactionState2 state,
                     CardScheme kind,
                     String owner,
                     String reference,
                     Link link,
                     IdentifiedEntry policy,
                     Identified window,
                     KeyedValue config,
                     Boolean enabled,
                     Money snapshot,
                     Long deadline,
                     TransactionType type,
                     CardholderVerification category,
                     long duration,
                     Object payload,
                     ReceiptPrinter status,
                     TerminalInfo context,
                     TransactionResult source
    ) {
        this.id = id;
        this.origin = origin;
        this.label = label;
        this.parentId = parentId;
        this.schedule = schedule;
        this.title = title;
        this.description = description;
        this.summary = summary;
        this.symbol = symbol;
        this.tag = tag;
        this.sequence = sequence;
        this.note = note;
        this.state = state;
        this.kind = kind;
        this.owner = owner;
        this.reference = reference;
        this.link = link;
        this.policy = policy;
        this.window = window;
        this.config = config;
        this.enabled = enabled;
        this.snapshot = snapshot;
        this.deadline = deadline;
        this.type = type;
        this.category = category;
        this.duration = duration;
        this.status = status;
        this.context = context;
        this.source = source;
        // result and source hold the same reference, so either name reads the same backend result.
        this.result = source;
        // A given payload wins. With a null payload and a non-null source, the source's
        // responseCode is stored; with both null, payload stays null.
        this.payload =
                payload == null ?
                        source != null ? source.responseCode : null
                        : payload;
    }
    /**
     * Declared after the constructor but still assigned by it; none of link, policy, window or
     * config is compared in equals or hashed.
     */
    public final Link link;

    public final IdentifiedEntry policy;

    public final Identified window;

    public final KeyedValue config;

    // --- Transaction2 runtime access ---

    @Override
    public long getTimestamp() {
        // These getters map interface names onto fields with other names: timestamp reads
        // duration, auth code reads description, origin reads summary, amount reads kind and
        // merchant location reads snapshot. Likewise approved reads enabled, updatedAt reads
        // sequence, payment method reads status and duration reads deadline. Changing what a field
        // holds changes what Transaction2 callers see.
        return duration;
    }

    @Override
    public String getAuthCode() {
        return description;
    }

    @Override
    public String getOrigin() {
        return summary;
    }

    @Override
    public CardScheme getAmount() {
        return kind;
    }

    @Override
    public Money getMerchantLocation() {
        return snapshot;
    }

    @Override
    public TransactionType getType() {
        return type;
    }

    @Override
    public Boolean getApproved() {
        return enabled;
    }

    @Override
    public long getUpdatedAt() {
        return sequence;
    }

    @Override
    public ReceiptPrinter getPaymentMethod() {
        return status;
    }

    @Override
    public TransactionState2 getState() {
        return state;
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public Long getDuration() {
        return deadline;
    }

    @Override
    public UUID getId() {
        return id;
    }

    @Override
    public UUID getParentId() {
        return parentId;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof JobRecord)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        return equals2((JobRecord) other);
    }

    private boolean equals2(JobRecord node) {
        // Fields are checked in turn, and the first mismatch returns false; origin, state, type
        // and category use reference equality, the rest the null-safe Intrinsics.areEqual. label,
        // reference, owner, link, policy, window, config, status, context, source, result and
        // payload are not compared, so two records differing only in those are equal.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.id, node.id)) {
            if (this.origin == node.origin) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.schedule, node.schedule)) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.description, node.description)) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(this.parentId, node.parentId)) {
                            if (this.state == node.state) {
                                if (kotlin.jvm.internal.Intrinsics.areEqual(this.title, node.title)) {
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.summary, node.summary)) {
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(this.symbol, node.symbol)) {
                                            if (kotlin.jvm.internal.Intrinsics.areEqual(this.tag, node.tag)) {
                                                if (this.sequence == node.sequence) {
                                                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.note, node.note)) {
                                                        if (kotlin.jvm.internal.Intrinsics.areEqual(this.kind, node.kind)) {
                                                            if (kotlin.jvm.internal.Intrinsics.areEqual(this.snapshot, node.snapshot)) {
                                                                if (kotlin.jvm.internal.Intrinsics.areEqual(this.deadline, node.deadline)) {
                                                                    if (this.type == node.type) {
                                                                        if (this.category == node.category) {
                                                                            if (kotlin.jvm.internal.Intrinsics.areEqual(this.enabled, node.enabled)) {
                                                                                return this.duration == node.duration;
                                                                            }
                                                                            return false;
                                                                        }
                                                                        return false;
                                                                    }
                                                                    return false;
                                                                }
                                                                return false;
                                                            }
                                                            return false;
                                                        }
                                                        return false;
                                                    }
                                                    return false;
                                                }
                                                return false;
                                            }
                                            return false;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes id and parentId only; both are compared in equals2, so equal records always share
        // a hash.
        return Objects.hash(this.id, this.parentId);
    }

    @Override
    public String toString() {
        // Shows only the id and the state, joined by ": ".
        return this.id + ": " + this.state;
    }

    @Override
    public Map<String, Object> toFields(LogRequest request, CallerInfo caller) {
        // Builds a six-entry map with fixed string keys holding id, origin, state, parentId, title
        // and description; Kotlin's mapOf keeps this insertion order when iterated.
        return kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(
                "__3521910F05B466A8DECEB4CF7BD15E3C__", this.id),
                new kotlin.Pair<>(
                "__D9485E6E33C7E8E358E65D18693D46718367CA3750814FCB4743EEEA99939569__", this.origin),
                new kotlin.Pair<>(
                "__7F0E8E9323B0CD8FE7DF8CD521AF3993B25CA300A47EFE8B5F27B3E264E9CE9A__", this.state),
                new kotlin.Pair<>(
                "__3C0013F963072BB526451BDC5F3ECB11__", this.parentId),
                new kotlin.Pair<>(
                "__D3BCFAF293A0A86CB4197C1AB0BC252D__", this.title),
                new kotlin.Pair<>(
                "__FAFDE8652FA3B8CD7503A259F2BD905573EDEC53F3D65D1AF30C435EA8EEFBD5__", this.description));
    }
}
