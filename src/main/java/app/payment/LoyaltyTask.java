/*
 * Collects the loyalty-related fields of a service request and either forwards them to the upload
 * handler's dispatcher as a loyalty request or replies at once with a failure. Values are read
 * through TransactionSerializer, BundleCodec and guarded bundle lookups, each falling back to null
 * instead of throwing. On the request path a StoreResultHandler2 is handed to the dispatcher, so
 * the eventual transaction comes back on the same outgoing message. The failure paths send that
 * message directly. Both paths attach the same request info and extras to the reply.
 */
package app.payment;

import android.os.PersistableBundle;
import app.layout.CoreUtils;
import app.callback.StoreCard;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.PriorityTenCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ServiceRequest;
import app.font.FontUtils;
import app.log.DeferredMessage;
import app.log.RichLogger;
import app.logging.LogMessage;
import app.payment2.Tier;
import app.payment3.Amount;
import app.payment3.Money;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LoyaltyTask extends Lambda implements Function1 {

    public final UploadRequestHandler session;

    public final ServiceRequest card;

    public final IdPair type;

    public final Dispatcher dispatcher;

    public final OutgoingMessage result;

    public final Function2<IdPair, Object, Unit> callback;

    public final ConnectionId request;

    public final Exception error;

    public LoyaltyTask(UploadRequestHandler uploadRequestHandler, ServiceRequest serviceRequest, IdPair idPair, Dispatcher dispatcher, OutgoingMessage callbacks, RequestEventReporter handlerCode, ConnectionId connectionId, Exception exception) {
        super(1);
        this.session = uploadRequestHandler;
        this.card = serviceRequest;
        this.type = idPair;
        this.dispatcher = dispatcher;
        this.result = callbacks;
        this.callback = handlerCode;
        this.request = connectionId;
        this.error = exception;
    }


    @Override
    public final Object invoke(Object connectionId) {
        // The amount is read before any branching because both the missing-amount check and the
        // loyalty request need it.
        ServiceRequest card = this.card;
        Money amount = TransactionSerializer.readAmount(card);

        // Every guarded read below follows the same pattern: a null request, an absent or empty
        // bundle, an exception from checkAccess, or a value of the wrong type ends as null rather
        // than aborting the task.
        Amount state;
        if (card != null) {
            PersistableBundle bundle = card.getBundle(BundleAccessors.BundleKeys.extrasKey);
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    card.checkAccess();
                    Integer amountType = (Integer) FontUtils.read(bundle, Keys.ExtraKeys.AmountKeys.amountType);
                    state = CoreUtils.createSchemeInfo((String) FontUtils.read(bundle, Keys.ExtraKeys.AmountKeys.amountValue), amountType);
                } catch (Throwable t) {
                    state = null;
                }
            } else {
                state = null;
            }
        } else {
            state = null;
        }

        String record;
        if (card != null) {
            PersistableBundle bundle = card.getBundle(BundleAccessors.BundleKeys.extrasKey);
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    card.checkAccess();
                    record = (String) FontUtils.read(bundle, Keys.ExtraKeys.RecordKeys.recordId);
                } catch (Throwable t) {
                    record = null;
                }
            } else {
                record = null;
            }
        } else {
            record = null;
        }

        StoreCard storeCard;
        if (card != null) {
            PersistableBundle bundle = card.getBundle(BundleAccessors.BundleKeys.extrasKey);
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    card.checkAccess();
                    // Example: "123" becomes "STORE_CARD_123", "STORE_CARD_9" is left unchanged,
                    // and a null or blank id reaches toStoreCard untouched.
                    String cardId = (String) FontUtils.read(bundle, Keys.ExtraKeys.StoreCardKeys.storeCardId);
                    // Non-blank ids are passed on with the "STORE_CARD_" prefix.
                    storeCard = FontUtils.toStoreCard(cardId != null && !StringsKt.isBlank(cardId)
                            && !StringsKt.startsWith(cardId, "STORE_CARD_", false)
                            ? "STORE_CARD_" + cardId : cardId);
                } catch (Throwable t) {
                    storeCard = null;
                }
            } else {
                storeCard = null;
            }
        } else {
            storeCard = null;
        }

        Boolean loyaltyCheckedOnly;
        if (card != null) {
            // Unlike the reads above, the value is fetched with combine before checkAccess runs,
            // so a missing value skips the access check; a non-Boolean value fails the cast inside
            // the try and becomes null.
            Object value = card.combine(BundleAccessors.BundleKeys.extrasKey, Keys.ExtraKeys.RecordKeys.recordKeyQ);
            if (value != null) {
                try {
                    card.checkAccess();
                    loyaltyCheckedOnly = (Boolean) value;
                } catch (Exception e) {
                    loyaltyCheckedOnly = null;
                }
            } else {
                loyaltyCheckedOnly = null;
            }
        } else {
            loyaltyCheckedOnly = null;
        }

        // The request info is read up front because every reply, success or failure, carries it as
        // the message listener.
        ComponentKey state2 = BundleCodec.readRequestInfo(card);

        String failure;
        // There are three outcomes. With type key2000 and no amount, the failure is "missing
        // amount". With type key2000, an amount, and a scheme whose id is 0, the failure is
        // "missing loyalty scheme". Every other case goes on to request loyalty, including type
        // key2000 with a null scheme, because the negated check then evaluates to true.
        if (amount == null && Intrinsics.areEqual(this.type, PriorityTenCodes.Companion.key2000)) {
            failure = "missing amount";
        } else if (!Intrinsics.areEqual(this.type, PriorityTenCodes.Companion.key2000) || !(state != null && state.id == 0)) {
            RichLogger richLogger = this.dispatcher.log;
            // Inside this branch a null amount is only possible when the type is not key2000; it
            // is logged at level 4 but does not stop the request.
            if (richLogger != null && amount == null && richLogger.log2(4)) {
                LogMessage message = richLogger.buildMessage(new Object[]{this.request},
                        "__5650339F117727B19B0D008E0B848A82DC41EF4EA8BBACD4D801D34E4728540A6A1E9A7B5E2AA3CA8FDBEC46DCB418FB__%s");
                if (message instanceof DeferredMessage) {
                    richLogger.logDeferred(4, message, richLogger.getPrefix());
                } else if (message != null) {
                    richLogger.logAny(4, message, richLogger.getPrefix());
                }
            }

            // Both locales fall back to the configured primary and secondary locales when the
            // request does not carry them.
            Locale losyaltyLang = BundleCodec.readLocale(card);
            if (losyaltyLang == null) {
                losyaltyLang = this.session.config.getPreferences().getPrimaryLocale();
            }

            Locale locale = TransactionSerializer.readLocale2(card);
            if (locale == null) {
                locale = this.session.config.getPreferences().getSecondaryLocale();
            }

            // The default-loyalty flag sits one level deeper, in the bundle stored under
            // primaryKeyH of the primary bundle, so the absence of either level gives null.
            Boolean allowDefaultLoyalty;
            if (card != null) {
                PersistableBundle bundle = card.getBundle(BundleAccessors.BundleKeys.primaryKey);
                if (bundle != null && !bundle.isEmpty()) {
                    try {
                        card.checkAccess();
                        PersistableBundle settings = (PersistableBundle) FontUtils.read(bundle, Keys.PrimaryKeys.primaryKeyH);
                        if (settings != null) {
                            allowDefaultLoyalty = (Boolean) FontUtils.read(settings, Keys.PrimaryKeys.ExtendedKeys.extendedKeyK);
                        } else {
                            allowDefaultLoyalty = null;
                        }
                    } catch (Throwable t) {
                        allowDefaultLoyalty = null;
                    }
                } else {
                    allowDefaultLoyalty = null;
                }
            } else {
                allowDefaultLoyalty = null;
            }

            Tier source = TransactionSerializer.readSource(card);
            boolean allowNoSale = BundleCodec.readBooleanFlag(card);

            Character languageCode;
            if (card != null) {
                Object settings = card.combine(BundleAccessors.BundleKeys.primaryKey, Keys.PrimaryKeys.primaryKeyH);
                if (settings != null) {
                    try {
                        card.checkAccess();
                        String spMode = (String) FontUtils.read((PersistableBundle) settings, Keys.PrimaryKeys.ExtendedKeys.extendedKeyR);
                        // Only the first character is kept, so "EN" gives 'E' and an empty or
                        // missing string gives null; a settings object that is not a
                        // PersistableBundle fails the cast and is caught, also giving null.
                        if (spMode != null && spMode.length() != 0) {
                            languageCode = spMode.charAt(0);
                        } else {
                            languageCode = null;
                        }
                    } catch (Exception e) {
                        languageCode = null;
                    }
                } else {
                    languageCode = null;
                }
            } else {
                languageCode = null;
            }

            Long requestTime = BundleCodec.readExpiry(card);
            Map items = TransactionSerializer.readItemMap(card);

            // The list holds its thirteen values by position only, with no keys, so their order is
            // all that tells them apart; null entries keep their slots.
            List results = kotlin.collections.CollectionsKt.listOf(amount,
                    state, record,
                    storeCard,
                    loyaltyCheckedOnly,
                    source, losyaltyLang,
                    locale,
                    allowDefaultLoyalty,
                    allowNoSale,
                    languageCode,
                    requestTime,
                    items);

            // The task returns whatever requestLoyalty returns, and StoreResultHandler2 later
            // sends the reply with the flag true.
            return this.session.dispatcher.requestLoyalty(this.dispatcher.getSession(), this.session.config,
                    this.callback, this.type, this.request, this.error, results,
                    new StoreResultHandler2(this.dispatcher, this.result, state2, this.card));
        } else {
            failure = "missing loyalty scheme";
        }

        // Failure replies are sent with the flag false and the task returns null; the listener and
        // extras are set the same way StoreResultHandler2 sets them on success.
        OutgoingMessage callbacks = this.result;
        callbacks.setFailure(false, failure);
        ServiceRequest localCard = this.card;
        PersistableBundle extras = localCard != null ? localCard.getExtras() : null;
        callbacks.listener = state2;
        callbacks.bundle = extras;
        this.dispatcher.sendRequestImmediate(callbacks, false);
        return null;
    }
}
