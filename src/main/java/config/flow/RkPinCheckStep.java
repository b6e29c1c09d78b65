/*
 * Suspendable flow step that, on a RefundEvent, decides whether to run a PIN check for the
 * session's scheduler and turns the outcome into a BitmaskEvent. The check runs only when the
 * holder enables PIN checks and the rk_pin cache entry is absent or not in safe mode. A passed
 * check gives flag 64, a failed one gives 128 and logs the error, and a skipped check gives 256.
 * Every result also has bit 0x20 set. invoke binds the session to a new step and runs
 * invokeSuspend, which never suspends.
 */
package config.flow;

import app.cache.CacheEntry;
import app.cache.CacheManager;
import app.error.AppError;
import app.font.FontUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import log.LogMessage;
import logging.LogRecord;
import app.log.RichLogger;
import app.payment3.Transaction2;

@DebugMetadata(c = "io.renbeza.sdk.internal.config.ConfigFlowKt$buildFlow$39", f = "ConfigFlow.kt", l = {}, m = "invokeSuspend")
public final class RkPinCheckStep
extends SuspendLambda
implements Function3<Object, Object, Object, Object> {
    // invoke sets this before invokeSuspend reads it.
    public Session state;

    public RkPinCheckStep(Continuation<? super RkPinCheckStep> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        Session session = (Session) o1;
        SessionEvent.RefundEvent refundEvent = (SessionEvent.RefundEvent) o2;
        Continuation continuation = (Continuation) o3;
        RkPinCheckStep step = new RkPinCheckStep(continuation);
        step.state = session;
        return step.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Session session = this.state;
        CacheEntry entry = ((CacheManager) session.container.getCache()).find("rk_pin");
        Object found = entry;
        Transaction2 scheduler = session.scheduler;
        int safeMode;
        // A missing entry counts as not in safe mode, so on its own it does not skip the check.
        if (found != null && entry.getSafeMode()) {
            safeMode = 1;
        } else {
            safeMode = 0;
        }
        boolean checkEnabled = session.holder.isPinCheckEnabled();
        int safeModeLevel = 5;
        int flags;
        // Either a disabled check or safe mode leads to the skip branch.
        if (checkEnabled && safeMode == 0) {
            RichLogger reporter = session.reporter;
            if (reporter != null && reporter.isLoggable(4)) {
                LogMessage logMessage = reporter.buildMessage(new Object[]{scheduler},
                        "__36DC33473191B9C0F1D7024D7DB695654EE5EE7ED9837543DA6C558795A9D33C__%s");
                if (logMessage instanceof LogRecord) {
                    reporter.logRecord(4, logMessage, reporter.getPrefix());
                } else if (logMessage != null) {
                    reporter.logValue(4, logMessage, reporter.getPrefix());
                }
            }
            // check returns a pair, and only its second element, the error, is used. Null there
            // means the check passed.
            AppError appError = (AppError) session.container.getPinChecker().check(scheduler, session.getFlow(), "cfg").getSecond();
            if (appError == null) {
                flags = 64;
            } else {
                session.reporter.logErrorWithCause(5, appError.cause,
                        "__36DC33473191B9C0F1D7024D7DB69565F935E0F3B3C50FA53FF6DA37BEFF83B8C671E43BEC20F77A6893C19AE3C67B32__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                        FontUtils.describe(session), scheduler, appError);
                flags = 128;
            }
        } else {
            // A skipped check logs at level 5 in safe mode and level 4 otherwise, naming the
            // entry, or "disabled" when there is none.
            session.reporter.log(safeMode == 0 ? 4 : safeModeLevel,
                    "__36DC33473191B9C0F1D7024D7DB69565CDBB37B47C40D36B890EF57827A844C2E8AEA0A2152DEC03BDACFAD35B9E77D0__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s",
                    FontUtils.describe(session), scheduler, found == null ? "disabled" : found);
            flags = 256;
        }
        // Example: a pass gives 64 | 0x20 = 96, a failure gives 160 and a skip gives 288.
        return new SessionEvent.BitmaskEvent(flags | 0x20);
    }
}
