/*
 * Static helpers that turn session keys, stores, tokens, intents, payment state and API errors
 * into the app's own types, and that build or throw AppError values. Session keys are encoded by
 * toSessionKeys (KeyEncoder) or toEp2SessionKeys (upper-case hex). clearSessionKeys then fills the
 * same arrays in place, so encoding has to come first. Many methods are thin aliases that forward
 * to toEventResult, isOnlineCapable, getSettings or throwErrorWithDefaults. The singleton INSTANCE
 * also acts as a point parser that delegates to LottieParsers.jsonToPoint, and as a factory of
 * empty ArrayLists.
 */
package app.parser;

import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import app.callback.SessionState;
import app.callback.PaymentState;
import app.callback.PaymentType;
import app.callback.SessionConfig;
import app.codec.KeyEncoder;
import app.common2.SecureRandoms;
import app.common2.Switchable;
import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import app.core.Disposable;
import app.core.LazyInstance;
import kotlinx.coroutines.Job;
import app.error.AppError;
import app.error.AppErrorSource;
import app.factory.Factory;
import app.font.FontUtils;
import kotlin.jvm.functions.Function1;
import app.helpers.ComposeUtils;
import kotlinx.coroutines.JobKt;
import com.airbnb.lottie.parser.LottieParsers;
import com.airbnb.lottie.parser.moshi.JsonReader;
import kotlin.Unit;
import app.log.RichLogger;
import kotlin.text.StringsKt;
import app.metrics.LoggingMetric;
import app.metrics.MapMetric;
import app.metrics.Metric;
import app.metrics.TraceMetric;
import transaction2.Operation;
import app.payment2.Country;
import app.payment2.Deployment;
import app.payment2.Money;
import app.payment2.Tier;
import app.payment2.UnsupportedValue;
import app.payment3.OperatorImpl;
import app.payment3.PrintableLine;
import app.payment3.TerminalInfo;
import com.google.firebase.perf.FirebasePerformance;
import app.sdk.action.ScopeHolder;
import app.layout.CoreUtils;
import api.ApiErrorException;
import api.ApiException;
import api.ErrorInfo;
import api.RequestContext;
import failure.FailureCategory;
import transaction.Event;
import transaction.Transaction2;
import transaction.TriStateFlags;

import io.renbeza.sdk.internal.rest.request.Ep2SessionKeys;
import io.renbeza.sdk.internal.rest.response.Store;
import io.renbeza.skm.SessionKeyData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ResponseMappers implements LottieParsers.Parser, Factory {
    /**
     * The class holds no instance state, so this one instance can serve every caller that needs a
     * LottieParsers.Parser or a Factory.
     */
    public static final ResponseMappers INSTANCE = new ResponseMappers();

    /**
     * Takes the AppError from the carrier and wraps it with that error's own tier plus the
     * caller's number i. createRequestState, toFlowResult and toResult all forward here.
     */
    public static final Event.Fault toEventResult(AppErrorSource errorCarrier, int i) {
        AppError appError = errorCarrier.getFailure2();
        return new Event.Fault(appError, appError.tier, i);
    }

    /**
     * Each key array goes through KeyEncoder.encode with false, while pubKeyIndex is passed
     * unchanged. The arguments follow the Ep2SessionKeys constructor order, and toEp2SessionKeys
     * uses the same order.
     */
    public static Ep2SessionKeys toSessionKeys(SessionKeyData sessionKeyData) {
        return new Ep2SessionKeys(KeyEncoder.encode(sessionKeyData.encKey, false), KeyEncoder.encode(sessionKeyData.encSrand, false), KeyEncoder.encode(sessionKeyData.PINkey, false), sessionKeyData.pubKeyIndex, KeyEncoder.encode(sessionKeyData.pubKeyOwnerId, false), KeyEncoder.encode(sessionKeyData.recMACKey, false), KeyEncoder.encode(sessionKeyData.recMACKey_2, false), KeyEncoder.encode(sessionKeyData.sendMACKey, false), KeyEncoder.encode(sessionKeyData.sendMACKey_2, false), KeyEncoder.encode(sessionKeyData.TCkey, false), KeyEncoder.encode(sessionKeyData.TCkey_2, false));
    }

    /**
     * Parses every identifier of the list against the tier, as toIdentifiers does.
     */
    public static final ArrayList mapAll(List<String> list, Tier tier) {
        return toIdentifiers(list, tier);
    }

    public static final ArrayList toIdentifiers(List list, Tier tier) {
        // A null list yields an empty list rather than null. Otherwise the result has one parsed
        // entry per string, in input order.
        ArrayList arrayList = new ArrayList<>(list != null ? list.size() : 0);
        if (list != null) {
            // The raw List is cast to List<String>, so a non-String element fails here with
            // ClassCastException.
            for (String str : (List<String>) list) {
                arrayList.add(ComposeUtils.parseIdentifier(str, tier));
            }
        }
        return arrayList;
    }

    /**
     * Chains up to three metrics under one name: a MapMetric, then a FirebasePerformance trace if
     * one can be created, then a logging metric if a logger is given. The trace and logging parts
     * are created disabled.
     */
    public static final Metric createSubscription(String str, RichLogger RichLogger) {
        TraceMetric TraceMetric;
        LoggingMetric LoggingMetric;
        MapMetric mapMetric = new MapMetric(str);
        try {
            TraceMetric traceMetric = new TraceMetric(FirebasePerformance.getInstance(), str);
            traceMetric.setEnabled(false);
            TraceMetric = traceMetric;
        } catch (Exception unused) {
            TraceMetric = null;
        }
        Metric combine = mapMetric.combine(TraceMetric);
        LoggingMetric loggingMetric = null;
        // Without a logger no logging metric is made, and combine is handed null, as it may also
        // be for the trace.
        if (!(RichLogger == null || (LoggingMetric = new LoggingMetric(str, RichLogger, 2)) == null)) {
            LoggingMetric.setEnabled(false);
            loggingMetric = LoggingMetric;
        }
        return combine.combine(loggingMetric);
    }

    /**
     * Matches claim names by String.hashCode rather than by text, and returns the first hit in
     * keySet order, or null. Example: "iss" hashes to 104585, so i = 104585 returns the iss claim.
     * Two names with equal hashes cannot be told apart.
     */
    public static final Claim findLayerByKeyHash(JWT composition, int i) {
        Claim layer;
        for (String key : composition.getClaims().keySet()) {
            if (key.hashCode() == i) {
                layer = composition.getClaims().get(key);
                return layer;
            }
        }
        layer = null;
        return layer;
    }

    /** findLayerByKeyHash, as the SAM token check reads a claim (TokenVerifier): null when none matches. */
    public static final app.jwt.JwtClaim findByHash(JWT jwt, int keyHash) {
        Claim claim = findLayerByKeyHash(jwt, keyHash);
        return claim != null ? new app.jwt.JwtClaim(claim) : null;
    }

    /**
     * A null store gives null. A missing business registration number or phone becomes "N/A", a
     * null requirePin becomes false, and the address lines, zip, city and country go into one
     * PrintableLine.
     */
    public static final TerminalInfo toStoreInfo(Store store) {
        if (store == null) {
            return null;
        }
        long j = store.id;
        String str = store.acquirerStoreId;
        String str2 = store.name;
        String str3 = store.timeZone;
        String str4 = store.businessRegistrationNumber;
        String str5 = str4 != null ? str4 : "N/A";
        String str6 = store.phone;
        if (str6 == null) {
            str6 = "N/A";
        }
        Boolean bool = store.requirePin;
        // The country is resolved by Country.Countries.requireByAny, with the raw code also
        // wrapped in an UnsupportedValue and passed alongside it.
        return new TerminalInfo(j, str, str2, str3, new PrintableLine(store.address1, store.address2, store.zip, store.city, Country.Countries.requireByAny(store.countryCode, new UnsupportedValue(store.countryCode))), str5, str6, bool != null ? bool.booleanValue() : false);
    }

    /**
     * Builds a BACKEND-category AppError with code i, the API error's severity and message, and
     * the exception attached. A null message becomes the text "null" through String.valueOf.
     */
    public static final AppError toErrorResponse(ApiErrorException apiErrorException, int i) {
        return new AppError(null, null, FailureCategory.BACKEND, i, Integer.valueOf(apiErrorException.error.getSeverity()), 0, null, String.valueOf(apiErrorException.error.getMessage()), null, null, null, apiErrorException, 7651);
    }

    /**
     * Acts only on a lazy that is already initialized, so creation is never triggered just to
     * dispose; a null lazy is ignored.
     */
    public static final void dispatchIfPresent(LazyInstance LazyInstance, Disposable.DisposeMode disposeMode, Deployment deployment) {
        boolean z;
        if (LazyInstance == null || !LazyInstance.isInitialized()) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            Object value = LazyInstance.lazy.getValue();
            // A Switchable value that is currently enabled is left alone. Any other Disposable
            // value is disposed with the given mode and deployment, and all other values are
            // skipped.
            if (!(value instanceof Switchable) || !((Switchable) value).isEnabled()) {
                if (value instanceof Disposable) {
                    ((Disposable) value).dispose(disposeMode, deployment);
                }
            }
        }
    }

    /**
     * Hands every key array to SecureRandoms.fillBytes so it is filled in place. pubKeyIndex is
     * not an array and keeps its value.
     */
    public static final void clearSessionKeys(SessionKeyData sessionKeyData) {
        SecureRandoms.fillBytes(sessionKeyData.encKey);
        SecureRandoms.fillBytes(sessionKeyData.encSrand);
        SecureRandoms.fillBytes(sessionKeyData.PINkey);
        SecureRandoms.fillBytes(sessionKeyData.pubKeyOwnerId);
        SecureRandoms.fillBytes(sessionKeyData.recMACKey);
        SecureRandoms.fillBytes(sessionKeyData.recMACKey_2);
        SecureRandoms.fillBytes(sessionKeyData.sendMACKey);
        SecureRandoms.fillBytes(sessionKeyData.sendMACKey_2);
        SecureRandoms.fillBytes(sessionKeyData.TCkey);
        SecureRandoms.fillBytes(sessionKeyData.TCkey_2);
    }

    public static final void propagateError(ScopeHolder scopeHolder, Object obj, boolean z) {
        // The scope is copied only when scopeHolder has none yet, so an existing scope is never
        // replaced.
        if ((obj instanceof ScopeHolder) && scopeHolder.getScope() == null) {
            scopeHolder.setScope(((ScopeHolder) obj).getScope());
        }
        // When z is set and both values are Throwables, FontUtils.chainCause receives scopeHolder
        // first and obj second.
        if (z && (scopeHolder instanceof Throwable) && (obj instanceof Throwable)) {
            FontUtils.chainCause((Throwable) scopeHolder, (Throwable) obj);
        }
    }

    /**
     * Runs the callback with the metric only while the metric reports itself enabled. An Exception
     * thrown by the callback is swallowed and does not reach the caller.
     */
    public static final void runIfActive(Metric metric, Function1 function1) {
        // Locking on the metric makes the enabled check and the call a single step for any other
        // code that synchronizes on the same metric.
        synchronized (metric) {
            if (metric.isEnabled()) {
                try {
                    function1.invoke(metric);
                } catch (Exception unused) {
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Cancels a non-null coroutine Job with disposeMode.describe(deployment) as its cancellation
     * message and no cause. A null job is ignored.
     */
    public static final void sendIfNotNull(Job job, Disposable.DisposeMode disposeMode, Deployment deployment) {
        if (job != null) {
            JobKt.cancel(job, disposeMode.describe(deployment), null);
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Always throws the ApiException built by FontUtils.createErrorResult. For some error codes it
     * first replaces that exception's response with an AppError carrying the endpoint name, the
     * mapped code, and the API error's severity and message.
     */
    public static final void throwMapped(RequestContext emptyToNull, ErrorInfo e) {
        try {
            Integer num;
            boolean z;
            long code = e.getCode();
            boolean z2 = false;
            if (code == 4042101 || code == 4042105 || code == 4042112) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                num = 12010;
            } else {
                // Example: code 4002116 sets num to 12020. Any code in neither group leaves num
                // null and the response as createErrorResult made it.
                if (code == 4002110 || code == 4002111 || code == 4002116 || code == 4002117) {
                    z2 = true;
                }
                if (z2) {
                    num = 12020;
                } else {
                    num = null;
                }
            }
            ApiException createErrorResult = FontUtils.createErrorResult(emptyToNull, e, null, null, false, 14);
            if (num != null) {
                createErrorResult.response = new AppError(emptyToNull.getEndpoint().getName(), null, null, num.intValue(), Integer.valueOf(e.getSeverity()), 0, null, e.getMessage(), null, null, null, createErrorResult, 7654);
            }
            throw createErrorResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * An explicit preference on the context decides outright. Otherwise the result needs both a
     * config and its record's kind, then depends on the type: REFUND reads the kind's persistent
     * flag, UPDATE its secure flag, and any other type gives false.
     */
    public static final boolean isRefundOrUpdate(Transaction2 transaction2) {
        boolean z = false;
        if (transaction2.context.preference != null) {
            return transaction2.context.preference.booleanValue();
        }
        app.payment3.Transaction2 transaction22 = transaction2.config;
        if (transaction22 == null) {
            return false;
        }
        OperatorImpl operatorImpl = transaction22.record.kind;
        if (operatorImpl == null) {
            return false;
        }
        PaymentType type = getTransactionType(transaction2);
        getSettings(transaction2);
        // the two constants belong to different types, hence the comparison through Object
        if (type == PaymentType.REFUND ? operatorImpl.persistent : (Object) type == Operation.UPDATE ? operatorImpl.secure : false) {
            z = true;
        }
        return z;
    }

    /**
     * Falls back to the requested amount when no final amount is set.
     */
    public static final Money getCurrentOrBase(PaymentState paymentState) {
        app.payment3.Money overrideAmount = paymentState.getFinalAmount();
        return overrideAmount != null ? overrideAmount : paymentState.getRequestedAmount();
    }

    /** throwErrorWithDefaults under the name most callers use; always throws. */
    public static void fail(Object obj, String str, int mask) {
        throwErrorWithDefaults(obj, str, mask);
    }

    /**
     * Bit 1 of mask drops the message, and bit 2 sets severity 100 instead of 0. Example: mask 3
     * throws with no message and severity 100, while mask 0 keeps str with severity 0.
     */
    public static void throwErrorWithDefaults(Object obj, String str, int mask) {
        throwError((mask & 1) != 0 ? null : str, (mask & 2) != 0 ? 100 : 0, obj);
        // Not reached, because throwError always throws.
        throw null;
    }

    /**
     * Always throws the exception of a new AppError with code 110 and severity i.
     */
    public static final void throwError(String str, int i, Object obj) {
        boolean z;
        AppError appError;
        String str2;
        // A null or blank str leaves only the base text. Otherwise the base text, ": " and str are
        // passed to f_2.b to form the message. A non-null obj is then appended after ": " through
        // its toString.
        if (str == null || StringsKt.isBlank(str)) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            str2 = "__982E4A3BFC004ED0A4B1F091EE3DEF55__";
        } else {
            str2 = androidx.activity.f_2.b("__982E4A3BFC004ED0A4B1F091EE3DEF55__", ": ", str);
        }
        if (obj != null) {
            str2 = str2 + ": " + obj;
        }
        // obj fills the error's Switchable slot only when it is one. Otherwise that slot stays
        // null and obj appears only in the message.
        appError = new AppError(null, null, null, 110, Integer.valueOf(i), 0, null, str2, obj instanceof Switchable ? (Switchable) obj : null, null, null, null, 14823);
        throw appError.getException();
    }

    /**
     * Milliseconds from time j until the token's expiry. Example: an expiry at 10000 and j = 4000
     * give 6000, and the result turns negative once the token has expired.
     */
    public static final long getDurationSince(JWT composition, long j) {
        Date date = composition.getExpiresAt();
        if (date == null) {
            // Long.MIN_VALUE marks a token that has no expiry claim.
            return Long.MIN_VALUE;
        }
        return date.getTime() - j;
    }

    /**
     * Lookup order: URI query parameter, then the extra under the exact key, then the extra under
     * the upper-cased key prefixed with "RENBEZA_". Example: "amount" becomes "RENBEZA_AMOUNT".
     * Extras of any type are returned through toString. Returns null if none is found.
     */
    public static final String getIntentParam(Intent intent, String str) {
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(str);
            if (queryParameter != null) {
                return queryParameter;
            }
        }
        BaseBundle extras = intent.getExtras();
        String str2 = null;
        String str3 = null;
        if (extras != null) {
            Object obj = extras.get(str);
            if (obj != null) {
                str3 = obj.toString();
            }
            if (str3 != null) {
                return str3;
            }
        }
        BaseBundle extras2 = intent.getExtras();
        if (extras2 != null) {
            // Locale.ROOT keeps upper-casing independent of the device language, so under a
            // Turkish locale "pin" still becomes "PIN" and not a dotted-I form.
            String upperCase = str.toUpperCase(Locale.ROOT);
            // The check runs on the already upper-cased key, so a key that carries the prefix in
            // any case is not prefixed twice.
            if (!StringsKt.startsWith(upperCase, "RENBEZA_", false)) {
                upperCase = "RENBEZA_" + upperCase;
            }
            Object obj2 = extras2.get(upperCase);
            if (obj2 != null) {
                str2 = obj2.toString();
            }
            if (str2 != null) {
                return str2;
            }
        }
        return null;
    }

    public static final boolean hasPrimaryFlag(PaymentState paymentState) {
        SessionConfig sessionConfig = paymentState.getFlow().getOwner();
        SessionState flags = sessionConfig.getState();
        // The owner's state is read as TriStateFlags. A null state counts as false, and a state of
        // any other class fails the cast.
        return flags != null && ((TriStateFlags) flags).first;
    }

    /**
     * The flow's tier; getRoute returns the same value.
     */
    public static final Tier getSettings(PaymentState paymentState) {
        return paymentState.getFlow().getTier();
    }

    /** The tier the payment is processed on (getSettings): LOCAL in the app, REMOTE at the backend. */
    public static final Tier getRoute(PaymentState paymentState) {
        return getSettings(paymentState);
    }

    /**
     * Whether the backend options must carry the card's PAN hash: a store card was asked for, and
     * the stored card is linked by that hash.
     */
    public static final boolean requiresPan(Transaction2 transaction2) {
        return transaction2.context.getStoreCard() != null;
    }

    /** The failure event of a built error (toEventResult), as the flow's ready check returns it. */
    public static final Event.Fault createRequestState(AppErrorSource errorCarrier, int i) {
        return toEventResult(errorCarrier, i);
    }

    /** The failure event of a built error (toEventResult), as the flow steps name it. */
    public static final Event.Fault toFlowResult(AppErrorSource errorCarrier, int i) {
        return toEventResult(errorCarrier, i);
    }

    /** The failure event of a built error (toEventResult), as the kernel watchdog names it. */
    public static final Event.Fault toResult(AppErrorSource errorCarrier, int i) {
        return toEventResult(errorCarrier, i);
    }

    /** True when the failure codes of the card read take their online variant (isOnlineCapable). */
    public static final boolean usesFallback(PaymentState paymentState) {
        return isOnlineCapable(paymentState);
    }

    /** True when the unresponsive-kernel code takes its online variant (isOnlineCapable). */
    public static final boolean usesAlternateCode(PaymentState paymentState) {
        return isOnlineCapable(paymentState);
    }

    /**
     * Defers to CoreUtils.hasAnyFlag on the flow owner. usesFallback and usesAlternateCode both
     * forward here.
     */
    public static final boolean isOnlineCapable(PaymentState paymentState) {
        return CoreUtils.hasAnyFlag(paymentState.getFlow().getOwner());
    }

    public static final boolean hasSecondaryFlag(PaymentState paymentState) {
        SessionConfig sessionConfig = paymentState.getFlow().getOwner();
        SessionState flags = sessionConfig.getState();
        // Same as hasPrimaryFlag, but reads the second flag.
        return flags != null && ((TriStateFlags) flags).second;
    }

    public static final PaymentType getTransactionType(PaymentState paymentState) {
        // This owner value is the type that isRefundOrUpdate compares with REFUND and UPDATE.
        return paymentState.getFlow().getOwner().getPrivilegeHolder();
    }

    @Override
    public Object parse(JsonReader reader, float f) throws java.io.IOException {
        return LottieParsers.jsonToPoint(reader, f);
    }

    /**
     * Each call returns a new empty, mutable ArrayList.
     */
    @Override
    public Object create() {
        return new ArrayList<>();
    }

    // rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites and the cast is erased, so the original
        // throwable passes through unwrapped. The RuntimeException return type lets callers write
        // throw sneakyThrow(x).
        throw (T) thrown;
    }

    /**
     * One SKM key set as the backend's Ep2SessionKeys: every key as upper-case hex, the public key
     * index as a number.
     */
    public static final io.renbeza.sdk.internal.rest.request.Ep2SessionKeys toEp2SessionKeys(io.renbeza.skm.SessionKeyData keys) {
        // pubKeyIndex & 0xFF keeps only the low eight bits, so a stored -1 is sent as 255.
        return new io.renbeza.sdk.internal.rest.request.Ep2SessionKeys(
                app.hex.HexUtils.toHex(keys.encKey, true),
                app.hex.HexUtils.toHex(keys.encSrand, true),
                app.hex.HexUtils.toHex(keys.PINkey, true),
                keys.pubKeyIndex & 0xFF,
                app.hex.HexUtils.toHex(keys.pubKeyOwnerId, true),
                app.hex.HexUtils.toHex(keys.recMACKey, true),
                app.hex.HexUtils.toHex(keys.recMACKey_2, true),
                app.hex.HexUtils.toHex(keys.sendMACKey, true),
                app.hex.HexUtils.toHex(keys.sendMACKey_2, true),
                app.hex.HexUtils.toHex(keys.TCkey, true),
                app.hex.HexUtils.toHex(keys.TCkey_2, true));
    }
}
