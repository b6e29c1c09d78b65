/*
 * Codec that turns payment values into PersistableBundles and decides which remote privileges a
 * request code needs. toBundle packs a non-local JWT into a bundle, and readToken reads a token
 * string back from a request's secondary bundle. bundleValue encodes store lists and single stores
 * and passes other states to BundleCodec. requiredRoles maps each known code to its privilege set.
 */
package app.payment;

import android.os.BaseBundle;
import android.os.PersistableBundle;
import android.util.Base64;

import collections.CollectionUtils;
import kotlin.collections.EmptySet;
import app.config.BundleAccessors;
import app.config.Keys;
import app.config.PriorityTwentyCodes;
import app.connect.TypedKey;
import app.connect.IdPair;
import app.connect.ReadOnlyList;
import app.connect.ServiceRequest;
import app.connect.Version;
import app.core.JwtToken;
import app.core.LocalizedResources;
import app.font.FontUtils;
import id.RemotePrivilege;
import app.layout.CoreUtils;
import app.payment3.TerminalInfo;
import kotlin.jvm.internal.Intrinsics;
import app.status.Delays;

import java.util.List;
import java.util.Set;

public final class PaymentBundleFactory extends BundleCodec {
    public PaymentBundleFactory(Version version) {
        super(version);
    }

    /**
     * Writes the subject, the auth method name, the expiry as a long and the raw token bytes under
     * the offset keys. A token whose endpoint is local is rejected with an
     * IllegalArgumentException carrying "!" and the type.
     */
    public static PersistableBundle toBundle(JwtToken authToken) {
        if (!authToken.type.getEndpoint().getLocal()) {
            PersistableBundle bundle = new PersistableBundle();
            FontUtils.putTypedValue(bundle, Keys.ExtraKeys.OffsetKeys.subject, authToken.subject);
            FontUtils.putTypedValue(bundle, Keys.ExtraKeys.OffsetKeys.authMethod, authToken.type.toString());
            FontUtils.putTypedValue(bundle, Keys.ExtraKeys.OffsetKeys.expiresAt, authToken.expiresAt.longValue());
            TypedKey key = Keys.ExtraKeys.OffsetKeys.token;
            // The encoded token is read before invalidate is called, so the bytes come from the
            // value held before invalidation.
            String encoded = authToken.token;
            // Flag 0 selects Base64's default decoding. A null token is stored as an empty byte
            // array, and malformed text makes Base64.decode throw IllegalArgumentException.
            byte[] bytes = encoded != null ? Base64.decode(encoded, 0) : null;
            authToken.invalidate();
            FontUtils.putTypedValue(bundle, key, bytes == null ? new byte[0] : bytes);
            return bundle;
        }
        throw new IllegalArgumentException("!" + authToken.type);
    }

    /**
     * Returns the profile token from the request's secondary bundle. It returns null when the
     * request is null, when the bundle is missing or empty, or when reading throws, for example
     * because the stored value is not a String.
     */
    public static String readToken(ServiceRequest serviceRequest) {
        TypedKey key = BundleAccessors.BundleKeys.secondaryKey;
        if (serviceRequest != null) {
            PersistableBundle bundle = serviceRequest.getBundle(key);
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    serviceRequest.getState();
                    return (String) FontUtils.getTypedValue(bundle, Keys.ExtraKeys.ProfileKeys.token);
                } catch (Throwable e) {
                }
            }
        }
        return null;
    }

    /**
     * For STORES, each TerminalInfo in the list becomes a nested location bundle keyed by its
     * index. For STORE, the single TerminalInfo becomes the bundle itself. All other states go to
     * the base codec.
     */
    @Override
    public final <T> PersistableBundle bundleValue(OutgoingMessage.MessageState messageState, T value, TypedKey<?> field, LocalizedResources localizedResources, Version version) {
        PersistableBundle bundle;
        switch (messageState) {
            case STORES:
                {
                    Iterable iterable = (List) value;
                    bundle = new PersistableBundle();
                    // size is read from the bundle just created, before any entry is added, so it
                    // is 0 here.
                    int size = bundle.size();
                    ReadOnlyList.Range range = null;
                    if (iterable != null) {
                        int index = 0;
                        for (Object next : iterable) {
                            int following = index + 1;
                            // Guards the index against int overflow; the counter could turn
                            // negative only after Integer.MAX_VALUE entries.
                            if (index < 0) {
                                Delays.throwIndexOverflow();
                                throw null;
                            }
                            FontUtils.putNestedBundle(bundle, index, CoreUtils.toLocationBundle((TerminalInfo) next));
                            index = following;
                        }
                    }
                    ReadOnlyList readOnlyList;
                    if (iterable instanceof ReadOnlyList) {
                        readOnlyList = (ReadOnlyList) iterable;
                    } else {
                        readOnlyList = null;
                    }
                    if (readOnlyList != null) {
                        range = readOnlyList.bounds;
                    }
                    // Because size is 0, the count under "s" is written only when the list is a
                    // ReadOnlyList with bounds. bundle.size() - size is then the number of entries
                    // added, for example 3 for three stores.
                    if (range != null || size > 0) {
                        FontUtils.putHashedValue(bundle, bundle.size() - size, "s");
                    }
                    // The range is passed even when it is null, which leaves the null case to
                    // toAllocationBundle.
                    CoreUtils.toAllocationBundle(range, bundle);
                    break;
                }
            case STORE:
                bundle = CoreUtils.toLocationBundle((TerminalInfo) value);
                break;
            default:
                bundle = super.bundleValue(messageState, value, field, localizedResources, version);
                break;
        }
        return bundle;
    }

    /**
     * Codes that match none of the checks below get an empty set. Example: code1000 gives
     * {CONFIG_ADMIN}, code1010 gives {CONFIG_ADMIN_REMOTE}, and loginCode or loginAltCode gives
     * {LOGIN}.
     */
    public final Set<RemotePrivilege> requiredRoles(IdPair code, ServiceRequest serviceRequest) {
        boolean first = Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.code4000);
        boolean hasBundle = true;
        RemotePrivilege privilege;
        Set set;
        // True for any code other than code4000 and code4200. Those two fall to the final else
        // branch and need only CONFIG.
        if (first ? false : !Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.code4200)) {
            if (!Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.code4100)) {
                if (Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.loginAndConfigCode) ? true : Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.loginAndConfigAltCode)) {
                    return Delays.setOf(new RemotePrivilege[]{RemotePrivilege.LOGIN, RemotePrivilege.CONFIG});
                }
                if (Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.loginCode) ? true : Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.loginAltCode)) {
                    privilege = RemotePrivilege.LOGIN;
                } else {
                    if (Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.code2100)) {
                        set = Delays.setOf(new RemotePrivilege[]{RemotePrivilege.CONFIG_ADMIN_REMOTE, RemotePrivilege.CONFIG_ADMIN});
                        BundleAccessors accessors;
                        if (serviceRequest instanceof BundleAccessors) {
                            accessors = (BundleAccessors) serviceRequest;
                        } else {
                            accessors = null;
                        }
                        BaseBundle bundle;
                        // hasBundle stays true only when the request is a BundleAccessors whose
                        // bundle is present and non-empty.
                        if (accessors == null || (bundle = accessors.getBundle()) == null || bundle.isEmpty()) {
                            hasBundle = false;
                        }
                        // A request carrying extras also needs the configuration privilege
                        if (hasBundle) {
                            set = CollectionUtils.plus(set, RemotePrivilege.CONFIG);
                        }
                        return set;
                    }
                    if (Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.code2000)) {
                        return Delays.setOf(new RemotePrivilege[]{RemotePrivilege.CONFIG_ADMIN_REMOTE, RemotePrivilege.CONFIG_ADMIN});
                    }
                    if (Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.code1000)) {
                        privilege = RemotePrivilege.CONFIG_ADMIN;
                    } else {
                        if (!Intrinsics.areEqual(code, PriorityTwentyCodes.PriorityTwentyCodesValues.code1010)) {
                            return EmptySet.INSTANCE;
                        }
                        privilege = RemotePrivilege.CONFIG_ADMIN_REMOTE;
                    }
                }
            } else {
                // code4100 coming from a null request, or from a peer below
                // ConnectConstants.type7, needs {LOGIN, CONFIG, GET_TRANSACTIONS}. Newer peers
                // need only CONFIG.
                if (serviceRequest == null || serviceRequest.getState().compareTo(ConnectConstants.type7) < 0) {
                    return Delays.setOf(new RemotePrivilege[]{RemotePrivilege.LOGIN, RemotePrivilege.CONFIG, RemotePrivilege.GET_TRANSACTIONS});
                }
                privilege = RemotePrivilege.CONFIG;
            }
        } else {
            privilege = RemotePrivilege.CONFIG;
        }
        set = Delays.setOf(privilege);
        return set;
    }
}
