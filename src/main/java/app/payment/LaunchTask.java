/*
 * Launches the payment app for a connection, or brings the app's existing task to the front when
 * the privilege check fails. The check for CONFIG and LOGIN runs first and uses
 * ProcessingStateFilter to judge terminal states. An optional wallet key is then read from the
 * request's extras. Exactly one of the two launch paths runs, and its outcome is sent back as an
 * acknowledgement on the stored outgoing message.
 */
package app.payment;

import android.os.PersistableBundle;
import app.config.AppTaskManager;
import app.config.BundleAccessors;
import app.config.Keys;
import app.connect.ConnectionId;
import app.connect.ServiceRequest;
import app.context.SessionHost;
import app.error.AppError;
import app.font.FontUtils;
import app.helpers.ComposeUtils;
import id.RemotePrivilege;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Attempts to launch the integrated payment app.
 */
public final class LaunchTask extends Lambda implements Function0 {

    public final RenbeZaHandler session;

    public final ServiceRequest card;

    public final Dispatcher dispatcher;

    public final ConnectionId request;

    public final OutgoingMessage result;

    public LaunchTask(ServiceRequest card, ConnectionId request, Dispatcher dispatcher, RenbeZaHandler session, OutgoingMessage result) {
        super(0);
        this.session = session;
        this.card = card;
        this.dispatcher = dispatcher;
        this.request = request;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        SessionHost context = this.session.host;
        List privileges = kotlin.collections.CollectionsKt.listOf(new RemotePrivilege[]{RemotePrivilege.CONFIG, RemotePrivilege.LOGIN});

        String walletKey = null;
        // A non-null AppError means the check failed; it selects the front-move path below and is
        // also attached to the reply as the failure.
        AppError error = ComposeUtils.checkPrivilegesCollection(context, privileges, null, 60, ProcessingStateFilter.instance);

        ServiceRequest card = this.card;
        Object value;
        // A missing request, a missing or empty extras bundle, or any exception from checkAccess
        // or the read leaves the wallet key null, and launchPaymentApp receives it as null.
        if (card != null) {
            PersistableBundle bundle = card.getBundle(BundleAccessors.BundleKeys.extrasKey);
            if (bundle != null && !bundle.isEmpty()) {
                try {
                    card.checkAccess();
                    value = FontUtils.read(bundle, Keys.ExtraKeys.extraKeyB);
                } catch (Throwable t) {
                    value = null;
                }
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        if (value != null) {
            walletKey = value.toString();
        }

        boolean launched;
        if (error != null) {
            this.dispatcher.log.logInternalError2(6,
                    "__B38971898B44C1748BBA9D5AC07E95C300E42C68A560A0404046DF93B59159C6__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                    this.request, error);
            // On this path the wallet key is not used, and the label given to the task manager
            // includes the connection id.
            launched = AppTaskManager.moveSingleTaskToFront(new AppTaskManager(this.session.host), "pos app launch: " + this.request);
        } else {
            launched = this.session.launchPaymentApp(this.card, this.request, walletKey, false);
        }

        OutgoingMessage callbacks = this.result;
        // The acknowledgement records whether the chosen path succeeded, and the failure is null
        // on the normal path; invoke itself returns TRUE either way.
        callbacks.setAck(launched);
        callbacks.setFailure(false, error);
        this.dispatcher.sendRequestImmediate(callbacks, false);
        return Boolean.TRUE;
    }
}
