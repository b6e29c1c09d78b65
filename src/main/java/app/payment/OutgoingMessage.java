/*
 * Collects the state of one outgoing message and turns it into a keyed map of PersistableBundles.
 * Callers fill the public fields or call the setters, which pair a payload with a MessageState.
 * build then runs once, under the instance lock, and encodes a transaction bundle, an error bundle
 * and a state-dependent payload bundle through BundleCodec. The record those bundles describe
 * comes from getRecord, and the reported outcome comes from getResult. Factory creates instances
 * that share one SessionHost and BundleCodec, either bare or tied to a ServiceRequest.
 */
package app.payment;

import android.os.PersistableBundle;

import app.config.BundleAccessors;
import app.config.BundleAccessors.BundleKeys;
import app.config.Keys;
import app.config.Outcome;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ReadOnlyList;
import app.connect.ServiceRequest;
import app.connect.TypedKey;
import app.connect.Version;
import app.context.SessionHost;
import app.core.LocalizedResources;
import app.error.AppError;
import app.font.FontUtils;
import app.payment2.Tier;
import app.payment3.JobRecord;
import app.payment3.OperatorImpl;
import app.payment3.Revision;
import app.payment3.Transaction2;
import config.flow.ConfigStore;
import failure.FailureCategory;
import java.util.LinkedHashMap;
import java.util.List;

public final class OutgoingMessage {

    public final SessionHost context;

    public final BundleCodec bundles;

    public final Version origin;

    /**
     * Null when Factory.forSession gets no session; getMessageId, and so build, then throw.
     */
    public final IdPair messageId;

    /**
     * Set only at the end of a successful build, so a second build throws; it stays false if build
     * throws part way, for example on a missing message id.
     */
    public boolean built;

    public ServiceRequest session;

    public Object payload;

    public LocalizedResources store;

    /**
     * When set, it wins over the session's payload in getRecord; setItems fills it with a copy of
     * the record that carries a list's bounds.
     */
    public ConnectionId contextOverride;

    public AppError error;

    /**
     * Three states: null means not yet decided, and build treats only TRUE as fresh;
     * resolveTimestamp and setFresh write it.
     */
    public Boolean fresh;

    /**
     * Chooses how build encodes the payload into the secondary bundle; it starts as NONE, which
     * emits no such bundle.
     */
    public MessageState status;

    public String sourceName;

    /**
     * Sent unchanged as the secondary bundle when the effective state is PAYLOAD_DATA.
     */
    public PersistableBundle payloadBundle;

    public PersistableBundle bundle;

    public ComponentKey listener;

    /**
     * When non-null, build uses it instead of status to pick the payload encoding, while getResult
     * still reads status.
     */
    public MessageState statusOverride;

    /** The POS session the message was attached to when sent (its messenger takes replies). */
    public Dispatcher.Client2 attached;

    public OutgoingMessage(
        final SessionHost context,
        final BundleCodec bundles,
        final IdPair messageId,
        final Version origin
    ) {
        this.context = context;
        this.bundles = bundles;
        this.origin = origin;
        this.status = MessageState.NONE;
        this.messageId = messageId;
    }

    /**
     * Produces up to three entries in insertion order: primaryKey for the transaction bundle,
     * tertiaryKey for the error bundle and secondaryKey for the payload bundle. Any bundle the
     * codec returns as null is left out, and a message id is required.
     */
    public final LinkedHashMap build() {
        final LinkedHashMap result0;
        // Holding the lock makes the built check and the final flag update one step, so two
        // threads cannot both build the same message.
        synchronized (this) {
            if (this.built) {
                throw new IllegalStateException("already built: " + this);
            }
            final kotlin.Pair[] elements = new kotlin.Pair[2];
            elements[0] = new kotlin.Pair(
                BundleKeys.primaryKey,
                BundleCodec.buildTransactionBundle(
                    this.context,
                    this.sourceName,
                    this.getRecord(),
                    kotlin.jvm.internal.Intrinsics.areEqual(this.fresh, Boolean.TRUE),
                    this.getResult(true),
                    this.origin
                )
            );
            elements[1] = new kotlin.Pair(
                BundleKeys.tertiaryKey,
                BundleCodec.buildErrorBundle(
                    this.getRecord(),
                    this.getMessageId(),
                    this.error
                )
            );
            result0 = new LinkedHashMap(2);
            // Copies only non-null bundles, so a message whose error bundle comes back null gets
            // no tertiaryKey entry.
            for (int i = 0; i < 2; i++) {
                final kotlin.Pair element = elements[i];
                final TypedKey key = (TypedKey) element.getFirst();
                final PersistableBundle bundle0 = (PersistableBundle) element.getSecond();
                if (bundle0 != null) {
                    result0.put(key, bundle0);
                }
            }
            final MessageState status1 = this.statusOverride != null ? this.statusOverride : this.status;
            final PersistableBundle bundle0;
            // NONE yields nothing, PAYLOAD_DATA passes payloadBundle through, REQUEST_ID encodes
            // the text of the current record under extendedKey, and every other state encodes
            // payload under extraKey.
            switch (status1) {
                case NONE -> {
                    bundle0 = null;
                }
                case PAYLOAD_DATA -> {
                    bundle0 = this.payloadBundle;
                }
                case REQUEST_ID -> {
                    bundle0 = this.bundles.bundleValue(
                        status1,
                        FontUtils.getTextValue(
                            this.getRecord()
                        ),
                        Keys.PrimaryKeys.ExtendedKeys.extendedKey,
                        this.store,
                        this.origin
                    );
                }
                default -> {
                    bundle0 = this.bundles.bundleValue(
                        status1,
                        this.payload,
                        Keys.ExtraKeys.extraKey,
                        this.store,
                        this.origin
                    );
                }
            }
            if (bundle0 != null) {
                result0.put(
                    BundleKeys.secondaryKey,
                    bundle0
                );
            }
            this.built = true;
        }
        return result0;
    }

    /**
     * Throws instead of returning null, so any path that needs the id, such as build's error
     * bundle, fails at once for a message created without one.
     */
    public final IdPair getMessageId() {
        if (this.messageId == null) {
            throw new IllegalStateException("no message id: " + this);
        }
        return this.messageId;
    }

    /**
     * Precedence is contextOverride, then the session's payload, then null when there is neither.
     */
    public final ConnectionId getRecord() {
        return this.contextOverride != null ? this.contextOverride : this.session != null ? this.session.getPayload() : null;
    }

    /**
     * With no error the result is SUCCEEDED. With an error, strict mode on a PAYLOAD_FAILURE
     * message still reports SUCCEEDED; otherwise the ACK state gives ACK, error code 900 gives
     * ABORTED and anything else gives FAILED. Example: after setFailure(true, "x"),
     * getResult(true) is SUCCEEDED, while getResult(false) is ABORTED or FAILED depending on the
     * error's code.
     */
    public final Outcome getResult(final boolean strict) {
        if (this.error != null) {
            if (this.status != MessageState.PAYLOAD_FAILURE || !strict) {
                return status == MessageState.ACK ? Outcome.ACK : this.error.code == 900 ? Outcome.ABORTED : Outcome.FAILED;
            }
        }
        return Outcome.SUCCEEDED;
    }

    /**
     * Stores the client's tag name as sourceName and decides fresh by comparing the client's
     * lastActivity with the latest validity end known to the app state, moving lastActivity
     * forward as it goes. Because the client object is changed, the first message after a new
     * validity end is fresh and later ones are not. A null client leaves the message untouched.
     */
    public final void resolveTimestamp(final Dispatcher.Client2 client2) {
        if (client2 == null) {
            return;
        }
        this.sourceName = client2.tag.getName();
        final ConfigStore appState = this.context.getAppState();
        final OperatorImpl handle = appState.getHandle();
        Long validTo;
        Revision level;
        // Either the handle or its level may be missing, and either case leaves this source out of
        // the comparison.
        if (handle == null || (level = handle.level) == null) {
            validTo = null;
        } else {
            validTo = level.validTo;
        }
        final Transaction2 currentConfig = appState.getCurrentConfig();
        Long validTo2 = null;
        if (currentConfig != null) {
            final Revision revision = currentConfig.getRevision();
            if (revision != null) {
                validTo2 = revision.validTo;
            }
        }
        // the later of both known validity ends
        Long transactionTime;
        if (validTo == null) {
            transactionTime = validTo2;
        } else if (validTo2 == null) {
            transactionTime = validTo;
        } else {
            transactionTime = Math.max(validTo, validTo2);
        }
        final Long compareValue = client2.lastActivity;
        Boolean fresh;
        // Example: a lastActivity of 1000 with validity ends 800 and 1200 gives 1200; since 1000 <
        // 1200, lastActivity becomes 1200 and fresh is true. The next message then sees 1200 >=
        // 1200 and keeps its own fresh value, or false if it has none.
        if (compareValue != null) {
            if (transactionTime == null) {
                // No validity end is known, so the current time is stored and the message counts
                // as fresh.
                client2.lastActivity = System.currentTimeMillis();
                fresh = true;
            } else if (compareValue >= transactionTime) {
                fresh = this.fresh;
                if (fresh == null) {
                    fresh = false;
                }
            } else {
                client2.lastActivity = transactionTime;
                fresh = true;
            }
        } else {
            // First message for this client: lastActivity takes the validity end, which may itself
            // be null.
            client2.lastActivity = transactionTime;
            fresh = true;
        }
        this.fresh = fresh;
    }

    public final void setAck(final Boolean value) {
        // Any value except Boolean TRUE, including null, stores false as the payload.
        this.payload = kotlin.jvm.internal.Intrinsics.areEqual(value, true);
        this.status = MessageState.ACK;
    }

    public final void setPayload(final Object payload) {
        // A null payload falls back to NONE, so build emits no secondary bundle.
        this.status = (payload == null) ? MessageState.NONE : MessageState.PAYLOAD_VALUE;
        this.payload = payload;
    }

    /**
     * For a ReadOnlyList, the current record is pointed at the list's bounds through
     * contextOverride before the state is set. The same record is kept when the bounds already
     * equal its version, and nothing changes when there is no record.
     */
    public final void setItems(final List payload, final MessageState status) {
        if (payload instanceof ReadOnlyList) {
            final ConnectionId record = this.getRecord();
            if (record != null) {
                final ReadOnlyList.Range bounds = ((ReadOnlyList)payload).bounds;
                this.contextOverride = (kotlin.jvm.internal.Intrinsics.areEqual(bounds, record.version) ? record : new ConnectionId(record.key, record.endpoint, record.uuid, record.label, record.timestamp, null, bounds, record.expiry));
            }
        }
        this.payload = payload;
        this.status = status;
    }

    public final void setTransaction(final JobRecord payload) {
        this.payload = payload;
        this.status = MessageState.TRANSACTION;
    }

    public final void setFresh(final boolean b) {
        this.fresh = b;
    }

    /**
     * A String becomes a new AppError on the REMOTE tier, any other non-null object is wrapped by
     * AppError.Factory, and null clears the error. Only when b is true does the state switch to
     * PAYLOAD_FAILURE, which strict getResult treats as success.
     */
    public final void setFailure(final boolean b, final Object o) {
        AppError error = null;
        if (o != null) {
            if (o instanceof String) {
                error = new AppError(null, null, FailureCategory.APP, 310, 410, 0, null, (String) o, null, null, Tier.REMOTE, null, 11747);
            } else {
                error = AppError.Factory.wrap(o, null, 6);
            }
        }
        this.error = error;
        if (b) {
            this.status = MessageState.PAYLOAD_FAILURE;
        }
    }

    @Override
    public final String toString() {
        final Object[] array = new Object[5];
        array[0] = this.session;
        array[1] = this.messageId;
        array[2] = this.status;
        array[3] = this.error;
        array[4] = this.origin;
        return FontUtils.describeWithArgs(this, array, this.messageId == null);
    }

    /**
     * build encodes NONE, PAYLOAD_DATA and REQUEST_ID specially and sends all other states through
     * the generic payload path; getResult reads ACK and PAYLOAD_FAILURE.
     */
    public enum MessageState {
        REQUEST_ID,
        TRANSACTION,
        TRANSACTIONS,
        RECEIPT,
        BATCHES,
        STORE,
        STORES,
        PAYLOAD_DATA,
        PAYLOAD_VALUE,
        PAYLOAD_FAILURE,
        ACK,
        NONE;
    }

    public static final class Factory {

        public final SessionHost context;

        public final BundleCodec bundles;

        public Factory(final SessionHost context, final BundleCodec bundles) {
            this.context = context;
            this.bundles = bundles;
        }

        /**
         * Ties the message to the session: the id comes from the session and the origin from its
         * state, or from the codec's context when the session or its state is null. A null session
         * gives a message with no id, which cannot be built.
         */
        public static OutgoingMessage forSession(final Factory factory, final ServiceRequest session) {
            Version origin;
            if (session == null || (origin = session.getState()) == null) {
                origin = factory.bundles.context;
            }
            final OutgoingMessage message = new OutgoingMessage(factory.context, factory.bundles, session != null ? session.getId() : null, origin);
            message.session = session;
            return message;
        }

        /**
         * Uses the codec's context as origin and leaves session unset, so getRecord depends on
         * contextOverride alone.
         */
        public final OutgoingMessage create(final IdPair messageId) {
            return new OutgoingMessage(this.context, this.bundles, messageId, this.bundles.context);
        }
    }
}
