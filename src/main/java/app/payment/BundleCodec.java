/*
 * Turns payment-session state into nested PersistableBundle trees under typed keys, and reads
 * single fields back out of a ServiceRequest. On the write side, buildTransactionBundle assembles
 * receipt, timing, environment and client sections, plus terminal and target sections for
 * read-only requests, by calling the private helpers below. buildErrorBundle turns an AppError and
 * an optional connection into a failure bundle with a derived app code. Each reader that takes a
 * ServiceRequest fetches one slot through combine or toBundle and calls getState before reading.
 * It then returns null or false when the slot is missing or a read or cast throws. readResult and
 * readConnection rebuild a ConnectionId from the environment fields that requestBundle and
 * buildErrorBundle write.
 */
package app.payment;

import android.content.ComponentName;
import android.os.PersistableBundle;

import app.codes.ResultCodeMapper;
import app.common2.ServerTime;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.Outcome;
import app.config.TypedKey;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.NetworkException;
import app.connect.ReadOnlyList;
import app.connect.ServiceRequest;
import app.connect.Version;
import app.context.ClientInfo;
import app.context.SessionLock;
import app.context.SessionHost;
import app.core.LocaleProvider;
import app.core.LocalizedResources;
import app.error.AppError;
import app.font.FontUtils;
import app.layout.CoreUtils;
import app.payment2.Descriptor;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.payment3.Amount;
import app.payment3.OperatorImpl;
import app.payment3.Symbol;
import app.payment3.ScopedKey;
import app.payment3.Transaction2;
import app.payment3.TransactionRecord;
import failure.FailureCategory;
import id.Privilege;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Apart from bundleValue, every method is static and needs no instance.
 */
public class BundleCodec {

    public BundleCodec(Version context) {
        this.context = context;
    }

    public final Version context;

    /**
     * Returns null for a null value; otherwise returns a new bundle holding the value as its only
     * entry, under the given key.
     */
    public <T> PersistableBundle bundleValue(OutgoingMessage.MessageState type, T value, app.connect.TypedKey<?> key,
            LocalizedResources resources, Version context) {
        if (value == null) {
            return null;
        }
        PersistableBundle b = new PersistableBundle();
        // Casting through the key's declared type makes a value of the wrong class throw
        // ClassCastException here, before anything is stored.
        FontUtils.putTypedValue(b, key, key.getType().cast(value));
        return b;
    }

    /**
     * Returns null for a null status. The app code comes from the first rule that matches, in this
     * order: code 900, then ATTESTATION, then REMOTE tier or APP category, then a non-Exception
     * cause, then version.major. For example, a status with code 900 and category ATTESTATION gets
     * -900, because the code check runs first.
     */
    public static PersistableBundle buildErrorBundle(ConnectionId connectionId,
            IdPair version, AppError status) {

        if (status == null) {
            return null;
        }
        PersistableBundle error = new PersistableBundle();
        int errorCode;
        if (status.code == 900) {
            errorCode = -900;
        } else if (status.category == FailureCategory.ATTESTATION) {
            errorCode = -700;
        } else if (status.tier == Tier.REMOTE || status.category == FailureCategory.APP) {
            errorCode = -100;
        } else if (status.cause != null && !(status.cause instanceof Exception)) {
            errorCode = -200;
        } else {
            // version is dereferenced only on this last branch, so a null version works whenever
            // an earlier rule matches.
            errorCode = version.major;
        }

        FontUtils.putTypedValue(error, Keys.Failure.appCode, errorCode);
        PersistableBundle connection;
        // The connection fields written here match those in requestBundle, so readConnection and
        // readResult can decode both.
        if (connectionId != null) {
            connection = new PersistableBundle();
            FontUtils.putTypedValue(connection, Keys.Request.Environment.key, connectionId.key);
            IdPair remote = connectionId.endpoint;
            // both parts of the endpoint packed into one int
            FontUtils.putTypedValue(connection, Keys.Request.Environment.endpoint, remote != null ? (remote.minor << 8) | remote.major : null);
            FontUtils.putTypedValue(connection, Keys.Request.Environment.device, FontUtils.getTextValue(connectionId));
            FontUtils.putTypedValue(connection, Keys.Request.Environment.label, connectionId.label);
            FontUtils.putTypedValue(connection, Keys.Request.Environment.timestamp,
                    connectionId.timestamp);
            ReadOnlyList.Range dive = connectionId.version;
            FontUtils.putTypedValue(connection, Keys.Request.Environment.allocation,
                    CoreUtils.toAllocationBundle(dive, null));
            FontUtils.putTypedValue(connection, Keys.Request.Environment.expiry, connectionId.expiry);
            FontUtils.putTypedValue(connection, Keys.Request.Environment.code, connectionId.code);
        } else {
            connection = null;
        }
        FontUtils.putTypedValue(error, Keys.Failure.connection, connection);
        // The failure's id is stored under the context key, which readResult later appends to its
        // message text.
        FontUtils.putTypedValue(error, Keys.Failure.context, status.id);
        FontUtils.putTypedValue(error, Keys.Failure.code, status.code);
        FontUtils.putTypedValue(error, Keys.Failure.detailedCode, status.detailedCode);
        FontUtils.putTypedValue(error, Keys.Failure.message, status.message);
        // The tier follows the derived app code, not status.tier. A REMOTE status with code 900
        // gets -900 and is written as LOCAL.
        FontUtils.putTypedValue(error, Keys.Failure.tier,
                errorCode == -100
                        ? Tier.REMOTE.name()
                        : Tier.LOCAL.name());
        // A non-zero status.subCode passes through unchanged. Otherwise the value is 100 for an
        // app code of -100, unless status.code is 320, and 0 in all other cases. For example, an
        // APP-category status with code 404 and subCode 0 gets 100; the same status with code 320
        // gets 0.
        FontUtils.putTypedValue(error, Keys.Failure.subCode, status.subCode != 0
                ? status.subCode
                : (errorCode == -100) && (status.code != 320)
                ? 100
                : 0);
        FontUtils.putTypedValue(error, Keys.Failure.details,
                CoreUtils.toErrorBundle(status.details));
        return error;
    }

    /**
     * The environment section is always written with Tier.LOCAL. The terminal and target sections
     * appear only when readOnly is true. The amountIsoCodes setting must hold a non-null Boolean,
     * because its value is cast and then unboxed.
     */
    public static PersistableBundle buildTransactionBundle(SessionHost sessionHost,
            String receipt, ConnectionId connection, boolean readOnly,
            Outcome outcome, Version server) {

        ClientInfo remoteStatus = sessionHost.getStateOwner();
        ServerTime eventService = sessionHost.getUpdates();

        PersistableBundle request = new PersistableBundle();
        PersistableBundle receiptBundle;
        // The receipt section exists only when a receipt id is given; it holds just that id.
        if (receipt == null) {
            receiptBundle = null;
        } else {
            receiptBundle = new PersistableBundle();
            FontUtils.putTypedValue(receiptBundle, Keys.Request.Receipt.id, receipt);
        }
        FontUtils.putTypedValue(request, Keys.Request.receipt, receiptBundle);
        // The clock is read once here. That single reading becomes both createdAt and the input
        // for the converted server time.
        FontUtils.putTypedValue(request, Keys.Request.timing, timingService(eventService, System.currentTimeMillis(), server));
        FontUtils.putTypedValue(request, Keys.Request.environment,
                requestBundle(connection, outcome, sessionHost.getPreferences(),
                        ((Boolean) sessionHost.getSettings().amountIsoCodes.getValue()).booleanValue(), Tier.LOCAL, readOnly));

        // The client section is skipped when the session has no state owner.
        FontUtils.putTypedValue(request, Keys.Request.client, remoteStatus != null ? sdkBundle(remoteStatus) : null);

        // operatorBundle reads getStateOwner().getAccountId() without a null check. A read-only
        // build therefore needs a state owner, even though the client section above tolerates a
        // missing one.
        if (readOnly) {
            FontUtils.putTypedValue(request, Keys.Request.terminal,
                    operatorBundle(sessionHost));
            PersistableBundle targetBundle = null;
            if (remoteStatus != null) {
                targetBundle = new PersistableBundle();
                // Only the target id is written here. readRequestInfo also looks for package,
                // activity and label entries under the same section.
                FontUtils.putTypedValue(targetBundle, Keys.Request.Target.id, ((ClientInfo) remoteStatus).getAndroidId());
            }
            FontUtils.putTypedValue(request, Keys.Request.target, targetBundle);
        }
        return request;
    }

    /**
     * Connection fields are written only for a non-null connection. Outcome, both locales,
     * amountIsoCodes, tier and readOnly are always written, so state, language and tier must be
     * non-null.
     */
    private static PersistableBundle requestBundle(ConnectionId connection,
            Outcome state, LocaleProvider language, boolean amountIsoCodes,
            Tier tier, boolean readOnly) {
        PersistableBundle b = new PersistableBundle();
        if (connection != null) {
            FontUtils.putTypedValue(b, Keys.Request.Environment.key, connection.key);
            IdPair remote = connection.endpoint;
            // both parts of the endpoint packed into one int
            FontUtils.putTypedValue(b, Keys.Request.Environment.endpoint, remote != null ? (remote.minor << 8) | remote.major : null);
            FontUtils.putTypedValue(b, Keys.Request.Environment.device, FontUtils.getTextValue(connection));
            FontUtils.putTypedValue(b, Keys.Request.Environment.label, connection.label);
            FontUtils.putTypedValue(b, Keys.Request.Environment.timestamp,
                    connection.timestamp);
            ReadOnlyList.Range dive = connection.version;
            FontUtils.putTypedValue(b, Keys.Request.Environment.allocation,
                    CoreUtils.toAllocationBundle(dive, null));
            FontUtils.putTypedValue(b, Keys.Request.Environment.expiry,
                    connection.expiry);
            FontUtils.putTypedValue(b, Keys.Request.Environment.code,
                    connection.code);
        }
        // readLocale later reads back the stored locale, not the selected one.
        Locale primary = language.storedLocale();
        Locale secondary = language.selectedLocale();
        FontUtils.putTypedValue(b, Keys.Request.Environment.outcome, state.toString());
        FontUtils.putTypedValue(b, Keys.Request.Environment.storedLocale, primary.toLanguageTag());
        FontUtils.putTypedValue(b, Keys.Request.Environment.selectedLocale, secondary.toLanguageTag());
        FontUtils.putTypedValue(b, Keys.Request.Environment.amountIsoCodes, amountIsoCodes);
        FontUtils.putTypedValue(b, Keys.Request.Environment.tier, tier.toString());
        // readEnabledFlag reads this entry back.
        FontUtils.putTypedValue(b, Keys.Request.Environment.readOnly, readOnly);
        return b;
    }

    /**
     * Either the operator handle or the current config may be null, and the matching entries then
     * become null. The state owner, session lock and preferences are dereferenced directly, so
     * they must be present.
     */
    private static PersistableBundle operatorBundle(SessionHost sessionHost) {
        OperatorImpl operator = sessionHost.getAppState().getHandle();
        Transaction2 response = sessionHost.getAppState().getCurrentConfig();
        PersistableBundle b = new PersistableBundle();
        FontUtils.putTypedValue(b, Keys.Request.Terminal.accountId, sessionHost.getStateOwner().getAccountId());
        FontUtils.putTypedValue(b, Keys.Request.Terminal.accountLabel, accountLabel(sessionHost.getSessionLock()));
        TransactionRecord record;
        String recordId;
        // The record is assigned inside the condition, so recordId is null when there is no config
        // or the config has no record.
        if (response != null && (record = response.record) != null) {
            recordId = record.id;
        } else {
            recordId = null;
        }
        FontUtils.putTypedValue(b, Keys.Request.Terminal.recordId, recordId);
        // Unlike recordId, the location and currency entries reach response.record without a null
        // check. A non-null config is therefore assumed to carry a record.
        FontUtils.putTypedValue(b, Keys.Request.Terminal.location, CoreUtils.toLocationBundle(
                response != null ? response.record.terminal : null));
        // The currency entry is a one-element array holding the record's currency code.
        FontUtils.putTypedValue(b, Keys.Request.Terminal.currencies, response == null
                ? null
                : new String[]{response.record.currency.getCurrencyCode()});
        // The languageTags preference value is cast straight to String[].
        FontUtils.putTypedValue(b, Keys.Request.Terminal.languages,
                (String[]) sessionHost.getPreferences().languageTags.getValue());
        FontUtils.putTypedValue(b, Keys.Request.Terminal.rules, rulesBundle(operator != null ?
                operator.rules : null));
        FontUtils.putTypedValue(b, Keys.Request.Terminal.timeout, operator != null ? Long.valueOf(operator.timeoutMillis) : null);
        // Only the operator's privileges selected by FontUtils.filterByTier for Tier.REMOTE are
        // listed, as their names.
        FontUtils.putTypedValue(b, Keys.Request.Terminal.privileges, operator != null ?
                privileges(FontUtils.filterByTier(operator, Tier.REMOTE))
                : null);

        LinkedHashMap<?, ?> accountMap;
        Iterable<?> accounts;
        // visibleEntries is a LinkedHashMap, so its accounts are visited in insertion order.
        if (operator != null && (accountMap = operator.visibleEntries) != null) {
            accounts = accountMap.values();
        } else {
            accounts = null;
        }
        PersistableBundle accountsBundle = new PersistableBundle();
        // The bundle is new, so accountsStart is 0. The count entry with suffix "s" is therefore
        // written only when the accounts iterable is a ReadOnlyList that has bounds.
        int accountsStart = accountsBundle.size();
        if (accounts != null) {
            int index = 0;
            // Each account must be a Descriptor, or the cast throws. Accounts are stored under
            // indices 0, 1, 2 and so on.
            for (Object account : accounts) {
                FontUtils.putNestedBundle(accountsBundle, index,
                        CoreUtils.toAccountBundle((Descriptor) account, null));
                index++;
            }
        }
        ReadOnlyList accountList = accounts instanceof ReadOnlyList ? (ReadOnlyList) accounts : null;
        ReadOnlyList.Range accountRange = accountList != null ? accountList.bounds : null;
        if (accountRange != null || accountsStart > 0) {
            // The size difference counts the keys that the loop added to the bundle.
            FontUtils.putCount(accountsBundle, accountsBundle.size() - accountsStart, "s");
        }
        // The range, which may be null, is merged into the same accounts bundle rather than stored
        // under a separate key.
        CoreUtils.toAllocationBundle(accountRange, accountsBundle);
        // The accounts bundle is always attached; it is empty when there is no operator or no
        // visible entries.
        FontUtils.putTypedValue(b, Keys.Request.Terminal.accounts, accountsBundle);

        // listOfNotNull yields zero elements or one element, the operator's default profile, so
        // the amounts bundle holds at most one entry at index 0.
        Iterable<?> amounts = kotlin.collections.CollectionsKt.listOfNotNull(operator != null ? operator.defaultProfile : null);
        PersistableBundle amountsBundle = new PersistableBundle();
        int amountsStart = amountsBundle.size();
        int amountIndex = 0;
        for (Object amount : amounts) {
            FontUtils.putNestedBundle(amountsBundle, amountIndex,
                    CoreUtils.toUserBundle((Amount) amount, null));
            amountIndex++;
        }
        ReadOnlyList amountList = amounts instanceof ReadOnlyList ? (ReadOnlyList) amounts : null;
        ReadOnlyList.Range amountRange = amountList != null ? amountList.bounds : null;
        if (amountRange != null || amountsStart > 0) {
            FontUtils.putCount(amountsBundle, amountsBundle.size() - amountsStart, "s");
        }
        CoreUtils.toAllocationBundle(amountRange, amountsBundle);
        FontUtils.putTypedValue(b, Keys.Request.Terminal.amounts, amountsBundle);

        // defaultAmount repeats the id of that single amounts entry, or is null when there is
        // none.
        FontUtils.putTypedValue(b, Keys.Request.Terminal.defaultAmount, operator != null && operator.defaultProfile != null
                ? operator.defaultProfile.id : null);

        ScopedKey policy = operator != null ? operator.policy : null;
        PersistableBundle policyBundle;
        // The policy section, holding its value and label, exists only when the operator has a
        // policy.
        if (policy == null) {
            policyBundle = null;
        } else {
            policyBundle = new PersistableBundle();
            FontUtils.putTypedValue(policyBundle, Keys.Data.Policy.value, policy.value);
            FontUtils.putTypedValue(policyBundle, Keys.Data.Policy.label, policy.label);
        }
        FontUtils.putTypedValue(b, Keys.Request.Terminal.policy, policyBundle);
        return b;
    }

    /**
     * The operator's rules, each as its key/label pair bundle under its index (null without
     * rules).
     */
    private static PersistableBundle rulesBundle(java.util.List<Symbol> rules) {
        if (rules == null) {
            return null;
        }
        PersistableBundle bundle = new PersistableBundle();
        int index = 0;
        for (Symbol rule : rules) {
            // toPairBundle is given each rule whole; the loop supplies only the index.
            FontUtils.putNestedBundle(bundle, index, CoreUtils.toPairBundle(rule));
            index++;
        }
        return bundle;
    }

    /**
     * The label of the merchant account the session is logged in with, else of the store's
     * default account (null without either).
     */
    private static String accountLabel(SessionLock lock) {
        // Both the logged-in account read and the default-account fallback happen while holding
        // the store's monitor.
        synchronized (lock.store) {
            // The property value is cast to MerchantAccount, so any other type throws here.
            MerchantAccount account = (MerchantAccount) lock.store.accountProperty.read();
            if (account == null) {
                account = lock.store.defaultAccount;
            }
            return account != null ? account.label : null;
        }
    }

    /**
     * Writes client description, app title and version, a fixed SDK name, the SDK version string,
     * and that version's major, minor, label and build. getSdkVersion must return non-null,
     * because it is dereferenced four times.
     */
    private static PersistableBundle sdkBundle(ClientInfo s) {
        PersistableBundle b = new PersistableBundle();
        ClientInfo deviceInfo = (ClientInfo) s;
        FontUtils.putTypedValue(b, Keys.Request.Client.description,
                deviceInfo.getDescription());
        FontUtils.putTypedValue(b, Keys.Request.Client.appTitle,
                deviceInfo.getAppTitle());
        FontUtils.putTypedValue(b, Keys.Request.Client.appVersion,
                deviceInfo.getAppVersion());
        FontUtils.putTypedValue(b, Keys.Request.Client.sdkName,
                "Tillway Kit");
        FontUtils.putTypedValue(b,
                Keys.Request.Client.sdkVersion, deviceInfo.getSdkVersion().asString());
        FontUtils.putTypedValue(b, Keys.Request.Client.sdkMajor,
                deviceInfo.getSdkVersion().major);
        FontUtils.putTypedValue(b, Keys.Request.Client.sdkMinor,
                deviceInfo.getSdkVersion().minor);
        // The version's label is stored under the sdkPatch key, and readDeviceDetails reads it
        // back as the patch part.
        FontUtils.putTypedValue(b, Keys.Request.Client.sdkPatch,
                deviceInfo.getSdkVersion().label);
        FontUtils.putTypedValue(b, Keys.Request.Client.sdkBuild,
                deviceInfo.getSdkVersion().build);
        return b;
    }

    /**
     * Without an event service, only createdAt is written. For a server version at or above
     * ConnectConstants.type3, the service key goes under reference and the converted time under
     * time. For older versions, the key itself goes under time. mayBeDifferent must be non-null
     * whenever eventService is.
     */
    private static PersistableBundle timingService(ServerTime eventService, long now,
            Version mayBeDifferent) {
        PersistableBundle b = new PersistableBundle();
        if (eventService != null) {
            if (mayBeDifferent.compareTo(ConnectConstants.type3) >= 0) {
                FontUtils.putTypedValue(b, Keys.Request.Timing.reference, eventService.key);
                FontUtils.putTypedValue(b, Keys.Request.Timing.time, eventService.toServerTime(now));
            } else {
                FontUtils.putTypedValue(b, Keys.Request.Timing.time, eventService.key);
            }
        }
        FontUtils.putTypedValue(b, Keys.Request.Timing.createdAt, now);
        return b;
    }

    private static String[] privileges(Iterable<Privilege> privileges) {
        // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when the
        // iterable is not a Collection.
        ArrayList<String> names = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(privileges, 10));
        for (Privilege privilege : privileges) {
            // Names keep the iteration order of the filtered privileges.
            names.add(privilege.getName());
        }
        return names.toArray(new String[0]);
    }

    /**
     * Returns null unless a target id passes the kotlin.text.StringsKt.Q check. The component is attached only
     * when package and activity both pass it too. Any cast or read failure also yields null.
     */
    public static ComponentKey readRequestInfo(ServiceRequest request) {
        TypedKey key = BundleAccessors.Slots.request;
        TypedKey value = Keys.Request.target;
        ComponentKey result = null;
        if (request != null) {
            // combine fetches the target section of the request slot; a missing section leaves the
            // result null.
            Object stored = request.combine(key, value);
            if (stored != null) {
                try {
                    request.getState();
                    // A slot value that is not a PersistableBundle throws ClassCastException,
                    // which the catch below turns into a null result.
                    PersistableBundle bundle = (PersistableBundle) stored;
                    String id = (String) FontUtils.getTypedValue(bundle, Keys.Request.Target.id);
                    String packageName = (String) FontUtils.getTypedValue(bundle, Keys.Request.Target.packageName);
                    String activity = (String) FontUtils.getTypedValue(bundle, Keys.Request.Target.activity);
                    String packageLabel = (String) FontUtils.getTypedValue(bundle, Keys.Request.Target.label);
                    ComponentName component = null;
                    // isBlank also rejects whitespace-only text, so "  " counts as missing.
                    if (packageName != null && !kotlin.text.StringsKt.isBlank(packageName) && activity != null && !kotlin.text.StringsKt.isBlank(activity)) {
                        component = new ComponentName(packageName, activity);
                    }
                    // The id check runs last, so a valid component with a blank id still yields
                    // null.
                    if (id != null && !kotlin.text.StringsKt.isBlank(id)) {
                        result = new ComponentKey(id, component, packageLabel);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Reads the environment's flag entry. A missing slot, a missing entry or a non-Boolean value
     * all yield false.
     */
    public static boolean readBooleanFlag(ServiceRequest request) {
        TypedKey key = BundleAccessors.Slots.request;
        TypedKey value = Keys.Request.environment;
        Boolean flag = null;
        if (request != null) {
            Object bundle = request.combine(key, value);
            if (bundle != null) {
                try {
                    request.getState();
                    flag = (Boolean) FontUtils.getTypedValue((PersistableBundle) bundle, Keys.Request.Environment.flag);
                } catch (Exception ignored) {
                }
            }
        }

        // Checking for null before unboxing keeps a missing flag from throwing
        // NullPointerException.
        return flag != null && flag;
    }

    /**
     * Returns the environment timestamp. It is null when the slot or entry is missing, or when the
     * value is not a Long, because the cast failure is caught.
     */
    public static Long readTimestamp(ServiceRequest request) {
        TypedKey key = BundleAccessors.Slots.request;
        TypedKey value = Keys.Request.environment;
        if (request != null) {
            Object bundle = request.combine(key, value);
            if (bundle != null) {
                try {
                    request.getState();
                    return (Long) FontUtils.getTypedValue((PersistableBundle) bundle, Keys.Request.Environment.timestamp);
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds a NetworkException from the error slot, and returns null for a missing or empty
     * bundle. The text follows the form "message: code-detailedCode [context] [connection]
     * (reference)". For example, message Declined, code 5, detailed code 12 and context ctx, with
     * no connection or reference, give "Declined: 5-12 ctx".
     */
    public static NetworkException readResult(ServiceRequest request) {
        TypedKey value = BundleAccessors.Slots.error;
        if (request != null) {
            PersistableBundle bundle = request.toBundle(value);
            // An empty bundle is treated the same as a missing one.
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    request.getState();
                    String reference = (String) FontUtils.getTypedValue(bundle, Keys.Failure.reference);
                    String context = (String) FontUtils.getTypedValue(bundle, Keys.Failure.context);
                    Integer code = (Integer) FontUtils.getTypedValue(bundle, Keys.Failure.code);
                    // This local named subCode is filled from the detailedCode key, not from the
                    // subCode key that buildErrorBundle also writes.
                    Integer subCode = (Integer) FontUtils.getTypedValue(bundle, Keys.Failure.detailedCode);
                    String message = (String) FontUtils.getTypedValue(bundle, Keys.Failure.message);
                    PersistableBundle connectionBundle = (PersistableBundle) FontUtils.getTypedValue(bundle, Keys.Failure.connection);
                    ConnectionId connection = null;
                    if (connectionBundle != null) {
                        request.getState();
                        String entry = (String) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.key);
                        // When the key entry is missing, a fixed default entry string is used.
                        entry = entry == null ? "pos" : entry;
                        Integer endpoint = (Integer) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.endpoint);
                        IdPair terminalVersion = endpoint != null
                                ? CoreUtils.fromCode(endpoint.intValue())
                                : null;
                        String deviceIdText = (String) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.device);
                        String label = (String) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.label);
                        // The label falls back to the device text, so the check below in effect
                        // needs only the device id.
                        label = label == null ? deviceIdText : label;
                        Long issueDate = (Long) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.timestamp);
                        Long expiry = (Long) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.expiry);
                        Integer code2 = (Integer) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.code);
                        if (deviceIdText != null && label != null) {
                            // A malformed device id throws IllegalArgumentException. The outer
                            // catch then makes readResult return null as a whole, not just drop
                            // the connection.
                            UUID deviceId = UUID.fromString(deviceIdText);
                            PersistableBundle vector = (PersistableBundle) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.allocation);
                            ReadOnlyList.Range dive = null;
                            if (vector != null) {
                                Integer capacity = (Integer) FontUtils.getTypedValue(vector, Keys.Data.Range.capacity);
                                // A range is built only when a capacity is present; without one,
                                // dive stays null.
                                if (capacity != null) {
                                    Integer force = (Integer) FontUtils.getTypedValue(vector, Keys.Data.Range.cost);
                                    int cost = force != null ? force : 0;
                                    Integer limits = (Integer) FontUtils.getTypedValue(vector, Keys.Data.Range.limit);
                                    Boolean last = (Boolean) FontUtils.getTypedValue(vector, Keys.Data.Range.reached);
                                    // An explicit reached value wins. Otherwise the range counts
                                    // as reached when cost meets the limit. For example, cost 0
                                    // with limit 0 is reached, cost 0 with limit 5 is not, and a
                                    // missing limit is never reached.
                                    boolean is = last != null
                                            ? last
                                            : limits != null && cost >= limits;
                                    Boolean ar = (Boolean) FontUtils.getTypedValue(vector, Keys.Data.Range.restricted);
                                    Boolean revocation = (Boolean) FontUtils.getTypedValue(vector, Keys.Data.Range.active);
                                    // The active entry defaults to true when absent.
                                    boolean groups = revocation != null ? revocation : true;
                                    Integer code1 = (Integer) FontUtils.getTypedValue(vector, Keys.Data.Range.type);
                                    int predicateType;
                                    if (code1 != null) {
                                        int index = code1.intValue();
                                        try {
                                            // The stored type is an index into
                                            // ResultCodeMapper.values(3). An index outside that
                                            // array throws, and the catch maps it to 0.
                                            predicateType = ResultCodeMapper.values(3)[index];
                                        } catch (Exception e) {
                                            predicateType = 0;
                                        }
                                    } else {
                                        predicateType = 0;
                                    }
                                    dive = new ReadOnlyList.Range(capacity, cost, limits, ar != null && ar, is, predicateType, groups);
                                }
                            }
                            connection = new ConnectionId(entry, terminalVersion, deviceId, label,
                                    issueDate, code2, dive, expiry);
                        }
                    }
                    String layer = (String) FontUtils.getTypedValue(bundle, Keys.Failure.tier);
                    // String concatenation renders a missing message, code or detailed code as
                    // "null" rather than failing.
                    String body = message + ": " + code + "-" + subCode;
                    if (context != null) {
                        body = body + " " + context;
                    }
                    if (connection != null) {
                        body = body + " " + connection;
                    }
                    String text = reference != null ? body + " (" + reference + ")" : body;
                    // The failure counts as local only when the stored tier string equals LOCAL's
                    // name; a missing tier gives false.
                    return new NetworkException(request, text, null, kotlin.jvm.internal.Intrinsics.areEqual(layer, Tier.LOCAL.name()), 4);
                } catch (Throwable e) {
                }
            }
        }
        return null;
    }

    /**
     * Reads the environment's deadline entry, not its expiry entry. Returns null when the entry is
     * missing or is not a Long.
     */
    public static Long readExpiry(ServiceRequest request) {
        TypedKey key = BundleAccessors.Slots.request;
        TypedKey value = Keys.Request.environment;
        if (request != null) {
            Object bundle = request.combine(key, value);
            if (bundle != null) {
                try {
                    request.getState();
                    return (Long) FontUtils.getTypedValue((PersistableBundle) bundle, Keys.Request.Environment.deadline);
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Returns an IdPair only when both minor and major are present. A missing, empty or unreadable
     * slot gives null, because even a Throwable is caught.
     */
    public static IdPair readCodePair(ServiceRequest request) {
        TypedKey value = BundleAccessors.Slots.codePair;
        if (request != null) {
            PersistableBundle bundle = request.toBundle(value);
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    request.getState();
                    Integer minor = (Integer) FontUtils.getTypedValue(bundle, Keys.Data.CodePair.minor);
                    Integer major = (Integer) FontUtils.getTypedValue(bundle, Keys.Data.CodePair.major);
                    if (minor != null && major != null) {
                        // The constructor takes minor first, then major, the same order the values
                        // are read in.
                        return new IdPair(minor, major);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Reads the readOnly entry written by requestBundle. A missing or unreadable entry reaches
     * kotlin.jvm.internal.Intrinsics.b as null.
     */
    public static boolean readEnabledFlag(ServiceRequest request) {
        TypedKey key = BundleAccessors.Slots.request;
        TypedKey value = Keys.Request.environment;
        Boolean flag = null;
        if (request != null) {
            Object bundle = request.combine(key, value);
            if (bundle != null) {
                try {
                    request.getState();
                    flag = (Boolean) FontUtils.getTypedValue((PersistableBundle) bundle, Keys.Request.Environment.readOnly);
                } catch (Exception ignored) {
                }
            }
        }
        // areEqual against Boolean.TRUE gives false for both null and FALSE.
        return kotlin.jvm.internal.Intrinsics.areEqual(flag, Boolean.TRUE);
    }

    /**
     * Rebuilds client details from the section that sdkBundle writes. Returns null when the
     * section is missing or a cast fails.
     */
    public static ErrorDetails readDeviceDetails(ServiceRequest request) {
        TypedKey key = BundleAccessors.Slots.request;
        TypedKey value = Keys.Request.client;
        if (request != null) {
            Object stored = request.combine(key, value);
            if (stored != null) {
                try {
                    request.getState();
                    PersistableBundle bundle = (PersistableBundle) stored;
                    String appTitle = (String) FontUtils.getTypedValue(bundle, Keys.Request.Client.appTitle);
                    String appVersion = (String) FontUtils.getTypedValue(bundle, Keys.Request.Client.appVersion);
                    String sdkName = (String) FontUtils.getTypedValue(bundle, Keys.Request.Client.sdkName);
                    Integer major = (Integer) FontUtils.getTypedValue(bundle, Keys.Request.Client.sdkMajor);
                    Integer minor = (Integer) FontUtils.getTypedValue(bundle, Keys.Request.Client.sdkMinor);
                    String patch = (String) FontUtils.getTypedValue(bundle, Keys.Request.Client.sdkPatch);
                    Integer build = (Integer) FontUtils.getTypedValue(bundle, Keys.Request.Client.sdkBuild);
                    // The version is built from the raw parts before any defaults apply, so its
                    // parts may be null.
                    version.Version symbol = new version.Version(major, minor, patch, build);

                    // A missing SDK name, app title or app version is replaced with "N/A"; the
                    // description stays null when absent.
                    sdkName = sdkName == null ? "N/A" : sdkName;
                    appTitle = appTitle == null ? "N/A" : appTitle;
                    appVersion = appVersion == null ? "N/A" : appVersion;

                    String description = (String) FontUtils.getTypedValue(bundle, Keys.Request.Client.description);
                    String vendor = (String) FontUtils.getTypedValue(bundle, Keys.Request.Client.vendor);
                    return new ErrorDetails(sdkName, symbol, description, appTitle, appVersion);
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    public static Locale readLocale(ServiceRequest request) {
        TypedKey key = BundleAccessors.Slots.request;
        TypedKey value = Keys.Request.environment;
        if (request != null) {
            Object bundle = request.combine(key, value);
            if (bundle != null) {
                try {
                    request.getState();
                    // Only the stored locale is read; the selected locale written beside it is
                    // ignored.
                    String localeTag = (String) FontUtils.getTypedValue((PersistableBundle) bundle, Keys.Request.Environment.storedLocale);
                    if (localeTag != null) {
                        // Locale.forLanguageTag does not throw on an ill-formed tag. Such a tag
                        // still yields a Locale rather than null.
                        return Locale.forLanguageTag(localeTag);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * The connection of a request environment bundle, read as readResult reads a failure's
     * connection: null without a device id; a malformed device id throws.
     */
    public static ConnectionId readConnection(PersistableBundle connectionBundle) {
        // Unlike the request readers, this method catches nothing, so a value of the wrong type
        // throws ClassCastException to the caller.
        String entry = (String) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.key);
        entry = entry == null ? "pos" : entry;
        Integer endpoint = (Integer) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.endpoint);
        IdPair terminalVersion = endpoint != null
                ? CoreUtils.fromCode(endpoint.intValue())
                : null;
        String deviceIdText = (String) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.device);
        String label = (String) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.label);
        // The label falls back to the device text, so a missing device id is the only case that
        // returns null.
        label = label == null ? deviceIdText : label;
        Long issueDate = (Long) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.timestamp);
        Long expiry = (Long) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.expiry);
        Integer code2 = (Integer) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.code);
        if (deviceIdText != null && label != null) {
            // UUID.fromString throws on malformed text, to the caller.
            UUID deviceId = UUID.fromString(deviceIdText);
            PersistableBundle vector = (PersistableBundle) FontUtils.getTypedValue(connectionBundle, Keys.Request.Environment.allocation);
            ReadOnlyList.Range dive = null;
            if (vector != null) {
                Integer capacity = (Integer) FontUtils.getTypedValue(vector, Keys.Data.Range.capacity);
                // A capacity must be present for any range to be built; without one, the
                // connection gets a null range.
                if (capacity != null) {
                    Integer force = (Integer) FontUtils.getTypedValue(vector, Keys.Data.Range.cost);
                    int cost = force != null ? force : 0;
                    Integer limits = (Integer) FontUtils.getTypedValue(vector, Keys.Data.Range.limit);
                    Boolean last = (Boolean) FontUtils.getTypedValue(vector, Keys.Data.Range.reached);
                    // Same rule as in readResult: an explicit reached value wins, and otherwise
                    // cost at or above the limit marks the range reached, with a missing cost
                    // counted as 0.
                    boolean is = last != null
                            ? last
                            : limits != null && cost >= limits;
                    Boolean ar = (Boolean) FontUtils.getTypedValue(vector, Keys.Data.Range.restricted);
                    Boolean revocation = (Boolean) FontUtils.getTypedValue(vector, Keys.Data.Range.active);
                    boolean groups = revocation != null ? revocation : true;
                    Integer code1 = (Integer) FontUtils.getTypedValue(vector, Keys.Data.Range.type);
                    int predicateType;
                    if (code1 != null) {
                        int index = code1.intValue();
                        try {
                            // Only this index lookup is guarded. An index outside the array maps
                            // to 0 instead of failing the whole read.
                            predicateType = ResultCodeMapper.values(3)[index];
                        } catch (Exception e) {
                            predicateType = 0;
                        }
                    } else {
                        predicateType = 0;
                    }
                    dive = new ReadOnlyList.Range(capacity, cost, limits, ar != null && ar, is, predicateType, groups);
                }
            }
            // The endpoint is decoded through CoreUtils.fromCode from the packed int written by
            // requestBundle or buildErrorBundle.
            return new ConnectionId(entry, terminalVersion, deviceId, label,
                    issueDate, code2, dive, expiry);
        }
        return null;
    }
}
