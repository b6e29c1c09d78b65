/*
 * Holds one payment transaction's device-side values in public final fields. Records start from
 * the flag-driven constructors or forFlow, and later versions come from copy, which merges new
 * values into an existing record. The merge keeps the parent schemes compatible, never replaces a
 * final state, and requires a lease's id to match the timestamp. When the merged record equals the
 * old one, copy returns the old instance. format supplies the description used by describe and
 * toString, toFields exposes a smaller set as log fields, and Token is a separate small key of id
 * and state.
 */
package transaction;

import app.connect.ConnectionId;
import app.font.FontUtils;
import app.log.CallerInfo;
import app.log.FieldMapper;
import app.log.LogRequest;
import app.payment2.Identified;
import app.payment3.Symbol;
import app.payment2.Tier;
import app.payment2.Transaction2;
import app.payment3.Amount;
import app.payment3.CardScheme;
import app.payment2.Deployment;
import app.payment3.KeyedValue;
import app.payment3.Link;
import app.payment3.Money;
import app.payment3.Pair;
import app.payment3.ReceiptPrinter;
import app.payment3.TerminalInfo;
import app.payment3.TransactionResult;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceRecord implements FieldMapper {
    public final Transaction2.TransactionState2 state;
    public final UUID uuid;
    public final ConnectionId device;
    public final Deployment type;
    public final String label;
    public final Identified kind;
    public final Symbol owner;
    public final Link region;
    public final Pair zone;
    public final String version;
    public final CardScheme parent;
    public final String serial;
    public final Long sizeBytes;
    public final Money quota;
    public final Long limitBytes;
    public final Transaction2.TransactionType mode;
    public final Transaction2.CardholderVerification access;
    public final String host;
    public final String path;
    public final String alias;
    public final Character marker;
    public final String comment;
    public final String note;
    /**
     * Whenever copy receives a lease or a timestamp and both merged values are non-null, this must
     * equal the lease's id.
     */
    public final Long timestamp;
    public final TerminalInfo lease;
    public final ReceiptPrinter policy;
    public final TransactionResult session;
    public final KeyedValue schedule;
    public final Boolean enabled;
    /**
     * Computed on first access by a RequestBuilder given this record. PUBLICATION mode lets
     * concurrent first accesses each run the initializer, while every reader sees the first stored
     * value. It takes no part in equals, hashCode or format.
     */
    public final kotlin.Lazy lazyHash;

    /**
     * Identifies a record by id and state. kind and owner are carried along, but equals and
     * hashCode ignore them, so tokens differing only in those fields are equal.
     */
    public static final class Token {
        public final UUID id;

        public final Transaction2.TransactionState2 state;

        public final Deployment kind;

        public final Tier owner;

        public Token(UUID id, Transaction2.TransactionState2 state, Deployment kind, Tier owner) {
            this(id, state, kind, owner, null);
        }

        public Token(UUID id, Transaction2.TransactionState2 state, Deployment kind, Tier owner, Long createdAt) {
            this.id = id;
            this.state = state;
            this.kind = kind;
            this.owner = owner;
            // The creation time is evaluated but not stored.
            if (createdAt != null) {
                createdAt.longValue();
            } else {
                System.currentTimeMillis();
            }
        }

        /** {@inheritDoc} */
        @Override
        public final boolean equals(Object object) {
            // The type check comes before the identity test, so a null argument returns false.
            if (!(object instanceof Token)) {
                return false;
            } else if (object == this) {
                return true;
            } else {
                Token token = (Token) object;
                return Intrinsics.areEqual(id, token.id) &&
                        state == token.state;
            }
        }

        /** {@inheritDoc} */
        @Override
        public final int hashCode() {
            // Hashes exactly the two fields that equals compares, so equal tokens always get equal
            // hashes.
            return Objects.hash(id, state);
        }

        /** {@inheritDoc} */
        @Override
        public final String toString() {
            // Starting from the empty string turns the whole expression into string concatenation,
            // so a null id prints as null instead of failing.
            return "" + id + ':' + state;
        }
    }

    public DeviceRecord() {
        // 536870911 is 0x1FFFFFFF, so every bit the delegate tests is set. Device, mode and owner
        // come out null, access is NONE and state is NOT_CREATED.
        this(null, null, null, 536870911);
    }

    public DeviceRecord(ConnectionId device, Deployment type, Identified kind,
                        Transaction2.CardholderVerification access, Transaction2.TransactionState2 state,
                        Transaction2.TransactionType mode, Symbol owner, TerminalInfo lease, CardScheme parent,
                        Money quota, KeyedValue schedule, TransactionResult session, Link region,
                        ReceiptPrinter policy, Pair zone, Boolean enabled, Character marker,
                        Long sizeBytes, Long limitBytes, Long timestamp, String label, String version,
                        String serial, String host, String path, String alias, String comment,
                        String note, UUID uuid) {
        this.state = state;
        this.uuid = uuid;
        this.device = device;
        this.type = type;
        this.label = label;
        this.kind = kind;
        this.owner = owner;
        this.region = region;
        this.zone = zone;
        this.version = version;
        this.parent = parent;
        this.serial = serial;
        this.sizeBytes = sizeBytes;
        this.quota = quota;
        this.limitBytes = limitBytes;
        this.mode = mode;
        this.access = access;
        this.host = host;
        this.path = path;
        this.alias = alias;
        this.marker = marker;
        this.comment = comment;
        this.note = note;
        this.timestamp = timestamp;
        this.lease = lease;
        this.policy = policy;
        this.session = session;
        this.schedule = schedule;
        this.enabled = enabled;
        // Only the lazy holder is created here. Its builder receives this record but runs on first
        // access, after every field above has been assigned.
        lazyHash = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new RequestBuilder(this));
    }

    // Bits set in flags replace the matching argument with its default.
    public DeviceRecord(ConnectionId device, Symbol owner, Transaction2.TransactionType mode, int flags) {
        // Only device, owner, mode, access and state depend on flags, and every other field is
        // null. Access and state have no argument: bit 0x10000 gives NONE and bit 1 gives
        // NOT_CREATED, and a clear bit gives null. For flags 5 (bits 1 and 4) the record has state
        // NOT_CREATED, a null device, and the mode and owner as passed.
        this((flags & 4) != 0 ? null : device, null, null,
                (flags & 0x10000) != 0 ? Transaction2.CardholderVerification.NONE : null,
                (flags & 1) != 0 ? Transaction2.TransactionState2.NOT_CREATED : null,
                (flags & 0x8000) != 0 ? null : mode,
                (flags & 0x40) != 0 ? null : owner,
                null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * The record a transaction flow starts with: its connection, scheme profile and type. The
     * profile (the active operator session's amount) is kept as the record's kind, where the
     * backend's answer puts the transaction's scheme profile too. Bits set in flags replace the
     * matching argument with its default, as in the constructor above (0x40 drops the profile).
     */
    public static DeviceRecord forFlow(ConnectionId device, Amount profile, Transaction2.TransactionType mode, int flags) {
        // Owner is always null here. With flags 0, state and access are null while device, profile
        // and mode are used as passed.
        return new DeviceRecord((flags & 4) != 0 ? null : device, null, (flags & 0x40) != 0 ? null : profile,
                (flags & 0x10000) != 0 ? Transaction2.CardholderVerification.NONE : null,
                (flags & 1) != 0 ? Transaction2.TransactionState2.NOT_CREATED : null,
                (flags & 0x8000) != 0 ? null : mode,
                null, null, null,
                null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null);
    }

    /**
     * Merges the given values into the record; bits set in flags drop the matching argument.
     */
    public static DeviceRecord copy(DeviceRecord record, Transaction2.TransactionState2 state, Deployment type, UUID uuid,
                                    ConnectionId device, String label, Long timestamp, Identified kind,
                                    Link region, Pair zone, String version, CardScheme parent, String serial,
                                    Long sizeBytes, Money quota, Long limitBytes, Transaction2.TransactionType mode,
                                    Transaction2.CardholderVerification access, String host, String path,
                                    String alias, Character marker, String comment, String note,
                                    TerminalInfo lease, TransactionResult session, ReceiptPrinter policy,
                                    KeyedValue schedule, Boolean enabled, int flags) {
        // The bit layout differs from the constructors', where 4 means device and 0x8000 means
        // mode. Bit 0x80 is never tested because owner has no parameter. A dropped argument counts
        // as absent in the merge below, and for the directly merged fields that means the record's
        // value is kept.
        if ((flags & 1) != 0) {
            state = null;
        }
        if ((flags & 2) != 0) {
            type = null;
        }
        if ((flags & 4) != 0) {
            uuid = null;
        }
        if ((flags & 8) != 0) {
            device = null;
        }
        if ((flags & 0x10) != 0) {
            label = null;
        }
        if ((flags & 0x20) != 0) {
            timestamp = null;
        }
        if ((flags & 0x40) != 0) {
            kind = null;
        }
        if ((flags & 0x100) != 0) {
            region = null;
        }
        if ((flags & 0x200) != 0) {
            zone = null;
        }
        if ((flags & 0x400) != 0) {
            version = null;
        }
        if ((flags & 0x800) != 0) {
            parent = null;
        }
        if ((flags & 0x1000) != 0) {
            serial = null;
        }
        if ((flags & 0x2000) != 0) {
            sizeBytes = null;
        }
        if ((flags & 0x4000) != 0) {
            quota = null;
        }
        if ((flags & 0x8000) != 0) {
            limitBytes = null;
        }
        if ((flags & 0x10000) != 0) {
            mode = null;
        }
        if ((flags & 0x20000) != 0) {
            access = null;
        }
        if ((flags & 0x40000) != 0) {
            host = null;
        }
        if ((flags & 0x80000) != 0) {
            path = null;
        }
        if ((flags & 0x100000) != 0) {
            alias = null;
        }
        if ((flags & 0x200000) != 0) {
            marker = null;
        }
        if ((flags & 0x400000) != 0) {
            comment = null;
        }
        if ((flags & 0x800000) != 0) {
            note = null;
        }
        if ((flags & 0x1000000) != 0) {
            lease = null;
        }
        if ((flags & 0x2000000) != 0) {
            session = null;
        }
        if ((flags & 0x4000000) != 0) {
            policy = null;
        }
        if ((flags & 0x8000000) != 0) {
            schedule = null;
        }
        if ((flags & 0x10000000) != 0) {
            enabled = null;
        }

        // The existing parent is kept when it accepts the new one; otherwise they must be compatible.
        if (parent != null) {
            CardScheme currentParent = record.parent;
            // With no current parent, the new one is taken. If the new parent accepts the current
            // one's upperName, the new parent stays. If not, but the current parent accepts the
            // new one's name, the current parent is kept. If neither accepts the other, the copy
            // fails with the 22: message.
            if (currentParent != null && !parent.accepts(currentParent.upperName)) {
                if (!currentParent.accepts(parent.upperName)) {
                    throw new IllegalArgumentException("22: " + parent + " !<< " + currentParent);
                }
                parent = currentParent;
            }
        } else {
            // No new parent was given, so the record's parent is kept, even when it is null.
            parent = record.parent;
        }

        // A final state is never replaced.
        Transaction2.TransactionState2 currentState = record.state;
        // With no current state, the new one is used, even when it is null. Otherwise the new
        // state replaces the current one only when it is non-null and the current state is not
        // final. For example, a non-final current state and a non-null new state give the new
        // state, while a final current state is kept.
        Transaction2.TransactionState2 mergedState =
                currentState == null || state != null && !currentState.getFinal() ? state : currentState;

        Transaction2.CardholderVerification currentAccess = record.access;
        int accessCase;
        if (currentAccess == null) {
            accessCase = -1;
        } else {
            // The switch map turns the enum ordinal into a case number defined by
            // DeviceRecordMerger, and -1 stands for no current access.
            accessCase = DeviceRecordMerger.SwitchMaps
                    .$SwitchMap$app$payment2$Transaction2$CardholderVerification[currentAccess.ordinal()];
        }
        // Case 1 keeps the current access whatever is passed. Case 2 gives way only to
        // CONSUMER_DEVICE. Any other case, including a missing current value, takes the new access
        // when one is given and otherwise keeps the current one.
        if (accessCase != 1) {
            if (accessCase != 2) {
                if (access == null) {
                    access = currentAccess;
                }
            } else {
                if (access == Transaction2.CardholderVerification.CONSUMER_DEVICE) {
                    access = Transaction2.CardholderVerification.CONSUMER_DEVICE;
                } else {
                    access = currentAccess;
                }
            }
        } else {
            access = currentAccess;
        }

        // Each of these fields is combined by DeviceRecordMerger.merge, from a field index plus
        // the old and new values. How it chooses between them is defined in that class.
        UUID mergedUuid = (UUID) DeviceRecordMerger.merge(1, record.uuid, uuid);
        Deployment mergedType = (Deployment) DeviceRecordMerger.merge(2, record.type, type);
        String mergedLabel = (String) DeviceRecordMerger.merge(3, record.label, label);
        Long mergedSizeBytes = (Long) DeviceRecordMerger.merge(4, record.sizeBytes, sizeBytes);
        ConnectionId mergedDevice = (ConnectionId) DeviceRecordMerger.merge(5, record.device, device);
        Long mergedTimestamp = (Long) DeviceRecordMerger.merge(6, record.timestamp, timestamp);
        TerminalInfo mergedLease = (TerminalInfo) DeviceRecordMerger.merge(7, record.lease, lease);
        Transaction2.TransactionType mergedMode = (Transaction2.TransactionType) DeviceRecordMerger.merge(8, record.mode, mode);
        Identified mergedKind = (Identified) DeviceRecordMerger.merge(9, record.kind, kind);
        // Owner has no parameter, so the new value passed is always null.
        Symbol mergedOwner = (Symbol) DeviceRecordMerger.merge(10, record.owner, null);
        Link mergedRegion = (Link) DeviceRecordMerger.merge(11, record.region, region);
        Pair mergedZone = (Pair) DeviceRecordMerger.merge(12, record.zone, zone);
        String mergedVersion = (String) DeviceRecordMerger.merge(13, record.version, version);
        String mergedSerial = (String) DeviceRecordMerger.merge(14, record.serial, serial);
        String mergedAlias = (String) DeviceRecordMerger.merge(15, record.alias, alias);
        Character mergedMarker = (Character) DeviceRecordMerger.merge(16, record.marker, marker);
        String mergedPath = (String) DeviceRecordMerger.merge(17, record.path, path);
        KeyedValue mergedSchedule = (KeyedValue) DeviceRecordMerger.merge(18, record.schedule, schedule);
        String mergedHost = (String) DeviceRecordMerger.merge(19, record.host, host);
        ReceiptPrinter mergedPolicy = (ReceiptPrinter) DeviceRecordMerger.merge(20, record.policy, policy);
        Long mergedLimitBytes = (Long) DeviceRecordMerger.merge(21, record.limitBytes, limitBytes);
        // These five fields need no merger: a non-null argument replaces the record's value, and
        // null keeps it.
        Boolean mergedEnabled = enabled == null ? record.enabled : enabled;
        TransactionResult mergedSession = session == null ? record.session : session;
        String mergedComment = comment == null ? record.comment : comment;
        Money mergedQuota = quota == null ? record.quota : quota;
        String mergedNote = note == null ? record.note : note;

        DeviceRecord merged = new DeviceRecord(mergedDevice, mergedType, mergedKind, access, mergedState,
                mergedMode, mergedOwner, mergedLease, parent, mergedQuota, mergedSchedule, mergedSession,
                mergedRegion, mergedPolicy, mergedZone, mergedEnabled, mergedMarker, mergedSizeBytes,
                mergedLimitBytes, mergedTimestamp, mergedLabel, mergedVersion, mergedSerial, mergedHost,
                mergedPath, mergedAlias, mergedComment, mergedNote, mergedUuid);
        // This is checked only when the call supplies a lease or a timestamp, so copies that touch
        // neither are never rejected here. For example, a merged lease id of 42 with timestamp 42
        // passes, while timestamp 43 fails with the 0: message.
        if ((lease != null || timestamp != null) && mergedLease != null && mergedTimestamp != null
                && mergedLease.id != mergedTimestamp.longValue()) {
            throw new IllegalArgumentException("0: " + mergedTimestamp + " != " + mergedLease);
        }
        // Returning the same instance when the result is equal lets an identity check detect a
        // merge that changed nothing. Because equals ignores label, timestamp and note, a copy
        // that changes only those fields returns the original record.
        return Intrinsics.areEqual(record, merged) ? record : merged;
    }

    /** format under the name the payment context describes the record by when it logs a request. */
    public final String describe(boolean postIndent) {
        return format(postIndent);
    }

    /** copy under the name of its Kotlin default-argument form, which the reducers call. */
    public static DeviceRecord copy$default(DeviceRecord record, Transaction2.TransactionState2 state, Deployment type, UUID uuid,
                                            ConnectionId device, String label, Long timestamp, Identified kind,
                                            Link region, Pair zone, String version, CardScheme parent, String serial,
                                            Long sizeBytes, Money quota, Long limitBytes, Transaction2.TransactionType mode,
                                            Transaction2.CardholderVerification access, String host, String path,
                                            String alias, Character marker, String comment, String note,
                                            TerminalInfo lease, TransactionResult session, ReceiptPrinter policy,
                                            KeyedValue schedule, Boolean enabled, int flags) {
        // Does no default handling of its own; the flags are interpreted by copy.
        return copy(record, state, type, uuid, device, label, timestamp, kind, region, zone, version, parent, serial,
                sizeBytes, quota, limitBytes, mode, access, host, path, alias, marker, comment, note, lease, session,
                policy, schedule, enabled, flags);
    }

    public final String format(boolean postIndent) {
        // The slot order fixes the order in which describeWithArgs receives the values. Device is
        // reduced to its uuid and lease to its id. Label, region, zone, version, serial, note,
        // timestamp, policy and schedule are not described.
        Object[] values = new Object[20];
        values[0] = uuid;
        values[1] = type;
        values[2] = owner;
        values[3] = device != null ? device.uuid : null;
        values[4] = path;
        values[5] = host;
        values[6] = alias;
        values[7] = marker;
        values[8] = comment;
        values[9] = lease != null ? Long.valueOf(lease.id) : null;
        values[10] = state;
        values[11] = kind;
        values[12] = parent;
        values[13] = sizeBytes;
        values[14] = quota;
        values[15] = limitBytes;
        values[16] = mode;
        values[17] = access;
        values[18] = enabled;
        // The session is only described once it is complete.
        values[19] = session != null && session.status.getFinal() ? session : null;
        return FontUtils.describeWithArgs(this, values, postIndent);
    }

    @Override
    public final boolean equals(Object other) {
        // The type check comes before the identity test, so a null argument returns false.
        if (!(other instanceof DeviceRecord)) {
            return false;
        }
        if (other == this) {
            return true;
        }
        DeviceRecord record = (DeviceRecord) other;
        // Label, timestamp and note are not compared. Type, state, mode and access are compared by
        // reference with ==, and the other fields through areEqual, which accepts two nulls as
        // equal.
        return Intrinsics.areEqual(uuid, record.uuid) && type == record.type
                && Intrinsics.areEqual(device, record.device) && state == record.state
                && Intrinsics.areEqual(kind, record.kind) && Intrinsics.areEqual(owner, record.owner)
                && Intrinsics.areEqual(region, record.region) && Intrinsics.areEqual(zone, record.zone)
                && Intrinsics.areEqual(version, record.version) && Intrinsics.areEqual(parent, record.parent)
                && Intrinsics.areEqual(serial, record.serial) && Intrinsics.areEqual(sizeBytes, record.sizeBytes)
                && Intrinsics.areEqual(quota, record.quota) && Intrinsics.areEqual(limitBytes, record.limitBytes)
                && mode == record.mode && access == record.access
                && Intrinsics.areEqual(host, record.host) && Intrinsics.areEqual(path, record.path)
                && Intrinsics.areEqual(alias, record.alias) && Intrinsics.areEqual(marker, record.marker)
                && Intrinsics.areEqual(comment, record.comment) && Intrinsics.areEqual(lease, record.lease)
                && Intrinsics.areEqual(policy, record.policy) && Intrinsics.areEqual(session, record.session)
                && Intrinsics.areEqual(schedule, record.schedule) && Intrinsics.areEqual(enabled, record.enabled);
    }

    @Override
    public final int hashCode() {
        // Hashes fields that equals compares, with the lease reduced to its id. Path and policy
        // are compared by equals but not hashed, which only makes collisions more likely.
        Object[] objArr = new Object[24];
        objArr[0] = uuid;
        objArr[1] = type;
        objArr[2] = owner;
        objArr[3] = device;
        objArr[4] = host;
        objArr[5] = alias;
        objArr[6] = marker;
        objArr[7] = comment;
        TerminalInfo terminalInfo = lease;
        objArr[8] = terminalInfo != null ? Long.valueOf(terminalInfo.id) : null;
        objArr[9] = state;
        objArr[10] = kind;
        objArr[11] = region;
        objArr[12] = zone;
        objArr[13] = version;
        objArr[14] = parent;
        objArr[15] = serial;
        objArr[16] = sizeBytes;
        objArr[17] = quota;
        objArr[18] = limitBytes;
        objArr[19] = mode;
        objArr[20] = access;
        objArr[21] = enabled;
        objArr[22] = schedule;
        TransactionResult transactionResult = session;
        objArr[23] = transactionResult;
        return Objects.hash(objArr);
    }

    @Override
    public final Map<String, Object> toFields(LogRequest request, CallerInfo callerInfo) {
        // Exposes seven log fields under fixed keys, in this order: uuid, type, state, the
        // device's text value, host, and the session's response code and detail. The last two are
        // null when there is no session.
        kotlin.Pair[] pairs = new kotlin.Pair[7];
        pairs[0] = new kotlin.Pair<>("__3521910F05B466A8DECEB4CF7BD15E3C__", uuid);
        pairs[1] = new kotlin.Pair<>("__D9485E6E33C7E8E358E65D18693D46718367CA3750814FCB4743EEEA99939569__", type);
        pairs[2] = new kotlin.Pair<>("__7F0E8E9323B0CD8FE7DF8CD521AF3993B25CA300A47EFE8B5F27B3E264E9CE9A__", state);
        pairs[3] = new kotlin.Pair<>("__3C0013F963072BB526451BDC5F3ECB11__", FontUtils.getTextValue(device));
        pairs[4] = new kotlin.Pair<>("__FAFDE8652FA3B8CD7503A259F2BD905573EDEC53F3D65D1AF30C435EA8EEFBD5__", host);
        pairs[5] = new kotlin.Pair<>("__EF23D41A0D3F05418B1DACDC3CE3FE77EEA5D1EA89B83336DAB14F1BF51B31FB__",
                session != null ? session.responseCode : null);
        pairs[6] = new kotlin.Pair<>("__7A95B2FF69072416CFE1AB8BBEE10570128AA2E9005D5538F03AEE03CCED6B11__",
                session != null ? session.getResponseDetail() : null);
        // mapOf keeps the pairs' iteration order, so the fields come out in the order they were
        // built above.
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    @Override
    public final String toString() {
        // Gives the same text as format(false) and describe(false).
        return format(false);
    }
}
