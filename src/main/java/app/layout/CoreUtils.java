/*
 * Static helpers that copy payment, terminal and failure objects into PersistableBundle entries
 * through FontUtils.putTypedValue under Keys constants. They also classify network failures as
 * numeric codes, check a permission before handing out a system service, chain iterators, format
 * addresses and status text, and switch Metric objects on or off around callbacks. Several bundle
 * writers take a bundle to fill, so a caller can merge several objects into one bundle, and each
 * returns null for a null source. The singleton INSTANCE also serves as a Scalable that scales
 * parsed JSON numbers and as a QueueSource that hands out fresh queues.
 */
package app.layout;

import android.os.PersistableBundle;
import android.system.ErrnoException;
import android.system.OsConstants;

import app.callback.SessionState;
import app.callback.SessionConfig;
import app.capability.Capability;
import app.common2.ApplicationProvider;
import j.ConcatKt;
import app.config.Keys;
import app.connect.IdPair;
import app.connect.ReadOnlyList;
import app.context.SessionHost;
import app.context.SettingsStore;
import app.device.check.ChainedIterator;
import app.error.AppError;
import app.font.FontUtils;
import app.log.RichLogger;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;
import app.metrics.Metric;
import app.parser.ParserUtils;
import app.parser.Scalable;
import app.payment2.Printable;
import app.payment2.Descriptor;
import app.payment2.Identified;
import app.payment2.Tier;
import app.payment3.Amount;
import app.payment3.KeyedValue;
import app.payment3.PrintableLine;
import app.payment3.ScopedKey;
import app.payment3.Symbol;
import app.payment3.TerminalInfo;
import app.queue.QueueSource;
import app.codes.ResultCodeMapper;
import app.sam.SamStatus;
import failure.FailureCategory;
import failure.FailureDetail;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import transaction.TriStateFlags;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLException;

/**
 * Implements Scalable through parse and QueueSource through createQueue; the static helpers need
 * no instance.
 */
public final class CoreUtils implements Scalable, QueueSource {

    /**
     * Single shared instance through which the two interface methods are reached; it is created
     * last in the static block.
     */
    public static final CoreUtils INSTANCE;
    public static final int VALUE_5;
    public static final int VALUE_6;
    public static final int VALUE_9;
    public static final int VALUE_10;
    public static final int VALUE_15;

    static{
        VALUE_9 = 9;
        VALUE_6 = 6;
        VALUE_10 = 10;
        VALUE_5 = 5;
        VALUE_15 = 15;
        INSTANCE = new CoreUtils();
    }

    /**
     * Joins parts with '+': the separator is added only once sb already holds text, so the first
     * call writes str alone and a second gives e.g. "a+b".
     */
    public static void appendWithPlus(String str, StringBuilder sb){
        if (sb.length() > 0) {
            sb.append('+');
        }
        sb.append(str);
    }

    /**
     * Fills persistableBundle, or a new bundle when it is null, with the seven Range fields and
     * returns it; a null range returns null and leaves any given bundle untouched.
     */
    public static PersistableBundle toAllocationBundle(ReadOnlyList.Range range, PersistableBundle persistableBundle){
        PersistableBundle bundle = null;
        if (range != null) {
            if (persistableBundle == null) {
                persistableBundle = new PersistableBundle();
            }
            FontUtils.putTypedValue(persistableBundle, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyA, range.position);
            FontUtils.putTypedValue(persistableBundle, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyB, range.lower);
            FontUtils.putTypedValue(persistableBundle, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyC, range.upper);
            FontUtils.putTypedValue(persistableBundle, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyD, range.exclusive);
            FontUtils.putTypedValue(persistableBundle, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyE, range.atStart);
            FontUtils.putTypedValue(persistableBundle, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyF, range.atEnd);
            // A zero count is written as null; any other count goes through
            // ResultCodeMapper.mapCode first.
            FontUtils.putTypedValue(persistableBundle, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyG, (range.count != 0) ? ResultCodeMapper.mapCode(range.count) : null);
            bundle = persistableBundle;
        }
        return bundle;
    }

    /**
     * Same merge pattern as toAllocationBundle: writes code, name and description into the given
     * or a new bundle, or returns null for a null descriptor.
     */
    public static PersistableBundle toAccountBundle(Descriptor descriptor, PersistableBundle persistableBundle) {
        if (descriptor == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = persistableBundle == null ? new PersistableBundle() : persistableBundle;
        FontUtils.putTypedValue(persistableBundle2, Keys.ExtraKeys.CounterKeys.counterKeyA, descriptor.getCode());
        FontUtils.putTypedValue(persistableBundle2, Keys.ExtraKeys.CounterKeys.counterKeyB, descriptor.getName());
        FontUtils.putTypedValue(persistableBundle2, Keys.ExtraKeys.CounterKeys.counterKeyC, descriptor.getDescription());
        return persistableBundle2;
    }

    /**
     * Writes the id and name under the metric keys, reusing the given bundle when one is passed.
     */
    public static PersistableBundle toUserBundle(Identified identified, PersistableBundle persistableBundle){
        if (identified == null) {
            return null;
        }
        PersistableBundle persistableBundle2 = persistableBundle == null ? new PersistableBundle() : persistableBundle;
        FontUtils.putTypedValue(persistableBundle2,Keys.ExtraKeys.MetricKeys.metricKeyA, identified.getId());
        FontUtils.putTypedValue(persistableBundle2,Keys.ExtraKeys.MetricKeys.metricKeyB, identified.getName());
        return persistableBundle2;
    }

    /**
     * Always builds a new bundle. getValue() is cast to String, so a value of another type throws
     * ClassCastException, and getLocale() and getCategory() are dereferenced, so neither may
     * return null.
     */
    public static PersistableBundle toErrorBundle(FailureDetail failureDetail){
        if (failureDetail == null) {
            return null;
        }

        PersistableBundle errorBundle = new PersistableBundle();
        FontUtils.putTypedValue(errorBundle, Keys.SetKeys.setKeyK, (String) failureDetail.getValue()); // String
        FontUtils.putTypedValue(errorBundle, Keys.SetKeys.setKeyL, failureDetail.getMessage());  // String
        // The locale is stored as a BCP 47 tag, e.g. a Locale for en_US becomes "en-US".
        FontUtils.putTypedValue(errorBundle, Keys.SetKeys.setKeyM, failureDetail.getLocale().toLanguageTag());  // String
        FontUtils.putTypedValue(errorBundle,Keys.SetKeys.setKeyN , failureDetail.getCategory().toString()); // String

        return errorBundle;
    }

    /**
     * Builds a fresh bundle holding key and label, or returns null for a null symbol.
     */
    public static PersistableBundle toPairBundle(Symbol symbol){
        if (symbol == null) {
            return null;
        }

        PersistableBundle persistableBundle = new PersistableBundle();
        FontUtils.putTypedValue(persistableBundle, Keys.ExtraKeys.AliasKeys.aliasKeyA,symbol.key);
        FontUtils.putTypedValue(persistableBundle, Keys.ExtraKeys.AliasKeys.aliasKeyB,symbol.label);
        return persistableBundle;
    }

    /**
     * Builds a fresh bundle from the terminal and its location; location and its country are
     * dereferenced, so both must be non-null whenever terminalInfo is.
     */
    public static PersistableBundle toLocationBundle(TerminalInfo terminalInfo){
        PersistableBundle persistable = null;
        if (terminalInfo != null) {
            persistable = new PersistableBundle();
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyA,String.valueOf(terminalInfo.id));
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyB,(terminalInfo.tag));
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyC,(terminalInfo.name));
            // The address line is name, a space and street when street is non-null and not blank,
            // e.g. "A" and "B" give "A B"; otherwise it is name alone.
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyD,((terminalInfo.location.street != null && !kotlin.text.StringsKt.isBlank(terminalInfo.location.street)) ? (terminalInfo.location.name + " " + terminalInfo.location.street) : terminalInfo.location.name));
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyE,(terminalInfo.location.zip));
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyF,(terminalInfo.location.city));
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyG,(terminalInfo.location.country.getAlpha2()));
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyH,(terminalInfo.shortName));
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyI,(terminalInfo.timeZoneId));
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyJ,(terminalInfo.enabled));
            // The value read through getValue() is cast to TimeZone; its ID is stored, or null
            // when that value is null.
            TimeZone timeZone = (TimeZone) terminalInfo.timeZone.getValue();
            FontUtils.putTypedValue(persistable, Keys.ExtraKeys.ProfileKeys.profileKeyL,(timeZone != null ? timeZone.getID() : null));
        }
        return persistable;
    }

    /**
     * Splits a code into the bits above the low byte (unsigned shift) and the low byte as a signed
     * byte, e.g. 0x1234 gives (0x12, 0x34) and 0x01FF gives (1, -1).
     */
    public static IdPair fromCode(int i){
        return new IdPair(i >>> 8, (byte)i);
    }

    // Maps a network failure to a numeric error code, or null when it is not recognised.
    public static Integer mapErrorCode(Throwable th){
        Integer valueOf;
        // The ErrnoException comes from FontUtils.findCauseOfType, so the errno checks below can
        // match one found for th rather than th itself.
        ErrnoException errnoException = (ErrnoException) FontUtils.findCauseOfType(th, ErrnoException.class);
        // Order decides the code: type checks run first, then errno checks, and ConnectException
        // only after those, so a ConnectException for which an ErrnoException with ETIMEDOUT is
        // found maps to 353, not 330.
        if (th instanceof UnknownHostException) {
            valueOf = 300;
        } else if (th instanceof SocketTimeoutException) {
            valueOf = 310;
        } else if (th instanceof SSLException){
            valueOf = 320;
        } else if (th instanceof SecurityException && th.getMessage() != null && kotlin.text.StringsKt.contains(th.getMessage(), "revoked", false)){
            valueOf = 325;
        } else if (errnoException != null && errnoException.errno == OsConstants.ENOTCONN) {
            valueOf = 350;
        } else if (errnoException != null && errnoException.errno == OsConstants.ETIMEDOUT) {
            valueOf = 353;
        } else if (errnoException != null && errnoException.getMessage() != null && kotlin.text.StringsKt.contains(errnoException.getMessage(), "ENONET", false)) {
            valueOf = 351;
        } else if (errnoException != null && errnoException.getMessage() != null && kotlin.text.StringsKt.contains(errnoException.getMessage(), "ENET", false)) {
            valueOf = 352;
        } else {
            valueOf = null;
            if (th instanceof ConnectException) {
                valueOf = 330;
            } else if (Intrinsics.areEqual(th.getClass(),SocketException.class)) {
                String str = th.getMessage();
                // A null or blank message, or one matching none of the three phrases, leaves the
                // result null.
                if (str != null) {
                    if (!kotlin.text.StringsKt.isBlank(str)){
                        if (kotlin.text.StringsKt.contains(str, "Software caused connection abort", false)) {
                            valueOf = 381;
                        } else if (kotlin.text.StringsKt.contains(str, "Connection reset by peer", false)) {
                            valueOf = 382;
                        } else if (kotlin.text.StringsKt.contains(str, "Binding socket to network", false)) {
                            valueOf = 383;
                        }
                    }
                }
            }
        }
        return valueOf;
    }

    /**
     * Returns the service only when it exists and, if str2 names a permission, that permission is
     * granted (checkSelfPermission returning 0, PERMISSION_GRANTED); a null str2 skips the check.
     * str2 is normalised by toPermissionName, so "camera" is checked as
     * "android.permission.CAMERA".
     */
    public static Object getSystemServiceIfPermitted(ApplicationProvider applicationProvider, String str, String str2) {
        Object systemService = applicationProvider.getApplication().getSystemService(str);
        return (systemService == null || (str2 != null && androidx.core.content.ContextCompat.checkSelfPermission(applicationProvider.getApplication(), toPermissionName(str2)) != 0)) ? null : systemService;
    }

    /**
     * Builds "code.detailedCode", prefixed with "name - " only when the name has at least five
     * characters; e.g. name "ABCDE", code 6 and detailed code 2 give "ABCDE - 6.2", while name
     * "ABC" gives "6.2".
     */
    public static String formatErrorCode(SamStatus samStatus){
        if (!samStatus.getError()) {
            samStatus.getName();
        }
        String name = samStatus.getName().length() < 5 ? null : samStatus.getName();
        String str = samStatus.getCode() + "." + samStatus.getDetailedCode();
        return name != null ? (name + " - " + str) : str;
    }

    /**
     * Puts the set's iteration after outer via chainIterators; a null set, or a null result from
     * chaining, returns outer unchanged.
     */
    public static Iterator concatIterators(Iterator outer, LinkedHashSet linkedList) {
        Iterator it;
        return (linkedList == null || (it = chainIterators(outer, linkedList.iterator())) == null) ? outer : it;
    }

    /**
     * Returns null when num is null. A non-null str is kept as given; otherwise the label is fixed
     * for 0, 1 and 3 and null for any other number, e.g. (null, 0) gives Amount(0, "No scheme")
     * and (null, 2) gives Amount(2, null).
     */
    public static Amount createSchemeInfo(String str, Integer num){
        if (num != null) {
            if (str == null) {
                if (num.intValue() == 0){
                    str = "No scheme";
                } else if (num.intValue() == 1) {
                    str = "Storebox";
                } else if (num.intValue() == 3) {
                    str = "Coop";
                } else {
                    str = null;
                }
            }
            return new Amount(num.intValue(), str);
        }
        return null;
    }

    /**
     * Both strings must be non-null and non-blank, otherwise null is returned; str2 is turned into
     * a ScopedKey through ScopedKeyFactory.intern and paired with str.
     */
    public static KeyedValue createCachedEntry(String str, String str2){
        KeyedValue keyedValue = null;
        if ((str == null || kotlin.text.StringsKt.isBlank(str)) || str2 == null || kotlin.text.StringsKt.isBlank(str2)) {
            return null;
        }
        ConcurrentHashMap<String, ScopedKey> concurrentHashMap = ScopedKey.cache;
        ScopedKey scopedKey = ScopedKey.ScopedKeyFactory.intern(str2,null);
        keyedValue = new KeyedValue(str, scopedKey);
        return keyedValue;
    }

    /**
     * Passes str, the boxed i and str2 through into an AppError with category ATTESTATION and
     * Tier.LOCAL; every other argument is a fixed constant.
     */
    public static AppError createAttestationToken(String str, int i, String str2){
        return new AppError(str, null, FailureCategory.ATTESTATION, 1000, Integer.valueOf(i), 0, null, str2, null, null, Tier.LOCAL, null, 3554);
    }

    /**
     * Returns the session logger only when logging is enabled and the logger is ready; otherwise
     * callers get null and must handle it.
     */
    public static RichLogger getEnabledOrNull(SessionHost sessionHost) {
        SettingsStore settingsStore = sessionHost.getSettings();
        return (settingsStore.isLogEnabled() && settingsStore.isLoggerReady()) ? sessionHost.getLogger() : null;
    }

    /**
     * Acts only on a non-null, disabled metric: it is switched on before function1 runs, so the
     * callback already sees it enabled. A null or already-enabled metric skips the callback.
     */
    public static void enableAndRun(Metric metric, Function1 function1){
        if (metric != null && !metric.isEnabled()) {
            metric.setEnabled(true);
            function1.invoke(metric);
        }
    }

    /**
     * Counterpart of enableAndRun: runs function1 only on an enabled metric, and the finally block
     * switches it off even when the callback throws, so a later enableAndRun can run again.
     */
    public static void runThenDisable(Metric metric, Function1 function1){
        if (metric != null && metric.isEnabled()){
            try {
                function1.invoke(metric);
            } finally {
                metric.setEnabled(false);
            }
        }
    }

    /**
     * address must be a PrintableLine, as it is cast. The base is name and street joined by a
     * space, one of them alone, or empty; zip follows after ", ", city (when z) after a space, or
     * after ", " when zip is blank, and country (when z2) after ", ". E.g. name "N", street "S",
     * zip "Z", city "C", country "K", both flags true give "N S, Z C, K".
     */
    public static String formatAddress(Printable address, boolean z, boolean z2){
        String str;
        Intrinsics.checkNotNullParameter(address, "<this>");
        PrintableLine postalAddress = (PrintableLine) address;
        // name, zip and, when z is set, city go to isBlank with no null check, so they are
        // expected non-null; only street is null-checked.
        if (kotlin.text.StringsKt.isBlank(postalAddress.name)){
            if (postalAddress.street == null || kotlin.text.StringsKt.isBlank(postalAddress.street)) {
                str = "";
            } else {
                str = postalAddress.street;
                Intrinsics.checkNotNull(str);
            }
        } else {
            str = (postalAddress.street == null || kotlin.text.StringsKt.isBlank(postalAddress.street))
                    ? postalAddress.name
                    :   postalAddress.name + " " + postalAddress.street;
        }
        // With an empty base, i.e. blank name and street, the result starts with the ", " written
        // before zip or city.
        if (!kotlin.text.StringsKt.isBlank(postalAddress.zip)) {
            str = str + ", " + postalAddress.zip;
            if (z && !kotlin.text.StringsKt.isBlank(postalAddress.city)) {
                str = str + " " + postalAddress.city;
            }
        } else if (z && !kotlin.text.StringsKt.isBlank(postalAddress.city)) {
            str = str + ", " + postalAddress.city;
        }
        return z2 ? str + ", " + postalAddress.country : str;
    }

    /**
     * Names already starting with "android.permission" (case-sensitive) pass unchanged; others get
     * the "android.permission." prefix and are upper-cased with Locale.US, so the result does not
     * depend on the device locale.
     */
    public static String toPermissionName(String str){
        return !kotlin.text.StringsKt.startsWith(str, "android.permission", false) ? ConcatKt.concat("android.permission.", str.toUpperCase(Locale.US)) : str;
    }

    /**
     * Merges two iterators without nesting wrappers: a null it2 returns it; an existing
     * ChainedIterator on either side takes in the other and is returned, mutated; an exhausted it
     * yields it2 directly; otherwise a new ChainedIterator wraps it and adds it2.
     */
    public static Iterator chainIterators(Iterator it, Iterator it2) {
        if (it2 != null) {
            if (it instanceof ChainedIterator) {
                ChainedIterator chainedIterator = (ChainedIterator) it;
                chainedIterator.addIterator(it2);
                return chainedIterator;
            } else if (it2 instanceof ChainedIterator) {
                ChainedIterator chainedIterator2 = (ChainedIterator) it2;
                chainedIterator2.addIterator(it);
                return chainedIterator2;
            } else if (!it.hasNext()) {
                return it2;
            } else {
                ChainedIterator chainedIterator3 = new ChainedIterator(it);
                chainedIterator3.addIterator(it2);
                return chainedIterator3;
            }
        }
        return it;
    }

    /**
     * Steps by code point, so a character outside the BMP counts once; Character.isDigit accepts
     * any Unicode decimal digit, not only 0-9. An empty sequence returns true, and "12a" returns
     * false at index 2.
     */
    public static boolean isDigitsOnly(CharSequence charSequence){
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        int length = charSequence.length();
        int codePointAt;
        for (int i = 0; i < length; i += Character.charCount(codePointAt)){
            codePointAt = Character.codePointAt(charSequence, i);
            if (!Character.isDigit(codePointAt)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Delegates to AppError.Factory.wrap with null as the second argument and a fixed third
     * argument.
     */
    public static AppError fromString(String str){
        return AppError.Factory.wrap(str, null, 6);
    }

    /**
     * False when no state is set; otherwise the state must be a TriStateFlags, as it is cast, and
     * any one of its three flags makes the result true.
     */
    public static boolean hasAnyFlag(SessionConfig sessionConfig){
        Intrinsics.checkNotNullParameter(sessionConfig, "<this>");
        SessionState flags = sessionConfig.getState();
        if (flags == null) {
            return false;
        }
        TriStateFlags triStateFlags = (TriStateFlags) flags;
        return triStateFlags.first || triStateFlags.second || triStateFlags.third;
    }

    /**
     * Bit test: true when type and i share any set bit, e.g. type 0b101 with i 0b100 gives true;
     * an i of 0 always gives false.
     */
    public static boolean hasTypeFlag(Capability capability, int i){
        Intrinsics.checkNotNullParameter(capability, "<this>");
        return (capability.getType() & i) != 0;
    }

    /**
     * Each call returns a new, empty ArrayDeque, so callers never share a queue.
     */
    @Override
    public Object createQueue() {
        return new ArrayDeque();
    }

    /**
     * Reads a number with ParserUtils.measure, multiplies it by the scale f and rounds half up to
     * the nearest integer, e.g. 2.4 with f 1.5 gives 3.6 and so 4.
     */
    @Override
    public Object parse(JsonReader measure, float f) throws IOException {
        return Integer.valueOf(Math.round(ParserUtils.measure(measure) * f));
    }
}
