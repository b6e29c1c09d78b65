/*
 * Deferred task that answers a payment-data request with an auth token bundle. After checking the
 * CONFIG and LOGIN privileges on the host, it reads the requested auth method from the request's
 * secondary bundle and falls back to PASSWORD. It then opens a session for that method and asks
 * its token provider for a token tagged with the connection label. A token that is found is packed
 * by PaymentBundleFactory.toBundle and sent as PAYLOAD_DATA. No token sends NONE, and a failed
 * check sends the error.
 */
package app.payment;

import android.os.PersistableBundle;

import app.config.BundleAccessors;
import app.config.Keys;
import app.connect.TypedKey;
import app.connect.ConnectionId;
import app.connect.ServiceRequest;
import app.context.AlwaysTrueFunction;
import app.context.SessionHost;
import app.core.AuthMethod;
import app.core.JwtToken;
import app.core.TokenProvider;
import app.error.AppError;
import app.font.FontUtils;
import kotlin.jvm.functions.Function0;
import app.helpers.ComposeUtils;
import id.RemotePrivilege;
import kotlin.jvm.internal.Lambda;
import app.status.Delays;
import app.tag.TagGenerator;

import java.util.List;

public final class PaymentDataTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final RenbeZaHandler $context;
    public final ServiceRequest $extra;
    public final Dispatcher $session;
    public final OutgoingMessage $sink;
    public final ConnectionId $user;

    public PaymentDataTask(ServiceRequest serviceRequest, ConnectionId connectionId, Dispatcher dispatcher, RenbeZaHandler renbeZaHandler, OutgoingMessage outgoingMessage) {
        super(0);
        this.$context = renbeZaHandler;
        this.$session = dispatcher;
        this.$sink = outgoingMessage;
        this.$extra = serviceRequest;
        this.$user = connectionId;
    }

    @Override
    public final Object invoke() {
        SessionHost host = this.$context.host;
        List<RemotePrivilege> privileges = Delays.listOf(new RemotePrivilege[]{RemotePrivilege.CONFIG, RemotePrivilege.LOGIN});
        AlwaysTrueFunction alwaysTrueFunction = AlwaysTrueFunction.instance;
        // Stays null unless a token is found, and a null bundle selects the NONE state below.
        PersistableBundle bundle = null;
        AppError error = ComposeUtils.checkPrivilegesCollection(host, privileges, null, 30, alwaysTrueFunction);
        Dispatcher dispatcher;
        OutgoingMessage paymentData;
        if (error != null) {
            dispatcher = this.$session;
            paymentData = this.$sink;
            paymentData.setFailure(false, error);
        } else {
            ServiceRequest serviceRequest = this.$extra;
            TypedKey key = BundleAccessors.BundleKeys.secondaryKey;
            AuthMethod stored;
            if (serviceRequest != null) {
                PersistableBundle extras = serviceRequest.getBundle(key);
                if (extras != null && !extras.isEmpty()) {
                    try {
                        serviceRequest.getState();
                        // Any failure while reading or parsing the name leaves stored null. This
                        // covers a value that is not a String, and a name that is not an
                        // AuthMethod constant, for which valueOf throws IllegalArgumentException.
                        String name = (String) FontUtils.getTypedValue(extras, Keys.ExtraKeys.OffsetKeys.authMethod);
                        if (name != null) {
                            stored = AuthMethod.valueOf(name);
                        } else {
                            stored = null;
                        }
                    } catch (Throwable e) {
                        stored = null;
                    }
                } else {
                    stored = null;
                }
            } else {
                stored = null;
            }
            // Example: a request with no extras and a request with an unknown name both end up
            // with PASSWORD.
            AuthMethod authMethod = stored == null ? AuthMethod.PASSWORD : stored;
            TokenProvider provider = this.$context.host.createSession(authMethod);
            ConnectionId connectionId = this.$user;
            // A null connection gives the tag generator a null label, and withDefaults receives
            // nulls for both arguments.
            JwtToken token = TokenProvider.getTokenFor(provider, TagGenerator.create(connectionId != null ? connectionId.label : null).withDefaults(null, null));
            dispatcher = this.$session;
            paymentData = this.$sink;
            if (token != null) {
                // toBundle throws IllegalArgumentException for a token whose endpoint is local,
                // and it calls invalidate on the token after reading its token string.
                bundle = PaymentBundleFactory.toBundle(token);
            }
            paymentData.payloadBundle = bundle;
            paymentData.status = bundle == null ? OutgoingMessage.MessageState.NONE : OutgoingMessage.MessageState.PAYLOAD_DATA;
        }
        // Both branches fall through to this single send, so each run sends exactly one message.
        int i = Dispatcher.DEFAULT_ID;
        dispatcher.sendRequest(paymentData, false);
        return Boolean.TRUE;
    }
}
