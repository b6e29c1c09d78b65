/*
 * Handles a PaymentEvent. It either resolves the session's scheduler transaction through the
 * transaction registry or disposes the active transaction, logs the choice, and reports the path
 * taken as a BitmaskEvent. Safe mode is on only when an rk_txn cache record exists in the
 * container's setup state and its getSafeMode returns true. Resolution runs only when the holder's
 * store check is on and safe mode is off. Every other combination takes the dispose path.
 */
package config.flow;

import app.cache.CacheManager;
import app.cache.CacheRecord;
import app.error.AppError;
import app.core.Disposable;
import log.FormattedRecord;
import app.log.RichLogger;
import logging.LogRecord;
import app.payment3.Transaction2;
import util.FlowSupport;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$35", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class BuildFlowStep35 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Session state;

    public BuildFlowStep35(kotlin.coroutines.Continuation<? super BuildFlowStep35> completion) {
        super(3, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object stateArg, Object eventArg, Object completionArg) {
        Session session = (Session) stateArg;
        SessionEvent.PaymentEvent paymentEvent = (SessionEvent.PaymentEvent) eventArg;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completionArg;
        BuildFlowStep35 buildFlowStep35 = new BuildFlowStep35(continuation);
        buildFlowStep35.state = session;
        return buildFlowStep35.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Session session = this.state;
        // find gives null when there is no rk_txn record. request keeps that raw value so the log
        // on the dispose path can print "disabled" for it.
        CacheRecord safeMode = ((CacheManager) session.container.getSetupState()).find("rk_txn");
        Object request = safeMode;
        Transaction2 txn = session.scheduler;
        // isSafeMode is false both when the record is missing and when the record reports false.
        boolean isSafeMode = request != null && safeMode.getSafeMode();
        boolean storeCheck = session.holder.getStoreCheck();
        int quietLevel = 5;
        // Bits 4, 8 and 16 tell which path was taken; bit 2 is always set
        int flags = 4;
        if (storeCheck && !isSafeMode) {
            RichLogger log = session.reporter;
            // The level 4 record is prepared and written only when a reporter exists and level 4
            // is loggable. A null entry writes nothing, and a FormattedRecord goes through
            // writeFormatted.
            if (log != null && log.isLoggable(4)) {
                LogRecord entry = log.prepare(new Object[]{txn},
                        "__36DC33473191B9C0F1D7024D7DB6956551AB02014B256FD20A3B439F8E2872D4__%s");
                if (entry instanceof FormattedRecord) {
                    log.writeFormatted(4, entry, log.getTag());
                } else if (entry != null) {
                    log.write(4, entry, log.getTag());
                }
            }
            // resolve returns a pair. When its second item is not null, that item is the AppError
            // of the attempt; it is logged at level 5 with the session id, the transaction and the
            // error, and moves flags to 8.
            AppError it = (AppError) session.container.getTransactions().resolve(txn, session.getFlow(), "cfg").getSecond();
            if (it != null) {
                session.reporter.formatError(5, it.cause,
                        "__36DC33473191B9C0F1D7024D7DB69565FF701F8BFD8729E77989F1E0BBBDD16666D4FAB5B0516CA0E971B8F2FC4DA5BD__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                        FlowSupport.idOf(session), txn, it);
                flags = 8;
            }
        } else {
            Transaction2 active = session.container.getTransactions().getActive();
            if (active != null) {
                // Only an existing active transaction is disposed. With none, the step goes
                // straight to logging.
                Disposable.disposeDefault(active, null, null, 3);
            }
            // Logged at level 4 when safe mode is off, which means store check was off, and at
            // quietLevel 5 when safe mode is on.
            session.reporter.format(!isSafeMode ? 4 : quietLevel,
                    "__36DC33473191B9C0F1D7024D7DB695656572D0D4DA090778AB96D1B3D67241CA296598AF1990E7C3D07B0B2101291A72__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                    FlowSupport.idOf(session), txn, request == null ? "disabled" : request);
            flags = 16;
        }
        // Worked values: resolve without an error gives 4|2 = 6, resolve with an error gives 8|2 =
        // 10, and the dispose path gives 16|2 = 18.
        return new SessionEvent.BitmaskEvent(flags | 2);
    }
}
