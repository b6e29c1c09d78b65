/*
 * Turns payment records, lists of records, batches of readings and receipts into PersistableBundle
 * trees for outgoing messages, and reads amounts, tiers, locales, UUIDs and item maps back out of
 * the bundles carried by a ServiceRequest. bundleValue is the entry point for encoding: it routes
 * each message state to transactionToBundle, an inline reading encoder or receiptToBundle, and
 * hands every other state to the BundleCodec parent. transactionToBundle builds one flat bundle
 * per record and nests the smaller bundles made by amountToBundle, cardToBundle and
 * receiptToBundle. The static readers pick the primary or secondary bundle of a request and, above
 * version thresholds, step into a nested bundle first. They turn missing data and parse failures
 * into null, an empty map or a default.
 */
package app.payment;

import android.os.PersistableBundle;

import id.RemotePrivilege;
import id.StatusCodes;
import app.bundle.BundleUtils;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.PriorityTenCodes;
import app.connect.IdPair;
import app.connect.ReadOnlyList;
import app.connect.ServiceRequest;
import app.connect.TypedKey;
import app.connect.Version;
import app.context.SessionHost;
import app.core.LocalizedResources;
import app.format.LocaleKey;
import app.format.VariableMap;
import app.layout.CoreUtils;
import app.layout.ReceiptLayout;
import app.layout.ExpressionGroup;
import app.payment2.CurrencyParser;
import app.payment2.Identified;
import app.payment2.Tier;
import app.payment2.UnsupportedValue;
import app.payment3.IdentifiedEntry;
import app.payment3.JobRecord;
import app.payment3.KeyedValue;
import app.payment3.Link;
import app.payment3.LocalizedName;
import app.payment3.Money;
import app.payment3.Reading;
import app.payment3.ReceiptPrinter;
import app.payment3.ScopedKey;
import app.payment3.TerminalInfo;
import app.payment3.TransactionResult;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import kotlin.Pair;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Pairs the session host with the codec version kept by BundleCodec. Encoding goes through
 * instance methods, while every reader of ServiceRequest data is static and needs no instance.
 */
public final class TransactionSerializer extends BundleCodec {
    public final SessionHost config;

    public TransactionSerializer(SessionHost sessionHost, Version version) {
        super(version);
        this.config = sessionHost;
    }

    /**
     * Stores the amount as a long and the currency as its ISO 4217 code under the two LongKeys
     * entries, the same keys readAmount reads back. A null amount gives a null bundle rather than
     * an empty one.
     */
    public static PersistableBundle amountToBundle(Money money) {
        if (money == null) {
            return null;
        }
        PersistableBundle persistableBundle = new PersistableBundle();
        BundleUtils.put(persistableBundle, Keys.ExtraKeys.LongKeys.longKeyA, money.amount);
        BundleUtils.put(persistableBundle, Keys.ExtraKeys.LongKeys.longKeyB, money.currency.getCurrencyCode());
        return persistableBundle;
    }

    /**
     * Flattens a link into one bundle: prefix and path go under the two GroupKeys, then CoreUtils
     * is handed the same bundle to add the suffix type and policy entries. A null link gives null.
     */
    public static PersistableBundle cardToBundle(Link link) {
        if (link == null) {
            return null;
        }
        PersistableBundle persistableBundle = new PersistableBundle();
        BundleUtils.put(persistableBundle, Keys.ExtraKeys.GroupKeys.groupKeyA, link.prefix);
        BundleUtils.put(persistableBundle, Keys.ExtraKeys.GroupKeys.groupKeyB, link.path);
        CoreUtils.toUserBundle(link.suffixType, persistableBundle);
        CoreUtils.toAccountBundle(link.policy, persistableBundle);
        return persistableBundle;
    }

    /**
     * Encodes one record as a flat bundle keyed by RecordKeys, with amount, link, policy, config,
     * schedule, location, receipt and error nested as sub-bundles. A null record, or one still in
     * the CREATED state, yields null. The error entry is written only when localizedResources is
     * given, because the error info is built against those resources.
     */
    public final PersistableBundle transactionToBundle(JobRecord jobRecord, LocalizedResources localizedResources, Version version) {
        PersistableBundle persistableBundle = null;
        if (jobRecord != null) {
            PersistableBundle persistableBundle2 = new PersistableBundle();
            // Stays false only on the CREATED path, which makes the method return null instead of
            // an empty bundle.
            boolean written = false;
            // A transaction that was only created is not reported
            if (jobRecord.state != app.payment2.Transaction2.TransactionState2.CREATED) {
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyA, jobRecord.origin.name());
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyB, jobRecord.label);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyE, jobRecord.title);
                TypedKey keyedName = Keys.ExtraKeys.RecordKeys.recordKeyC;
                UUID parentId = jobRecord.parentId;
                // The parent id is stored as its UUID string form, or as null when the record has
                // no parent.
                BundleUtils.put(persistableBundle2, keyedName, parentId != null ? parentId.toString() : null);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyD, jobRecord.description);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyF, jobRecord.summary);
                TypedKey keyedName2 = Keys.ExtraKeys.RecordKeys.recordKeyG;
                Character symbol = jobRecord.symbol;
                BundleUtils.put(persistableBundle2, keyedName2, symbol != null ? symbol.toString() : null);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyH, jobRecord.tag);
                // The sequence is written as its decimal string, not with its own type.
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyO, String.valueOf(jobRecord.sequence));
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyP, jobRecord.note);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyI, jobRecord.duration);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyK, jobRecord.reference);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyJ, jobRecord.owner);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyL, jobRecord.type.name());
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyN, jobRecord.category.name());
                TypedKey keyedName3 = Keys.ExtraKeys.RecordKeys.recordKeyM;
                // States are checked in a fixed order: completed, declined, failed, cancelled,
                // authorized, then PROCESSING as the fallback. Nullable flags count only when
                // exactly TRUE. Example: completed null, declined false, failed false, cancelled
                // null and authorized TRUE give COMPLETED; the same state with authorized null
                // gives PROCESSING.
                Boolean completed = jobRecord.state.getCompleted();
                String name = Intrinsics.areEqual(completed, Boolean.TRUE) ? app.payment2.Transaction2.TransactionState2.COMPLETED.name() : jobRecord.state.getDeclined() ? app.payment2.Transaction2.TransactionState2.DECLINED.name() : jobRecord.state.getFailed() ? "FAILED" : Intrinsics.areEqual(jobRecord.state.getCancelled(), Boolean.TRUE) ? app.payment2.Transaction2.TransactionState2.CANCELLED.name() : Intrinsics.areEqual(jobRecord.state.getAuthorized(), Boolean.TRUE) ? app.payment2.Transaction2.TransactionState2.COMPLETED.name() : app.payment2.Transaction2.TransactionState2.PROCESSING.name();
                BundleUtils.put(persistableBundle2, keyedName3, name);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyR, CoreUtils.toAccountBundle(jobRecord.kind, null));
                // A null snapshot gives a null nested value through amountToBundle.
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyS, amountToBundle(jobRecord.snapshot));
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyT, jobRecord.deadline);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyU, amountToBundle(null));
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyV, cardToBundle(jobRecord.link));
                TypedKey keyedName4 = Keys.ExtraKeys.RecordKeys.recordKeyW;
                IdentifiedEntry policy = jobRecord.policy;
                PersistableBundle userBundle;
                // A null policy leaves this entry null; otherwise the policy id and its identified
                // data share one nested bundle.
                if (policy == null) {
                    userBundle = null;
                } else {
                    userBundle = new PersistableBundle();
                    BundleUtils.put(userBundle, Keys.ExtraKeys.LabelKeys.labelKeyA, policy.id);
                    CoreUtils.toUserBundle(policy.identified, userBundle);
                }
                BundleUtils.put(persistableBundle2, keyedName4, userBundle);
                TypedKey keyedName5 = Keys.ExtraKeys.RecordKeys.recordKeyAa;
                Identified window = jobRecord.window;
                // When the record has no window of its own, the link's suffix type is used, so a
                // record with only a link still fills this entry.
                if (window == null) {
                    Link link = jobRecord.link;
                    window = link != null ? link.suffixType : null;
                }
                BundleUtils.put(persistableBundle2, keyedName5, CoreUtils.toUserBundle(window, null));
                TypedKey keyedName6 = Keys.ExtraKeys.RecordKeys.recordKeyY;
                KeyedValue config = jobRecord.config;
                PersistableBundle persistableBundle3 = null;
                // The config key is written whenever a config exists; the two header entries are
                // added only when its scoped value is also present.
                if (config != null) {
                    persistableBundle3 = new PersistableBundle();
                    BundleUtils.put(persistableBundle3, Keys.ExtraKeys.StateKeys.stateKeyB, config.key);
                    ScopedKey value = config.value;
                    if (value != null) {
                        BundleUtils.put(persistableBundle3, Keys.ExtraKeys.HeaderKeys.headerKeyA, value.value);
                        BundleUtils.put(persistableBundle3, Keys.ExtraKeys.HeaderKeys.headerKeyB, value.label);
                    }
                }
                BundleUtils.put(persistableBundle2, keyedName6, persistableBundle3);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyZ, jobRecord.enabled);
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyBb, CoreUtils.toPairBundle(jobRecord.schedule));
                TypedKey keyedName7 = Keys.ExtraKeys.RecordKeys.recordKeyX;
                TerminalInfo context = jobRecord.context;
                // Without an explicit context, the location comes from the receipt printer's
                // store; requireStore is reached only when status is non-null.
                if (context == null) {
                    ReceiptPrinter status = jobRecord.status;
                    context = status != null ? status.requireStore() : null;
                }
                BundleUtils.put(persistableBundle2, keyedName7, CoreUtils.toLocationBundle(context));
                // Passing false leaves the store location out of the nested receipt, since
                // recordKeyX already holds a location for the record.
                BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyCc, receiptToBundle(jobRecord.status, version, false));
                if (localizedResources != null) {
                    TransactionResult error = jobRecord.source;
                    BundleUtils.put(persistableBundle2, Keys.ExtraKeys.RecordKeys.recordKeyDd, CoreUtils.toErrorBundle(error != null ? error.toErrorInfo(localizedResources) : null));
                }
                written = true;
            }
            if (written) {
                persistableBundle = persistableBundle2;
            }
        }
        return persistableBundle;
    }

    /**
     * The object is cast to the type the message state implies: TRANSACTION and RECEIPT encode a
     * single object, TRANSACTIONS and BATCHES encode a List as one bundle with entries indexed by
     * position, and any other state falls through to BundleCodec. An object of the wrong type ends
     * in a ClassCastException.
     */
    @Override
    public final <T> PersistableBundle bundleValue(OutgoingMessage.MessageState messageState, T obj, TypedKey<?> typedKey, LocalizedResources localizedResources, Version version) {
        switch (messageState) {
            case TRANSACTION:
                return transactionToBundle((JobRecord) obj, localizedResources, version);
            case TRANSACTIONS: {
                int i = 0;
                ReadOnlyList.Range bounds = null;
                Iterable collectionOf = (List) obj;
                PersistableBundle persistableBundle3 = new PersistableBundle();
                // The size is read from the freshly created bundle, so it is zero. The count
                // written under "s" therefore equals the number of entries the loop added.
                int size = persistableBundle3.size();
                if (collectionOf != null) {
                    for (Object item : collectionOf) {
                        int i2 = i + 1;
                        // The index goes negative only after more than Integer.MAX_VALUE elements;
                        // the Kotlin helper then throws for index overflow.
                        if (i < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Elements are encoded without localized resources, so list entries carry
                        // no error entry. A null element, or one in the CREATED state, passes null
                        // for its index.
                        BundleUtils.putNestedBundle(persistableBundle3, i, transactionToBundle((JobRecord) item, null, version));
                        i = i2;
                    }
                }
                // Only a ReadOnlyList carries paging bounds; any other List leaves the bounds
                // null.
                ReadOnlyList readOnlyList = collectionOf instanceof ReadOnlyList ? (ReadOnlyList) collectionOf : null;
                if (readOnlyList != null) {
                    bounds = readOnlyList.bounds;
                }
                // Because size is zero, the count is written only when bounds exist. Example: a
                // ReadOnlyList of three records with bounds gets a count equal to what the loop
                // added, then its bounds from toAllocationBundle.
                if (bounds != null || size > 0) {
                    BundleUtils.putHashedValue(persistableBundle3, persistableBundle3.size() - size, "s");
                }
                CoreUtils.toAllocationBundle(bounds, persistableBundle3);
                return persistableBundle3;
            }
            case BATCHES: {
                int i3 = 0;
                ReadOnlyList.Range bounds2 = null;
                Iterable collectionOf2 = (List) obj;
                PersistableBundle persistableBundle4 = new PersistableBundle();
                int size2 = persistableBundle4.size();
                if (collectionOf2 != null) {
                    for (Object obj2 : collectionOf2) {
                        int i4 = i3 + 1;
                        if (i3 < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Each reading is flattened into one bundle: text, marker as a string,
                        // timestamp, and the unit's amount and currency code. The unit is read
                        // directly, not nested through amountToBundle, so a non-null reading needs
                        // a non-null unit.
                        Reading reading = (Reading) obj2;
                        PersistableBundle persistableBundle2;
                        if (reading == null) {
                            persistableBundle2 = null;
                        } else {
                            persistableBundle2 = new PersistableBundle();
                            BundleUtils.put(persistableBundle2, Keys.ExtraKeys.EventKeys.eventKeyA, reading.text);
                            TypedKey keyedName = Keys.ExtraKeys.EventKeys.eventKeyB;
                            Character marker = reading.marker;
                            BundleUtils.put(persistableBundle2, keyedName, marker != null ? marker.toString() : null);
                            BundleUtils.put(persistableBundle2, Keys.ExtraKeys.EventKeys.eventKeyC, reading.timestamp);
                            BundleUtils.put(persistableBundle2, Keys.ExtraKeys.EventKeys.eventKeyD, reading.unit.getAmount());
                            BundleUtils.put(persistableBundle2, Keys.ExtraKeys.EventKeys.eventKeyE, reading.unit.getCurrency().getCurrencyCode());
                        }
                        BundleUtils.putNestedBundle(persistableBundle4, i3, persistableBundle2);
                        i3 = i4;
                    }
                }
                ReadOnlyList readOnlyList2 = collectionOf2 instanceof ReadOnlyList ? (ReadOnlyList) collectionOf2 : null;
                if (readOnlyList2 != null) {
                    bounds2 = readOnlyList2.bounds;
                }
                // Same rule as for TRANSACTIONS: the start size is zero, so the count under "s" is
                // written only when the list has bounds.
                if (bounds2 != null || size2 > 0) {
                    BundleUtils.putHashedValue(persistableBundle4, persistableBundle4.size() - size2, "s");
                }
                CoreUtils.toAllocationBundle(bounds2, persistableBundle4);
                return persistableBundle4;
            }
            case RECEIPT:
                // True adds the store location, which the receipt nested inside a transaction
                // leaves out.
                return receiptToBundle((ReceiptPrinter) obj, version, true);
            default:
                return super.bundleValue(messageState, obj, typedKey, localizedResources, version);
        }
    }

    /**
     * Maps a request code to the privileges it needs. purchase and refund depend on whether the
     * request carries an amount, transactions depends on the requested source, and allTransactions
     * needs two privileges. Codes not matched at all give an empty set.
     */
    public final Set<RemotePrivilege> getTransactionTypes(IdPair idPair, ServiceRequest serviceRequest) {
        RemotePrivilege remotePrivilege;
        if (Intrinsics.areEqual(idPair, PriorityTenCodes.PriorityTenCodesValues.purchase)) {
            // A purchase without a readable amount needs the late-amount privilege instead of the
            // plain one; refunds follow the same rule.
            remotePrivilege = readAmount(serviceRequest) == null ? RemotePrivilege.PURCHASE_LATE_AMOUNT : RemotePrivilege.PURCHASE;
        } else if (Intrinsics.areEqual(idPair, PriorityTenCodes.PriorityTenCodesValues.refund)) {
            remotePrivilege = readAmount(serviceRequest) == null ? RemotePrivilege.REFUND_LATE_AMOUNT : RemotePrivilege.REFUND;
        } else if (!Intrinsics.areEqual(idPair, PriorityTenCodes.PriorityTenCodesValues.directPurchase)) {
            if (Intrinsics.areEqual(idPair, PriorityTenCodes.PriorityTenCodesValues.cancellation)) {
                remotePrivilege = RemotePrivilege.CANCELLATION;
            } else if (!Intrinsics.areEqual(idPair, PriorityTenCodes.PriorityTenCodesValues.transactionList) && !Intrinsics.areEqual(idPair, PriorityTenCodes.PriorityTenCodesValues.transactionHistory)) {
                if (Intrinsics.areEqual(idPair, PriorityTenCodes.PriorityTenCodesValues.remoteTransactions)) {
                    remotePrivilege = RemotePrivilege.GET_TRANSACTIONS_REMOTE;
                } else if (!Intrinsics.areEqual(idPair, PriorityTenCodes.PriorityTenCodesValues.transactions)) {
                    return Intrinsics.areEqual(idPair, PriorityTenCodes.PriorityTenCodesValues.allTransactions) ? kotlin.collections.SetsKt.setOf(new RemotePrivilege[]{RemotePrivilege.GET_TRANSACTIONS_REMOTE, RemotePrivilege.GET_TRANSACTIONS}) : EmptySet.INSTANCE;
                } else {
                    // readDataSource returns null when the request names no source, and null is
                    // not LOCAL, so an unspecified source asks for GET_TRANSACTIONS. Only a
                    // resolved LOCAL, which readDataSource produces from a requested REMOTE, asks
                    // for GET_TRANSACTIONS_REMOTE.
                    remotePrivilege = readDataSource(serviceRequest) != Tier.LOCAL ? RemotePrivilege.GET_TRANSACTIONS : RemotePrivilege.GET_TRANSACTIONS_REMOTE;
                }
            } else {
                remotePrivilege = RemotePrivilege.GET_TRANSACTIONS;
            }
        } else {
            // directPurchase always needs the plain purchase privilege, with or without an amount.
            remotePrivilege = RemotePrivilege.PURCHASE;
        }
        return kotlin.collections.SetsKt.setOf(remotePrivilege);
    }

    /**
     * Reads the two entries that amountToBundle writes, from the secondary bundle of the request.
     * A null request, a missing bundle, an empty bundle or any failure gives null.
     */
    public static Money readAmount(ServiceRequest serviceRequest) {
        TypedKey typedKey = BundleAccessors.BundleKeys.secondaryKey;
        PersistableBundle persistableBundle = serviceRequest != null ? serviceRequest.toBundle(typedKey) : null;
        if (serviceRequest == null || persistableBundle == null || persistableBundle.isEmpty()) {
            return null;
        }
        try {
            serviceRequest.getState();
            Long l = (Long) BundleUtils.get(persistableBundle, Keys.ExtraKeys.LongKeys.longKeyA);
            Object obj = BundleUtils.get(persistableBundle, Keys.ExtraKeys.LongKeys.longKeyB);
            // Both amount and currency must be present; if either is missing the result is null,
            // never a partial amount.
            if (l != null && obj != null) {
                long amount = l;
                // An unparsable currency throws an IllegalArgumentException with "!" and the
                // value. The catch turns it into null, as it does for a ClassCastException when
                // the amount entry holds no Long.
                Currency currency = CurrencyParser.parse(obj, new UnsupportedValue(obj));
                if (currency != null) {
                    return new Money(amount, currency);
                }
                throw new IllegalArgumentException("!" + obj);
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Builds an integer-keyed map of string pairs from the primary bundle. Below type5 the result
     * is one entry under STATUS_APPROVED; from type5 on, two sub-bundles supply the first and
     * second halves of each pair. A missing or empty bundle, or any failure, gives an empty map.
     */
    public static Map readItemMap(ServiceRequest serviceRequest) {
        TypedKey typedKey = BundleAccessors.BundleKeys.primaryKey;
        PersistableBundle persistableBundle = serviceRequest != null ? serviceRequest.toBundle(typedKey) : null;
        if (serviceRequest == null || persistableBundle == null || persistableBundle.isEmpty()) {
            return MapsKt.emptyMap();
        }
        try {
            Version state = serviceRequest.getState();
            // From type2 on, the fields sit in the nested primaryKeyH bundle. If that bundle is
            // absent, the result is empty in both format branches below.
            if (state.compareTo(ConnectConstants.type2) >= 0) {
                persistableBundle = (PersistableBundle) BundleUtils.get(persistableBundle, Keys.PrimaryKeys.primaryKeyH);
            }
            if (state.compareTo(ConnectConstants.type5) < 0) {
                if (persistableBundle != null) {
                    // The old format holds only one pair, so its extendedKeyN and extendedKeyO
                    // values are reported under the single STATUS_APPROVED key.
                    Pair pair = new Pair<>(BundleUtils.get(persistableBundle, Keys.PrimaryKeys.ExtendedKeys.extendedKeyN), BundleUtils.get(persistableBundle, Keys.PrimaryKeys.ExtendedKeys.extendedKeyO));
                    return MapsKt.mapOf(new Pair<>(StatusCodes.STATUS_APPROVED, pair));
                }
                return MapsKt.emptyMap();
            }
            PersistableBundle persistableBundle2 = persistableBundle != null ? (PersistableBundle) BundleUtils.get(persistableBundle, Keys.PrimaryKeys.ExtendedKeys.extendedKeyP) : null;
            PersistableBundle persistableBundle3 = persistableBundle != null ? (PersistableBundle) BundleUtils.get(persistableBundle, Keys.PrimaryKeys.ExtendedKeys.extendedKeyQ) : null;
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            if (persistableBundle2 != null) {
                Iterable<String> keySet = persistableBundle2.keySet();
                if (keySet != null) {
                    // Only keys that parse as base-10 ints are used; other keys are skipped
                    // instead of failing the whole map.
                    for (String str : keySet) {
                        Integer intOrNull;
                        if (str != null) {
                            try {
                                kotlin.text.CharsKt.checkRadix(10);
                                intOrNull = Integer.parseInt(str, 10);
                            } catch (Throwable ignored) {
                                intOrNull = null;
                            }
                        } else {
                            intOrNull = null;
                        }
                        if (intOrNull != null) {
                            int key = intOrNull;
                            // The value is read back under the string of the parsed int, so a key
                            // such as "01" parses to 1 and is then looked up as "1".
                            linkedHashMap.put(key, new Pair<>((String) BundleUtils.getTyped(persistableBundle2, String.valueOf(key), String.class), null));
                        }
                    }
                }
            }
            if (persistableBundle3 != null) {
                Iterable<String> keySet2 = persistableBundle3.keySet();
                if (keySet2 != null) {
                    for (String str2 : keySet2) {
                        Integer intOrNull2;
                        if (str2 != null) {
                            try {
                                kotlin.text.CharsKt.checkRadix(10);
                                intOrNull2 = Integer.parseInt(str2, 10);
                            } catch (Throwable ignored) {
                                intOrNull2 = null;
                            }
                        } else {
                            intOrNull2 = null;
                        }
                        if (intOrNull2 != null) {
                            int key2 = intOrNull2;
                            String a = (String) BundleUtils.getTyped(persistableBundle3, String.valueOf(key2), String.class);
                            // Merges by key: a key already seen in the first bundle keeps its
                            // first half, and a key found only here gets null as its first half.
                            // Example: first {"1":"a"} and second {"1":"c","2":"d"} give 1 to (a,
                            // c) and 2 to (null, d).
                            Pair pair = (Pair) linkedHashMap.get(key2);
                            if (pair == null) {
                                pair = new Pair<>(null, a);
                            } else {
                                pair = new Pair<>(pair.getFirst(), a);
                            }
                            linkedHashMap.put(key2, pair);
                        }
                    }
                }
            }
            // As a LinkedHashMap, the result lists keys from the first bundle first, then keys
            // found only in the second, each group in keySet order.
            return linkedHashMap;
        } catch (Throwable unused) {
            return MapsKt.emptyMap();
        }
    }

    /**
     * Reads a language tag from the primary bundle and turns it into a Locale. A missing tag, a
     * missing bundle or any failure gives null.
     */
    public static Locale readLocale2(ServiceRequest serviceRequest) {
        TypedKey typedKey = BundleAccessors.BundleKeys.primaryKey;
        PersistableBundle persistableBundle = serviceRequest != null ? serviceRequest.toBundle(typedKey) : null;
        if (serviceRequest == null || persistableBundle == null || persistableBundle.isEmpty()) {
            return null;
        }
        try {
            Version state = serviceRequest.getState();
            PersistableBundle persistableBundle2 = (PersistableBundle) BundleUtils.get(persistableBundle, Keys.PrimaryKeys.primaryKeyH);
            String str = null;
            // From type2 on, the tag comes from the nested primaryKeyH bundle; below type2 it
            // comes from the top-level bundle under the same key.
            String str2 = state.compareTo(ConnectConstants.type2) >= 0 ? persistableBundle2 != null ? (String) BundleUtils.get(persistableBundle2, Keys.PrimaryKeys.ExtendedKeys.extendedKeyL) : null : (String) BundleUtils.get(persistableBundle, Keys.PrimaryKeys.ExtendedKeys.extendedKeyL);
            if (str2 == null) {
                // The fallback key is read from the nested bundle in every version, so it applies
                // only when that bundle exists.
                if (persistableBundle2 != null) {
                    str = (String) BundleUtils.get(persistableBundle2, Keys.PrimaryKeys.ExtendedKeys.extendedKeyM);
                }
            } else {
                str = str2;
            }
            if (str != null) {
                // Locale.forLanguageTag does not throw on an ill-formed tag; it keeps what it can
                // parse.
                return Locale.forLanguageTag(str);
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Reads the source value nested under sourceKey of the secondary bundle and parses it as a
     * tier. The result is null when the request, the value or a parsed tier is missing, when the
     * tier is neither REMOTE nor LOCAL, or when an Exception is thrown.
     */
    public static Tier readDataSource(ServiceRequest serviceRequest) {
        TypedKey typedKey = BundleAccessors.BundleKeys.secondaryKey;
        TypedKey sourceKey = Keys.ExtraKeys.sourceKey;
        Tier tier = null;
        if (serviceRequest != null) {
            Object value = serviceRequest.getNestedValue(typedKey, sourceKey);
            if (value != null) {
                try {
                    serviceRequest.getState();
                    Tier requested = BundleUtils.parseTier(value.toString(), null);
                    // The requested tier is mapped onto the opposite one
                    if (requested != null) {
                        switch (requested) {
                            case REMOTE:
                                tier = Tier.LOCAL;
                                break;
                            case LOCAL:
                                tier = Tier.REMOTE;
                                break;
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
        return tier;
    }

    /**
     * Reads extendedKeyJ from the primary bundle, nested under primaryKeyH from type2 on. A value
     * equal to "local", ignoring case, gives REMOTE; any other value gives LOCAL. A missing
     * request or bundle, or any failure, also ends as LOCAL through the final null check.
     */
    public static Tier readSource(ServiceRequest serviceRequest) {
        Tier tier;
        TypedKey typedKey = BundleAccessors.BundleKeys.primaryKey;
        PersistableBundle persistableBundle = serviceRequest != null ? serviceRequest.toBundle(typedKey) : null;
        if (serviceRequest == null || persistableBundle == null || persistableBundle.isEmpty()) {
            tier = null;
        } else {
            try {
                if (serviceRequest.getState().compareTo(ConnectConstants.type2) >= 0) {
                    persistableBundle = (PersistableBundle) BundleUtils.get(persistableBundle, Keys.PrimaryKeys.primaryKeyH);
                }
                tier = StringsKt.equals("local", persistableBundle != null ? (String) BundleUtils.get(persistableBundle, Keys.PrimaryKeys.ExtendedKeys.extendedKeyJ) : null, true) ? Tier.REMOTE : Tier.LOCAL;
            } catch (Throwable unused) {
                tier = null;
            }
        }
        return tier == null ? Tier.LOCAL : tier;
    }

    /**
     * Reads extendedKeyC from the secondary bundle, trims whitespace and parses it as a UUID. A
     * missing value gives null, and a malformed one throws inside UUID.fromString and is caught as
     * null.
     */
    public static UUID readUuid(ServiceRequest serviceRequest) {
        TypedKey typedKey = BundleAccessors.BundleKeys.secondaryKey;
        PersistableBundle persistableBundle = serviceRequest != null ? serviceRequest.toBundle(typedKey) : null;
        if (serviceRequest == null || persistableBundle == null || persistableBundle.isEmpty()) {
            return null;
        }
        try {
            serviceRequest.getState();
            String str = (String) BundleUtils.get(persistableBundle, Keys.PrimaryKeys.ExtendedKeys.extendedKeyC);
            if (str != null) {
                return UUID.fromString(StringsKt.trim(str).toString());
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Encodes a receipt into one bundle. The flag adds the store location. From type5 on, the
     * receipt's text and its field entries go into nested bundles; below type5, the fields are
     * written straight into the top-level bundle. A null printer gives null.
     */
    public final PersistableBundle receiptToBundle(ReceiptPrinter receiptPrinter, Version version, boolean z) {
        PersistableBundle persistableBundle = null;
        if (receiptPrinter != null) {
            persistableBundle = new PersistableBundle();
            TypedKey typedKey = Keys.ExtraKeys.ImageKeys.imageKeyF;
            // The config's user bundle is preferred; the layout's identified data is used only
            // when that gives null.
            PersistableBundle userBundle = CoreUtils.toUserBundle(receiptPrinter.config, null);
            if (userBundle == null) {
                IdentifiedEntry layout = receiptPrinter.layout;
                userBundle = CoreUtils.toUserBundle(layout != null ? layout.identified : null, null);
            }
            BundleUtils.put(persistableBundle, typedKey, userBundle);
            TypedKey keyedName = Keys.ExtraKeys.LabelKeys.labelKeyA;
            IdentifiedEntry layout2 = receiptPrinter.layout;
            BundleUtils.put(persistableBundle, keyedName, layout2 != null ? layout2.id : null);
            BundleUtils.put(persistableBundle, Keys.ExtraKeys.ImageKeys.imageKeyE, receiptPrinter.formatter.localeSettings.locale.toLanguageTag());
            if (z) {
                BundleUtils.put(persistableBundle, Keys.ExtraKeys.ImageKeys.imageKeyG, CoreUtils.toLocationBundle(receiptPrinter.requireStore()));
            }
            VariableMap formatter = receiptPrinter.formatter;
            PersistableBundle persistableBundle2;
            if (version.compareTo(ConnectConstants.type5) >= 0) {
                BundleUtils.put(persistableBundle, Keys.ExtraKeys.ImageKeys.imageKeyA, receiptPrinter.session.name());
                TypedKey keyedName2 = Keys.ExtraKeys.ImageKeys.imageKeyB;
                PersistableBundle persistableBundle3 = new PersistableBundle();
                TypedKey keyedName3 = Keys.ExtraKeys.ByteKeys.byteKeyA;
                this.config.getCaptureSettings().receiptFormatter.getClass();
                ReceiptLayout receiptLayout = receiptPrinter.context;
                // The text is the line width, then each non-null line label, separated by line
                // breaks. Example: width 32 with labels "A", null and "B" gives "32\nA\nB" after
                // the trailing break is dropped, stored as UTF-8 bytes. With no labels, or only
                // null ones, the bytes are null.
                byte[] bArr;
                if (receiptLayout != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(receiptLayout.lineWidth);
                    builder.append("\n");
                    int length = builder.length();
                    ArrayList appendedLines = new ArrayList<>();
                    for (ExpressionGroup line : receiptLayout.lines) {
                        CharSequence lineText = line.label;
                        StringBuilder appended;
                        if (lineText != null) {
                            builder.append(lineText);
                            builder.append("\n");
                            appended = builder;
                        } else {
                            appended = null;
                        }
                        if (appended != null) {
                            appendedLines.add(appended);
                        }
                    }
                    // Only the title: the receipt has no text
                    String text;
                    if (builder.length() == length) {
                        text = null;
                    } else {
                        text = builder.toString();
                    }
                    if (text != null) {
                        // Drops the trailing line break
                        int end = text.length() - 1;
                        kotlin.collections.AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(0, end, text.length());
                        String trimmed = text.substring(0, end);
                        bArr = trimmed.getBytes(kotlin.text.Charsets.UTF_8);
                    } else {
                        bArr = null;
                    }
                } else {
                    bArr = null;
                }
                BundleUtils.put(persistableBundle3, keyedName3, bArr);
                BundleUtils.put(persistableBundle, keyedName2, persistableBundle3);
                BundleUtils.put(persistableBundle, Keys.ExtraKeys.ImageKeys.imageKeyD, formatter.kind.toString());
                // From type6 on, the printer's name, its type and its locale tag go into a nested
                // bundle. Below type6, only the country of the resolved locale key is written
                // under the same key.
                if (version.compareTo(ConnectConstants.type6) >= 0) {
                    TypedKey keyedName4 = Keys.ExtraKeys.ImageKeys.imageKeyC;
                    LocalizedName locale = receiptPrinter.locale;
                    PersistableBundle localeBundle;
                    if (locale == null) {
                        localeBundle = null;
                    } else {
                        localeBundle = new PersistableBundle();
                        BundleUtils.put(localeBundle, Keys.ExtraKeys.LocalizedNameKeys.nameKey, locale.name);
                        BundleUtils.put(localeBundle, Keys.ExtraKeys.LocalizedNameKeys.typeKey, CoreUtils.toAccountBundle(locale.type, null));
                        TypedKey keyedName5 = Keys.ExtraKeys.LocalizedNameKeys.localeKey;
                        Locale locale2 = locale.locale;
                        BundleUtils.put(localeBundle, keyedName5, locale2 != null ? locale2.toLanguageTag() : null);
                    }
                    BundleUtils.put(persistableBundle, keyedName4, localeBundle);
                } else {
                    BundleUtils.put(persistableBundle, Keys.ExtraKeys.ImageKeys.imageKeyC, ((LocaleKey) receiptPrinter.locale.resolved.getValue()).country);
                }
                // From type5 on, field entries are collected in their own bundle, which is nested
                // under imageKeyH afterwards.
                persistableBundle2 = new PersistableBundle();
            } else {
                // Below type5 both variables hold the same bundle, so field entries land at top
                // level.
                persistableBundle2 = persistableBundle;
            }
            // Each formatter id is written as two hashed values, "<name>.name" holding the entry
            // key and "<name>.value" holding its display value. Example: below type5, CVM_USED is
            // written as PIN_USED.name and PIN_USED.value, while CURRENCY is left out; the entry
            // itself is still fetched by its original id.
            for (String id : formatter) {
                String str;
                // Older versions know some fields under other names and some not at all
                if (version.compareTo(ConnectConstants.type5) < 0) {
                    switch (id) {
                        case "CONTACTLESS_USED":
                            str = null;
                            break;
                        case "ATERM":
                            str = "SVPA";
                            break;
                        case "MONETARY_VALUE":
                            str = null;
                            break;
                        case "CURRENCY":
                            str = null;
                            break;
                        case "CVM_USED":
                            str = "PIN_USED";
                            break;
                        default:
                            str = id;
                            break;
                    }
                } else {
                    str = id;
                }
                if (str != null) {
                    VariableMap.Entry entry = formatter.get(id);
                    BundleUtils.putHashedValue(persistableBundle2, entry != null ? entry.key : null, str + ".name");
                    BundleUtils.putHashedValue(persistableBundle2, entry != null ? entry.displayValue() : null, str + ".value");
                }
            }
            // The two bundles differ only from type5 on; below type5 they are the same object, so
            // nothing is nested.
            if (!Intrinsics.areEqual(persistableBundle, persistableBundle2)) {
                BundleUtils.put(persistableBundle, Keys.ExtraKeys.ImageKeys.imageKeyH, persistableBundle2);
            }
        }
        return persistableBundle;
    }
}
