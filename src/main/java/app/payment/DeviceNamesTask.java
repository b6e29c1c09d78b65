/*
 * Deferred task that answers a request for capability names. It first checks the CONFIG privilege
 * on the handler's host, and on failure it sends the outgoing message with that error. Otherwise
 * it walks the permission requester's capabilities, drops the one the feature config excludes, and
 * filters the device-services entry by its availability. The remaining names go out as a string
 * array in the PAYLOAD_VALUE state. Either way one message is sent through the dispatcher, and the
 * task returns TRUE.
 */
package app.payment;

import app.capability.Capability;
import app.capability.CapabilityProvider;
import app.device.check.FeatureConfig;
import app.error.AppError;
import kotlin.jvm.functions.Function0;
import app.helpers.ComposeUtils;
import id.RemotePrivilege;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class DeviceNamesTask extends Lambda implements kotlin.jvm.functions.Function0 {
    public final RenbeZaHandler $context;
    public final Dispatcher $transactionSession;
    public final OutgoingMessage $sink;

    public DeviceNamesTask(Dispatcher dispatcher, RenbeZaHandler renbeZaHandler, OutgoingMessage outgoingMessage) {
        super(0);
        this.$context = renbeZaHandler;
        this.$transactionSession = dispatcher;
        this.$sink = outgoingMessage;
    }

    @Override
    public final Object invoke() {
        AppError error = ComposeUtils.checkPrivilegeForId(this.$context.host, RemotePrivilege.CONFIG, null);
        if (error != null) {
            Dispatcher dispatcher = this.$transactionSession;
            OutgoingMessage outgoingMessage = this.$sink;
            outgoingMessage.setFailure(false, error);
            int i = Dispatcher.DEFAULT_ID;
            dispatcher.sendRequest(outgoingMessage, false);
        } else {
            FeatureConfig provider = (FeatureConfig) this.$context.host.getPermissionRequester().getFeatureConfig();
            List capabilities = this.$context.host.getPermissionRequester().getCapabilities();
            ArrayList<String> names = new ArrayList<>();
            for (Object element : capabilities) {
                Capability capability = (Capability) element;
                // An entry is dropped by setting capability to null, and the name step below then
                // skips it. Example: with capabilities A, excluded E and device services D in
                // state DISABLED, the names of A and D are sent.
                if (!Intrinsics.areEqual(capability, provider.getExcludedCapability())) {
                    if (Intrinsics.areEqual(capability, provider.getDeviceServices())) {
                        // Device services are only listed while unsupported or disabled
                        CapabilityProvider.Availability state = (CapabilityProvider.Availability) provider.getDeviceServices().getState();
                        // Any state other than NOT_SUPPORTED or DISABLED, including an available
                        // one, nulls the capability. A null state would make the enum switch throw
                        // NullPointerException.
                        switch (state) {
                            case NOT_SUPPORTED:
                            case DISABLED:
                                break;
                            default:
                                capability = null;
                                break;
                        }
                    }
                } else {
                    capability = null;
                }
                String name;
                if (capability != null) {
                    name = capability.getName();
                } else {
                    name = null;
                }
                // Capabilities whose getName returns null are left out as well.
                if (name != null) {
                    names.add(name);
                }
            }
            Dispatcher dispatcher = this.$transactionSession;
            OutgoingMessage outgoingMessage = this.$sink;
            // An empty name list becomes an empty array, which is still sent as a successful
            // payload.
            outgoingMessage.payload = names.toArray(new String[0]);
            outgoingMessage.status = OutgoingMessage.MessageState.PAYLOAD_VALUE;
            int i = Dispatcher.DEFAULT_ID;
            dispatcher.sendRequest(outgoingMessage, false);
        }
        return Boolean.TRUE;
    }
}
