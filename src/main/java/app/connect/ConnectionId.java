/*
 * Immutable identity of a connection: key, endpoint, UUID, label, and an optional timestamp, code,
 * version range and expiry. Its text forms are built lazily from the fields on first use. uuidText
 * is the UUID string, fullName adds the signed version position to it, and displayName adds the
 * same suffix to the label. Ordering and equality go through fullName, while hashCode uses only
 * the UUID. A UUID string has no ':' and fully fixes the UUID, so equal names mean equal UUIDs and
 * equal objects hash alike.
 */
package app.connect;

import app.common2.Named;


import java.util.UUID;

public final class ConnectionId
implements Named,
Comparable {
    public final String key;
    public final IdPair endpoint;
    public final UUID uuid;
    public final String label;
    public final Long timestamp;
    public final Integer code;
    public final ReadOnlyList.Range version;
    public final Long expiry;
    /**
     * All three lazies use LazyThreadSafetyMode.NONE, so the first access takes no lock and
     * concurrent first reads from several threads are not coordinated.
     */
    public final kotlin.Lazy uuidText;
    public final kotlin.Lazy fullName;
    public final kotlin.Lazy displayName;
    /** The connection's id: its key, from which the flow tag of a connected payment is made. */
    public final String id;
    /** The flow tag the connection was made under: its label. */
    public final String tag;

    @Override
    public int compareTo(Object object) {
        ConnectionId other = (ConnectionId)object;
        // UUID strings all have the same length, so the UUID text decides the order and the
        // version suffix only breaks ties within one UUID. An argument that is not a ConnectionId
        // throws ClassCastException.
        return this.getName().compareTo(other.getName());
    }

    @Override
    public String getName() {
        return (String)this.fullName.getValue();
    }

    public ConnectionId(String key, IdPair endpoint, UUID uuid, String label, Long timestamp, Integer code, ReadOnlyList.Range version, Long expiry) {
        this.key = key;
        this.endpoint = endpoint;
        this.uuid = uuid;
        this.label = label;
        this.timestamp = timestamp;
        this.code = code;
        this.version = version;
        this.expiry = expiry;
        this.id = key;
        this.tag = label;
        this.uuidText = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new UuidTextInit(this));
        this.fullName = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new FullNameInit(this));
        this.displayName = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DisplayNameInit(this));
    }

    /**
     * Short form. Mask bit 0x2 drops endpoint and bit 0x10 drops timestamp, while code and version
     * are always null, so fullName is the bare UUID text and displayName is the label. Example:
     * mask 0x12 keeps only key, uuid, label and expiry.
     */
    public ConnectionId(String key, IdPair endpoint, UUID uuid, String label, Long timestamp, Long expiry, int mask) {
        this(key, (mask & 2) != 0 ? null : endpoint, uuid, label, (mask & 0x10) != 0 ? null : timestamp, (Integer)null, (ReadOnlyList.Range)null, expiry);
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ConnectionId)) {
            return false;
        }
        if (this != object) {
            ConnectionId other = (ConnectionId)object;
            // Two ids are equal only when key, endpoint and fullName all match; label, timestamp,
            // code and expiry are never compared.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, other.key) || !kotlin.jvm.internal.Intrinsics.areEqual(this.endpoint, other.endpoint) || !kotlin.jvm.internal.Intrinsics.areEqual(this.getName(), other.getName())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.uuid.hashCode();
    }

    @Override
    public String toString() {
        return (String)this.displayName.getValue();
    }

    public static final class DisplayNameInit
    extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function0 {
        public final ConnectionId owner;

        @Override
        public final Object invoke() {
            ReadOnlyList.Range range = this.owner.version;
            String name;
            if (range != null) {
                // Example: label "pay" with position 3 gives "pay:3" when atEnd is set and
                // "pay:-3" when it is not; fullName builds the same suffix onto the UUID text.
                name = this.owner.label + ":" + (range.atEnd ? range.position : -range.position);
            } else {
                name = this.owner.label;
            }
            return name;
        }

        public DisplayNameInit(ConnectionId connectionId) {
            super(0);
            this.owner = connectionId;
        }
    }

    public static final class FullNameInit
    extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function0 {
        public final ConnectionId owner;

        @Override
        public final Object invoke() {
            ReadOnlyList.Range range = this.owner.version;
            String name = (String)this.owner.uuidText.getValue();
            if (range != null) {
                name = name + ":" + (range.atEnd ? range.position : -range.position);
            }
            return name;
        }

        public FullNameInit(ConnectionId connectionId) {
            super(0);
            this.owner = connectionId;
        }
    }

    public static final class UuidTextInit
    extends kotlin.jvm.internal.Lambda
    implements kotlin.jvm.functions.Function0 {
        public final ConnectionId owner;

        @Override
        public final Object invoke() {
            return this.owner.uuid.toString();
        }

        public UuidTextInit(ConnectionId connectionId) {
            super(0);
            this.owner = connectionId;
        }
    }
}
