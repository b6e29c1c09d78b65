/*
 * Takes a message id and a value, turns them into one outgoing message for a connection, and sends
 * it through the dispatcher. Each message starts from the owner's factory with the connection as
 * context override and REQUEST_ID status. The id then decides how the value is attached: a token
 * bundle, a terminal record, a list of items, an error, or a plain payload. Unmatched ids keep
 * REQUEST_ID with no payload. Every call sends with the same 60500 argument and returns Unit.
 */
package app.payment;

import android.os.PersistableBundle;

import app.config.Keys;
import app.config.PriorityTwentyCodes;
import app.connect.ConnectionId;
import app.connect.IdPair;
import app.core.JwtToken;
import app.error.AppError;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;
import app.font.FontUtils;
import app.payment3.TerminalInfo;

import java.util.List;

public final class RequestDispatch extends Lambda implements Function2 {
    public final Dispatcher context;
    public final ConnectionId request;
    public final RenbeZaHandler owner;

    public RequestDispatch(RenbeZaHandler renbeZaHandler, ConnectionId connectionId, Dispatcher dispatcher) {
        super(2);
        this.owner = renbeZaHandler;
        this.request = connectionId;
        this.context = dispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IdPair idPair = (IdPair) obj;
        OutgoingMessage responseBuilder = this.owner.factory.create(idPair);
        responseBuilder.contextOverride = this.request;
        responseBuilder.status = OutgoingMessage.MessageState.REQUEST_ID;
        PriorityTwentyCodes.instance.getClass();
        // For code3100 the value must be a Pair of a number and a JwtToken. The token becomes a
        // PersistableBundle, the number is stored in it under extraKeyB, and the status changes to
        // PAYLOAD_DATA.
        if (Intrinsics.areEqual(idPair, PriorityTwentyCodes.PriorityTwentyCodesValues.code3100)) {
            Pair pair = (Pair) obj2;
            int extraValue = ((Number) pair.getFirst()).intValue();
            JwtToken jwtToken = (JwtToken) pair.getSecond();
            this.owner.helper.getClass();
            PersistableBundle bundle = PaymentBundleFactory.toBundle(jwtToken);
            FontUtils.putTypedValue(bundle, Keys.ExtraKeys.extraKeyB, extraValue);
            responseBuilder.payloadBundle = bundle;
            responseBuilder.status = OutgoingMessage.MessageState.PAYLOAD_DATA;
        } else {
            // code1200 skips this block and falls to the TerminalInfo assignment below, so its
            // value must be a TerminalInfo or the cast fails.
            if (!Intrinsics.areEqual(idPair, PriorityTwentyCodes.PriorityTwentyCodesValues.code1200)) {
                if (Intrinsics.areEqual(idPair, PriorityTwentyCodes.PriorityTwentyCodesValues.code1100)) {
                    responseBuilder.setItems((List) obj2, OutgoingMessage.MessageState.STORES);
                } else if (!Intrinsics.areEqual(idPair, PriorityTwentyCodes.PriorityTwentyCodesValues.derivedCode150)) {
                    if (Intrinsics.areEqual(idPair, PriorityTwentyCodes.PriorityTwentyCodesValues.derivedCode200)) {
                        // An AppError that carries a TerminalInfo sends that info with STORE as
                        // both status and status override, alongside the error; without one, only
                        // the error is attached.
                        if (obj2 instanceof AppError) {
                            AppError appError = (AppError) obj2;
                            TerminalInfo terminalInfo = appError.extract(TerminalInfo.class);
                            OutgoingMessage.MessageState storeStatus;
                            if (terminalInfo != null) {
                                responseBuilder.payload = terminalInfo;
                                storeStatus = OutgoingMessage.MessageState.STORE;
                                responseBuilder.status = storeStatus;
                            } else {
                                storeStatus = null;
                            }
                            if (storeStatus != null) {
                                responseBuilder.statusOverride = storeStatus;
                            }
                            responseBuilder.setFailure(true, appError);
                        } else if (obj2 instanceof TerminalInfo) {
                            responseBuilder.payload = (TerminalInfo) obj2;
                            responseBuilder.status = OutgoingMessage.MessageState.STORE;
                        } else {
                            responseBuilder.setPayload(obj2);
                        }
                    }
                } else {
                    responseBuilder.setPayload(obj2);
                }
                this.owner.getClass();
                // Returning here keeps the TerminalInfo cast below limited to code1200.
                this.context.send(responseBuilder, 60500L, null);
                return Unit.INSTANCE;
            }
            responseBuilder.payload = (TerminalInfo) obj2;
            responseBuilder.status = OutgoingMessage.MessageState.STORE;
        }
        this.owner.getClass();
        this.context.send(responseBuilder, 60500L, null);
        return Unit.INSTANCE;
    }
}
