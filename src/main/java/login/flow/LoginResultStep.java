/*
 * Handles a SubmitCredentials event by picking a login operation from the input and mapping its
 * LoginResult to the next event. With both user and secret it logs in by PIN or by key, depending
 * on the scheme; otherwise it logs in by code with the input's token. A success leads to Finished,
 * or, on a locked session, to an unlock Message2 or a prompt for the unlock token. A failure
 * becomes a blocked or exhausted failure, a fresh credentials prompt while attempts remain, a
 * fatal ErrorResult, or a generic failure, and each re-prompt is logged at level 5.
 */
package login.flow;

import app.mapping.LoginCommand;
import app.error.AppError;
import failure.Failure;
import payment.flow.Action;
import payment.flow.Problem;
import io.renbeza.sdk.R;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import app.log.RichLogger;
import log.RichMessage;
import logging.LogMessage;
import app.payment2.Tier;
import app.font.FontUtils;

@DebugMetadata(c = "com.example.sdk.internal.login.LoginFlowKt$buildFlow$11", f = "LoginFlow.kt", l = {}, m = "invokeSuspend")
public final class LoginResultStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public LoginFlow state;
    public LoginEvent.SubmitCredentials input;

    public LoginResultStep(Continuation<? super LoginResultStep> completion) {
        super(3, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LoginFlow loginFlow = (LoginFlow) p1;
        LoginEvent.SubmitCredentials submitCredentials = (LoginEvent.SubmitCredentials) p2;
        Continuation continuation = (Continuation) p3;
        LoginResultStep loginResultStep = new LoginResultStep(continuation);
        loginResultStep.state = loginFlow;
        loginResultStep.input = submitCredentials;
        return loginResultStep.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        LoginFlow $this$handler = this.state;
        LoginEvent.SubmitCredentials input2 = this.input;
        LoginResult result;
        // Both user and secret must be present for the credential paths; if either is null, the
        // token path is taken even when the other one is set.
        if (input2.user != null && input2.secret != null) {
            String scheme = input2.scheme;
            // without a scheme the secret is taken as plain characters
            if (scheme == null || StringsKt.isBlank(scheme)) {
                result = $this$handler.config.operations.loginWithPin($this$handler, input2.user, (char[]) input2.secret);
            } else {
                // The secret is cast to byte[] here and to char[] on the PIN path, so a secret of
                // the other array type fails the cast.
                result = $this$handler.config.operations.loginWithKey($this$handler, input2.user, (byte[]) input2.secret, input2.scheme);
            }
        } else {
            result = $this$handler.config.operations.loginWithCode($this$handler, input2.token);
        }
        Object nextEvent;
        if (result.succeeded) {
            // A successful login on a locked session is not finished yet: the session still has to
            // be unlocked, either with the token given in the input or with one asked for.
            if ($this$handler.session.isLocked()) {
                String unlockToken = input2.unlockToken;
                // Only an UNLOCK action with a null or blank unlock token prompts for one. In
                // every other case a Message2 carries the input's token, which may itself be null,
                // and UnlockStep treats a null message as nothing to unlock.
                if ((unlockToken == null || StringsKt.isBlank(unlockToken)) && $this$handler.getFlow().getOwner().getAction() == Action.UNLOCK) {
                    KClass kClass = Reflection.getOrCreateKotlinClass(Problem.Message2.class);
                    Tier tier = $this$handler.getFlow().getTier();
                    Long timeout = $this$handler.config.timeouts.shortTimeout;
                    // The prompt expects a Message2 reply and uses the config's short timeout.
                    nextEvent = new LoginEvent.CredentialsRequest(kClass, R.string.lgn__enter_unlock_token, tier, timeout, null, 16);
                } else {
                    nextEvent = new Problem.Message2(input2.unlockToken);
                }
            } else {
                nextEvent = LoginEvent.Finished.INSTANCE;
            }
        } else {
            Throwable error = result.error;
            LoginCommand.LoginResult status = result.status;
            // The user's attempts so far, this one included (CountLoginAttempt counts them in flags).
            int attempts = $this$handler.flags;
            // The comparison is inclusive: with a limit of 4, the fourth failed attempt counts as
            // exhausted, while the third still gets a new prompt.
            boolean exhausted = attempts >= $this$handler.config.getMaxAttempts().intValue();
            // BLOCKED is checked first and ends the flow whatever the attempt count.
            if (status == LoginCommand.LoginResult.BLOCKED) {
                nextEvent = LoginFlow.failure$default($this$handler, 10300, 4520, "blocked", null, 200, null, 40);
            } else if (status == LoginCommand.LoginResult.INVALID) {
                if (!exhausted) {
                    KClass kClass2 = Reflection.getOrCreateKotlinClass(Problem.CharsProblem.class);
                    Tier tier = $this$handler.getFlow().getTier();
                    nextEvent = new LoginEvent.CredentialsRequest(kClass2, R.string.lgn__invalid_credentials, tier, null, new Pair(Problem.CharsProblem.Verdict.INVALID, null), 8);
                } else {
                    nextEvent = LoginFlow.failure$default($this$handler, 10100, 4510, "invalid", null, null, null, 56);
                }
            } else if (result.retryable) {
                if (!exhausted) {
                    KClass kClass3 = Reflection.getOrCreateKotlinClass(Problem.CharsProblem.class);
                    Tier tier = $this$handler.getFlow().getTier();
                    AppError wrapped = AppError.Factory.wrap(error, null, 6);
                    nextEvent = new LoginEvent.CredentialsRequest(kClass3, R.string.lgn__please_try_again, tier, null, new Pair(Problem.CharsProblem.Verdict.FAILURE, wrapped), 8);
                } else {
                    // The message embeds the error's text, e.g. "failed: null" when there is no
                    // error.
                    nextEvent = LoginFlow.failure$default($this$handler, 10110, 4510, "failed: " + (error != null ? error.getMessage() : null), null, 200, error, 8);
                }
            } else {
                // A non-retryable error that failureOf maps to a Failure is passed on with that
                // failure's own tier; otherwise a generic failure carries the error's message, or
                // null when there is none.
                Failure fatal = FontUtils.failureOf(error);
                if (fatal != null) {
                    nextEvent = new LoginEvent.ErrorResult(fatal.getTier(), fatal);
                } else {
                    nextEvent = LoginFlow.failure$default($this$handler, 10000, 4530, error != null ? error.getMessage() : null, null, null, error, 24);
                }
            }
            RichLogger richLogger = $this$handler.logBinding;
            // Only outcomes that re-prompt are logged; blocked, exhausted and fatal outcomes are
            // not logged by this step.
            boolean nested = nextEvent instanceof LoginEvent.CredentialsRequest;
            if (richLogger != null && nested && richLogger.isLoggable(5)) {
                LogMessage pageMessage = richLogger.format(error,
                        "__1E0053831D03BA5F20E6B951B1504B3C5DCE0D35EB5B2129D3487E27AD4FC91B__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%d__412A21156AA3F4B8B98856AD5895B757__%d",
                        status, $this$handler, attempts, $this$handler.config.getMaxAttempts());
                // The formatter can return a rich message, a plain one or null; a null result logs
                // nothing.
                if (pageMessage instanceof RichMessage) {
                    richLogger.logRich(5, (RichMessage) pageMessage, richLogger.getSource());
                } else if (pageMessage != null) {
                    richLogger.log(5, pageMessage, richLogger.getSource());
                }
            }
        }
        return nextEvent;
    }
}
