/*
 * Deferred step that rebuilds a stored terminal profile and a stored connection from the request's
 * secondary bundle, then starts the store request through the handler's delegate. Each is parsed
 * on its own, and any failure while parsing yields null for that item instead of an exception. If
 * both are missing and no error was captured, a "missing store" failure is sent at once and FALSE
 * is returned. Otherwise the profile, or else the connection, is passed on with a
 * StoreCompletionCallback that reports a later failure on the same message.
 */
package app.payment;

import android.os.PersistableBundle;
import app.codes.ResultCodeMapper;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.TypedKey;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.connect.ReadOnlyList;
import app.connect.ServiceRequest;
import app.font.FontUtils;
import app.layout.CoreUtils;
import app.payment2.Country;
import app.payment3.PrintableLine;
import app.payment3.TerminalInfo;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreLoader extends Lambda implements Function0 {
    public final RenbeZaHandler context;
    public final ServiceRequest cursor;
    public final Exception error;
    public final Dispatcher worker;
    public final OutgoingMessage builder;
    public final Dispatcher.Client2 target;
    public final Function2<IdPair, Object, Unit> onResult;
    public final IdPair kind;
    public final ConnectionId task;

    public StoreLoader(ServiceRequest cursor2, IdPair kind2, ConnectionId task2, Dispatcher.Client2 target2, Dispatcher dispatcher, RenbeZaHandler paymentHandler, OutgoingMessage outgoingMessage, Exception error2, RequestDispatch requestDispatch) {
        super(0);
        this.context = paymentHandler;
        this.cursor = cursor2;
        this.error = error2;
        this.worker = dispatcher;
        this.builder = outgoingMessage;
        this.target = target2;
        this.onResult = requestDispatch;
        this.kind = kind2;
        this.task = task2;
    }

    @Override
    public final Object invoke() {
        ConnectionId connectionId;
        TerminalInfo info;
        this.context.helper.getClass();
        ServiceRequest request = this.cursor;
        BundleAccessors.instance.getClass();
        // The profile and the connection are read from the same secondary key, each through its
        // own toBundle call.
        TypedKey secondaryKey = BundleAccessors.BundleKeys.secondaryKey;
        // Stored terminal profile, if the request carries one.
        if (request == null) {
            info = null;
        } else {
            PersistableBundle bundle2 = request.toBundle(secondaryKey);
            // An absent or empty bundle means no profile, and no fields are read.
            if (bundle2 == null || bundle2.isEmpty()) {
                info = null;
            } else {
                try {
                    // The getState result is discarded. Any exception it throws reaches the outer
                    // catch and clears the profile.
                    request.getState();
                    Long profileId;
                    // The profile id is stored as a string. A non-numeric value such as "12a"
                    // makes parseLong throw and counts as no id, not as an error.
                    try {
                        String str = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyA);
                        profileId = str == null ? null : Long.valueOf(Long.parseLong(str));
                    } catch (Throwable unused) {
                        profileId = null;
                    }
                    // The id and the C, D, E, F and G fields are all required; the first one that
                    // is missing yields a null profile.
                    if (profileId == null) {
                        info = null;
                    } else {
                        long longValue = profileId.longValue();
                        String str2 = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyC);
                        if (str2 == null) {
                            info = null;
                        } else {
                            String str3 = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyD);
                            if (str3 == null) {
                                info = null;
                            } else {
                                String str4 = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyE);
                                if (str4 == null) {
                                    info = null;
                                } else {
                                    String str5 = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyF);
                                    if (str5 == null) {
                                        info = null;
                                    } else {
                                        String str6 = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyG);
                                        if (str6 == null) {
                                            info = null;
                                        } else {
                                            Boolean bool = (Boolean) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyJ);
                                            // A missing J flag counts as false.
                                            boolean booleanValue = bool == null ? false : bool.booleanValue();
                                            String str7 = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyB);
                                            if (str7 == null) {
                                                str7 = "N/A";
                                            }
                                            String str8 = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyI);
                                            if (str8 == null) {
                                                str8 = "N/A";
                                            }
                                            String str9 = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyH);
                                            if (str9 == null) {
                                                str9 = "N/A";
                                            }
                                            String str10 = (String) FontUtils.getTypedValue(bundle2, Keys.ExtraKeys.ProfileKeys.profileKeyL);
                                            Country.Countries.getClass();
                                            // requireByAlpha resolves the country from field G. If
                                            // it throws, the outer catch turns that into a null
                                            // profile.
                                            info = new TerminalInfo(longValue, str7, str2, str10, new PrintableLine(str3, null, str4, str5, Country.Countries.requireByAlpha(str6)), str8, str9, booleanValue);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable here, including a ClassCastException from a field of the wrong
                    // type, discards the whole profile.
                    info = null;
                }
            }
        }
        this.context.helper.getClass();
        ServiceRequest request2 = this.cursor;
        BundleAccessors.instance.getClass();
        TypedKey secondaryKey2 = BundleAccessors.BundleKeys.secondaryKey;
        // Stored connection, accepted only when it belongs to the current request and has a version.
        if (request2 == null) {
            connectionId = null;
        } else {
            // The same absent-or-empty rule as for the profile applies here.
            PersistableBundle bundle3 = request2.toBundle(secondaryKey2);
            if (bundle3 != null && !bundle3.isEmpty()) {
                try {
                    request2.getState();
                    request2.getState();
                    String str11 = (String) FontUtils.getTypedValue(bundle3, Keys.PrimaryKeys.ExtendedKeys.extendedKeyA);
                    if (str11 == null) {
                        // A missing A field defaults to "pos".
                        str11 = "pos";
                    }
                    String str12 = str11;
                    Integer num = (Integer) FontUtils.getTypedValue(bundle3, Keys.PrimaryKeys.ExtendedKeys.extendedKeyB);
                    // A B code, when present, is turned into an IdPair by CoreUtils.fromCode;
                    // otherwise it stays null.
                    IdPair fromCode = num != null ? CoreUtils.fromCode(num.intValue()) : null;
                    String str13 = (String) FontUtils.getTypedValue(bundle3, Keys.PrimaryKeys.ExtendedKeys.extendedKeyC);
                    String str14 = (String) FontUtils.getTypedValue(bundle3, Keys.PrimaryKeys.ExtendedKeys.extendedKeyD);
                    if (str14 == null) {
                        // D falls back to C, so D can only be null when C is null.
                        str14 = str13;
                    }
                    Long l = (Long) FontUtils.getTypedValue(bundle3, Keys.PrimaryKeys.ExtendedKeys.extendedKeyH);
                    Long l2 = (Long) FontUtils.getTypedValue(bundle3, Keys.PrimaryKeys.ExtendedKeys.extendedKeyG);
                    Integer num2 = (Integer) FontUtils.getTypedValue(bundle3, Keys.PrimaryKeys.ExtendedKeys.extendedKeyE);
                    // C is required because it becomes the UUID; without it no connection is
                    // built.
                    if (str13 == null || str14 == null) {
                        connectionId = null;
                    } else {
                        // A malformed UUID string makes fromString throw IllegalArgumentException,
                        // which is caught below as no connection.
                        UUID uuid = UUID.fromString(str13);
                        PersistableBundle bundle4 = (PersistableBundle) FontUtils.getTypedValue(bundle3, Keys.PrimaryKeys.ExtendedKeys.extendedKeyF);
                        ReadOnlyList.Range range = null;
                        // The nested F bundle is optional, and a range is built only when it
                        // carries flagIntKeyA.
                        if (bundle4 != null) {
                            Integer num3 = (Integer) FontUtils.getTypedValue(bundle4, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyA);
                            if (num3 != null) {
                                int intValue = num3.intValue();
                                Integer num4 = (Integer) FontUtils.getTypedValue(bundle4, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyB);
                                // flagIntKeyB defaults to 0.
                                int intValue2 = num4 == null ? 0 : num4.intValue();
                                Integer num5 = (Integer) FontUtils.getTypedValue(bundle4, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyC);
                                Boolean bool7 = (Boolean) FontUtils.getTypedValue(bundle4, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyD);
                                // When flagIntKeyD is absent the flag is derived: it is true only
                                // if flagIntKeyC is present and B is at least C. For example, B 3
                                // with C 3 gives true, B 2 with C 3 gives false, and no C gives
                                // false.
                                boolean booleanValue5 = bool7 == null ? num5 != null && intValue2 >= num5.intValue() : bool7.booleanValue();
                                Boolean bool8 = (Boolean) FontUtils.getTypedValue(bundle4, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyE);
                                // flagIntKeyE defaults to false, and flagIntKeyF below defaults to
                                // true.
                                boolean booleanValue6 = bool8 == null ? false : bool8.booleanValue();
                                Boolean bool9 = (Boolean) FontUtils.getTypedValue(bundle4, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyF);
                                boolean booleanValue7 = bool9 == null ? true : bool9.booleanValue();
                                Integer num6 = (Integer) FontUtils.getTypedValue(bundle4, Keys.ExtraKeys.FlagAndIntKeys.flagIntKeyG);
                                int mode = 0;
                                if (num6 != null) {
                                    int intValue3 = num6.intValue();
                                    try {
                                        // G is an index into the codes table. An out-of-range
                                        // index throws ArrayIndexOutOfBoundsException and maps to
                                        // mode 0, the same as an absent G.
                                        mode = ResultCodeMapper.codes(3)[intValue3];
                                    } catch (Exception e) {
                                        mode = 0;
                                    }
                                }
                                range = new ReadOnlyList.Range(intValue, intValue2, num5, booleanValue6, booleanValue5, mode, booleanValue7);
                            }
                        }
                        // The arguments are, in order, the A value, the B code, the UUID, the D
                        // value, the H long, the E integer, the range and the G long.
                        connectionId = new ConnectionId(str12, fromCode, uuid, str14, l, num2, range, l2);
                    }
                    ConnectionId current = request2.getPayload();
                    // The stored connection is kept only if its UUID equals that of the request's
                    // current payload and its version is set. A null current payload against a
                    // parsed connection also counts as a mismatch and drops it.
                    if (!Intrinsics.areEqual(current == null ? null : current.uuid, connectionId == null ? null : connectionId.uuid) || (connectionId != null && connectionId.version == null)) {
                        connectionId = null;
                    }
                } catch (Throwable th) {
                    // Any failure while reading, parsing or matching discards the stored
                    // connection.
                    connectionId = null;
                }
            } else {
                connectionId = null;
            }
        }
        // The early exit needs both items missing and no captured error. With an error present,
        // the delegate is still called, with a null store value.
        if (info == null && connectionId == null && this.error == null) {
            Dispatcher dispatcher = this.worker;
            OutgoingMessage message = this.builder;
            message.setFailure(false, "missing store");
            // This send passes true, the same as the completion callback's later failure report.
            dispatcher.sendRequest(message, true);
            return Boolean.FALSE;
        }
        RenbeZaHandler paymentHandler = this.context;
        // The profile takes precedence: the connection is passed only when no profile was rebuilt.
        return paymentHandler.delegate.dispatchRequest(this.target, paymentHandler.host, this.onResult, this.kind, this.task, this.error, info == null ? connectionId : info, new StoreCompletionCallback(this.worker, this.builder));
    }
}
