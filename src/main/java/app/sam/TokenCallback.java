/*
 * Completion callback for a token request that receives the resulting TokenEntry (or null) and an
 * optional SamException. It logs the outcome with the elapsed time and session id, then records
 * the sam_session and sam_token metrics. Finally it takes the owner's pending callbacks, sets the
 * entry's use count to their number and invokes each one with the entry, the failure and its
 * position.
 */
package app.sam;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.layout.CoreUtils;
import logging.LazyMessage;
import app.log.RichLogger;
import messages.LogMessage;
import app.tag.Tag2;

public final class TokenCallback extends Lambda implements Function2 {

    public final long startTime;

    public final SamSession owner;

    public final Tag2 target;

    public TokenCallback(long startTime, SamSession owner, Tag2 target) {
        super(2);
        this.startTime = startTime;
        this.owner     = owner;
        this.target    = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        List<Function3> callbacks;
        TokenEntry entry = (TokenEntry) p1;
        SamException failure = (SamException) p2;
        // Elapsed milliseconds come from the wall clock, so a clock change between start and
        // finish skews this value.
        long elapsed = System.currentTimeMillis() - startTime;
        SamStatus status;

        // No exception, or an exception without a status, counts as success through OkStatus; this
        // status decides both the log branch and the metric event below.
        if (failure == null || (status = failure.status) == null)
            status = OkStatus.INSTANCE;
        String sessionId;
        if ((sessionId = owner.sessionId) == null)
            sessionId = "no session";
        if (status.getError()) {
            owner.logger.log(0x00000006, "__B3B634146B7668BEE0753D4FBC2BF0E71D925503D13397DFD9E200505153685957732A70B969EF4315AEB6BE48C2EFEB__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", elapsed, sessionId, status, owner);
            owner.auditLogger.logWithTag(0x00000006, "__91F232E54C33C708BA9586518A8A1008C30CAAC5AF9B3942D0DB95F9058B5A47__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__", target.getName(), elapsed, sessionId, status, failure != null ? failure : "no exception");
        } else {
            SamSession manager = owner;
            RichLogger logger = manager.logger;
            // The success message is built only when the logger exists and accepts level 4; a lazy
            // message goes through emitLazy, and a null one is dropped.
            if (logger != null && logger.isLoggable(4)) {
                // The token value itself is masked
                LogMessage message = logger.format(new Object[] { elapsed, sessionId, entry == null ? null : "***", manager }, "__B3B634146B7668BEE0753D4FBC2BF0E7CCE8F1D40B1571288980E204598BAD1A513744B45CA21A8CDCAF2E44FB9CD8F2__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                if (message instanceof LazyMessage)
                    logger.emitLazy(4, message, logger.getTag());
                else if (message != null)
                    logger.emit(4, message, logger.getTag());
            }
            owner.auditLogger.logWithTag(0x00000003, "__D8F37F0E2422D0B945D638BBD029CA46125B09A07135F4280DEC74EF41AFF8BE__%d__BB76B7D13E356B95E1A44FC4958E8159__%s", target.getName(), elapsed, sessionId);
        }

        owner.metrics.getMetric("sam_session").recordEvent(status.getError() ? "sam_token_failed" : "sam_token_succeeded");
        CoreUtils.runThenDisable(owner.metrics.getMetric("sam_token"), new SamResultLogger(status));

        SamSession manager = owner;
        // Copying and clearing under the lock means callbacks added after this point are not given
        // this result, and the callbacks below run outside the lock.
        synchronized (manager.callbacks) {
            callbacks = new ArrayList<Function3>(manager.callbacks);
            manager.callbacks.clear();
        }

        // Set the reference count of the token to the number of interested clients
        if (entry != null) {
            int size = callbacks.size();
            synchronized (entry) {
                if (entry.useCount != null)
                    throw new IllegalStateException();

                // With no waiting callbacks the count is still 1; 3 callbacks give 3. A count that
                // is already set means the entry was delivered twice, which throws.
                entry.useCount = size >= 1 ? size : 1;
            }
        }

        // Each callback receives its position in the snapshot, starting at 0.
        int index = 0;
        for (Function3 callback : callbacks)
            callback.invoke(entry, failure, index++);

        return Unit.INSTANCE;
    }

}
