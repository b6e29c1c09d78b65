/*
 * Turns the outcome of a work step, a pair of a Boolean verdict and a device token, into the
 * CompletionResult awaited through a CompletableDeferred. TRUE completes with success, the session
 * and the token; FALSE completes with a retry or failure verdict; no verdict falls back to
 * fetching the session's transaction and hands the deferred to a TransactionResultHandler for that
 * fetch, unless a privilege check reports an error first.
 */
package transaction;

import app.payment2.Deployment;
import app.payment2.Transaction2;
import app.payment3.JobRecord;
import app.work.WorkResult;
import app.helpers.ComposeUtils;
import app.error.AppError;
import failure.Failure;
import failure.FailureException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.log.RichLogger;
import query.TransactionQuery;
import app.tag.Tag2;

import java.util.UUID;

public final class PinOutcomeHandler extends Lambda implements Function2 {

    public final CompletionWork this$0;

    public final Tag2 $tag;

    public final JobRecord $session;

    public final kotlinx.coroutines.CompletableDeferred<CompletionWork.CompletionResult> $completionResult;

    public PinOutcomeHandler(CompletionWork completionWork, Tag2 tag2, JobRecord jobRecord, kotlinx.coroutines.CompletableDeferred<? super CompletionWork.CompletionResult> continuation) {
        super(2);
        this.this$0 = completionWork;
        this.$tag = tag2;
        this.$session = jobRecord;
        this.$completionResult = (kotlinx.coroutines.CompletableDeferred<CompletionWork.CompletionResult>) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool;
        DeviceRecord.Token token;
        Pair pair = (Pair) obj;
        Failure failure = (Failure) obj2;
        FailureException exception = null;
        Object handled = null;
        // A null pair leaves both the flag and the token null, which takes the fallback branch at
        // the end.
        if (pair != null) {
            bool = (Boolean) pair.getFirst();
        } else {
            bool = null;
        }
        if (pair != null) {
            token = (DeviceRecord.Token) pair.getSecond();
        } else {
            token = null;
        }
        // areEqual is null-safe, so a null flag matches neither TRUE nor FALSE.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            this.this$0.getLogger().logFormatted(4, "__079C49E4894C7578349DA42775C862170D88495D98D744FF81E8AC7153133740605ACB0695CC0D18188883F32B77A116__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", this.$tag, this.$session, this.this$0);
            this.$completionResult.complete(new CompletionWork.CompletionResult(WorkResult.SUCCESS, true, this.$session, token));
        } else if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            // Example: a failure with code 12030 gives FAILURE; any other code, or no failure at
            // all, gives RETRY. The session is left out of this result, unlike the success case.
            CompletionWork.CompletionResult completionResult = new CompletionWork.CompletionResult((failure == null || failure.getCode() != 12030) ? WorkResult.RETRY : WorkResult.FAILURE, true, null, token);
            RichLogger logger = this.this$0.getLogger();
            if (failure != null) {
                exception = failure.getException();
            }
            logger.logErrorWithCause(6, exception, "__43B489E017D71494CC8347324CF9E7A2432FB412C66281DE77212E9709805010960557C7B9CEA37863A7C16EB388FD1C__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", this.$session, completionResult, this.this$0);
            this.$completionResult.complete(completionResult);
        } else {
            Transaction2.TransactionState2 state;
            // The token's state is preferred for the log line; without a token or a token state,
            // the session's own state is logged.
            if (token == null || (state = token.state) == null) {
                state = this.$session.state;
            }
            this.this$0.getLogger().logFormatted(5, "__1FA4BA8F3F42FA0F46A10B96ECA13DD8C0ACE362453AF2306209E9E8BE122212__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", state, this.$session, token, this.this$0);
            TransactionManager manager = this.this$0.transactions.getManager();
            Tag2 tag = this.$tag;
            Deployment deployment = this.this$0.getDeployment();
            UUID id = this.$session.id;
            // The handler gets the token, the work and the same deferred, so completion on this
            // path is left to it.
            TransactionResultHandler resultHandler = new TransactionResultHandler(token, this.this$0, this.$completionResult);
            // A failed precondition is reported to the handler instead of fetching
            AppError error = ComposeUtils.checkPrivilegeState(manager.scope, 30, null, new ManagerCheck(manager));
            if (error != null) {
                resultHandler.invoke(null, error);
                handled = Unit.INSTANCE;
            }
            // handled stays null only when the check returned no error, so exactly one of the
            // handler call and the fetch runs.
            if (handled == null) {
                // The fetch looks up the session's id under the work's deployment, passing the tag
                // and a true flag through.
                manager.fetchTransaction(tag, true, new TransactionQuery(id, deployment), null, resultHandler);
            }
        }
        return Unit.INSTANCE;
    }
}
