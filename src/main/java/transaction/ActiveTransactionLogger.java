/*
 * Checks whether the owner still has job records for the current transaction and, if it does,
 * turns them into a transaction error. The error's message lists the records' ids, and its code
 * and flags summarise their states. With no records it yields a Ping instead. invoke builds a
 * fresh instance per call, stores the transaction in context and runs invokeSuspend at once, so
 * the Holder argument is never read.
 */
package transaction;

import transaction.Event.Holder;
import transaction.Event.Ping;
import app.parser.ResponseMappers;
import app.payment2.Transaction2.TransactionState2;
import app.payment3.JobRecord;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(
        c = "io.renbeza.sdk.internal.transaction.TransactionFlowKt$buildFlow$22",
        f = "TransactionFlow.kt",
        l = { },
        m = "invokeSuspend"
)
public final class ActiveTransactionLogger extends SuspendLambda implements Function3<Transaction2, Holder, Continuation<? super Object>, Object> {

    // Set by invoke just before invokeSuspend reads it; since each call gets its own instance,
    // this field is not shared between calls.
    public Transaction2 context;

    public ActiveTransactionLogger(Continuation<? super ActiveTransactionLogger> $completion) {
        super(3, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Transaction2 p1, Holder p2, Continuation<? super Object> p3) {
        ActiveTransactionLogger completion = new ActiveTransactionLogger((Continuation) p3);
        completion.context = p1;
        return completion.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed value is a failure; with the Unit that invoke passes, execution
        // simply continues.
        ResultKt.throwOnFailure($result);
        Transaction2 ctx = context;
        List<JobRecord> jobs = ctx.context.owner.listRecords(ctx);
        int count = jobs.size();
        // An empty list skips the whole error path and falls through to the Ping.
        if (count > 0) {
            ctx.logSink.log(5, "__40A1519F998B4CC489B4BAA5F67165D73CBEA6239DDCD84F95440353A7324A07AAB3EE5E73D3B6DF831BE42CB57421A1DDC8AF60EC387CA442CEB6F0A4B7AE1511725B626BFC29A7EF6C5674EE2C5724__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", new Object[]{jobs, ctx});
            // Bit 0x1 records that at least one job is AUTHORIZED; bit 0x8 records that at least
            // one is neither completing nor cancelling. For example, jobs in states [AUTHORIZED,
            // idle] give 0x9.
            int flags = 0;
            for (JobRecord job : jobs) {
                TransactionState2 state = job.state;
                if (state == TransactionState2.AUTHORIZED) {
                    flags |= 0x00000001;
                    // Skipping ahead keeps an AUTHORIZED record from also being tested for 0x8.
                    continue;
                }
                // neither completing nor cancelling
                if (!state.getCompleting() && !job.state.getCancelling()) {
                    flags |= 0x00000008;
                }
            }
            String message;
            if (count > 1) {
                List<UUID> ids;
                // In local mode each record's own id is listed; otherwise its parentId is used,
                // and records without one are dropped, so the list can be shorter than count.
                if (ResponseMappers.getSettings(ctx).getLocal()) {
                    ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(jobs, 10));
                    Iterator iter = jobs.iterator();
                    while (iter.hasNext()) {
                        JobRecord record = (JobRecord) iter.next();
                        UUID local = record.id;
                        ids.add(local);
                    }
                } else {
                    ids = new ArrayList<UUID>();
                    Iterator iter = jobs.iterator();
                    while (iter.hasNext()) {
                        JobRecord record = (JobRecord) iter.next();
                        UUID global = record.parentId;
                        UUID id = global;
                        if (id != null) {
                            ids.add(id);
                        }
                    }
                }
                // For example, with two records this gives "s: 2=[a, b]", which after the prefix
                // below reads "active transactions: 2=[a, b]".
                message = "s: " + count + '=' + ids;
            } else {
                boolean local = ResponseMappers.getSettings(ctx).getLocal();
                JobRecord record = jobs.get(0);
                Object v;
                // With a single record in non-local mode, a missing parentId prints "?", giving
                // "active transaction: ?".
                if (local) {
                    v = record.id;
                } else {
                    UUID global = record.parentId;
                    if (global == null) {
                        v = "?";
                    } else {
                        v = global;
                    }
                }
                message = ": " + v;
            }
            // The code is 5050 whenever any record is AUTHORIZED (flags 0x1 or 0x9). Otherwise it
            // is 5051, which includes flags 0 when every record is completing or cancelling.
            int code = flags != 0 && (flags & 0x00000001) == 0x00000001 ? 5050 : 5051;
            return Transaction2.transactionError(ctx, 12300, code, null, "active transaction" + message, null, null, flags, 52);
        }
        return new Ping();
    }
}
