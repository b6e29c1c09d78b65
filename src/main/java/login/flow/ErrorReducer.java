/*
 * Reduces an Abortion event into a failed delivery. The core moves to the status that
 * FlowStatus.resolve returns for PROCESSING_SDK. The abort reason is wrapped into an AppError with
 * the login category, a fixed code and detailed code, and the aborting deployment as origin when
 * one is given.
 */
package login.flow;

import app.error.AppError;
import app.error.AppErrorBuilder;
import failure.FailureCategory;
import payment.flow.Abortion;
import payment.flow.Transaction2.StateUpdate;
import payment.flow.Transaction2.TransactionState2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.payment2.Deployment;
import status.FlowStatus;
import helpers.LocalError_;

public final class ErrorReducer extends Lambda implements Function2 {
    public static final ErrorReducer INSTANCE = new ErrorReducer();

    public ErrorReducer() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoginFlow state = (LoginFlow) p1;
        Abortion event = (Abortion) p2;
        TransactionState2 status = (TransactionState2) FlowStatus.resolve(state, TransactionState2.PROCESSING_SDK).getFirst();
        LoginMachine core = LoginMachine.copy$default(state.core, status, false, null, null, false, 509);
        // The reason is first wrapped as an AppError, then turned back into a builder so its
        // fields can be overwritten before build.
        AppErrorBuilder builder = helpers.LocalError_.toErrorHolder(AppError.Factory.wrap(event.reason, null, 6));
        builder.code = 900;
        Deployment aborter = event.aborter;
        // Without an aborter, the builder keeps whatever origin toErrorHolder gave it.
        if (aborter != null) {
            builder.origin = aborter;
        }
        builder.category = FailureCategory.LOGIN;
        builder.setDetailedCode(1050, true);
        AppError error = builder.build();
        // The new status and the built error are handed on together as a StateUpdate.Delivery.
        return LoginFlow.copy$default(state, core, 0, null, null, 0, new StateUpdate.Delivery(status, error), 509);
    }
}
