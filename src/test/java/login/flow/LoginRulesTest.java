/*
 * Tests the login rules on the app's live session under Robolectric, with every backend reply
 * faked through Backend.answer. Each test takes the session from AppUnderTest.session(). The flow
 * helper builds a login flow through the session's state holder and returns its machine snapshot.
 * The tests then check that snapshot's config limits, or the events LoginResultStep returns for
 * submitted credentials, or how LoginServiceImpl maps backend errors. Request-making steps run on
 * a background executor. Before a submission, the tests count the attempt with CountLoginAttempt,
 * as the flow does when credentials come in.
 */
package login.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import api.ApiErrorException;
import app.context.ClientSession;
import app.error.AppError;
import app.font.FontUtils;
import app.mapping.LoginCommand;
import app.net.ApiError;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import failure.Failure;
import failure.FailureCategory;
import io.renbeza.app.RenbezaApplication;
import io.renbeza.sdk.R;
import payment.flow.Action;
import payment.flow.Problem;
import payment.flow.Resolution;
import payment.flow.Termination;
import testing.AppUnderTest;
import testing.Backend;
import testing.FakeAndroidKeyStore;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The rules the login job rests on, on the app's own session (LoginManager, LoginFlowFactory,
 * LoginServiceImpl): the attempt limit and retry count, the outcome of submitted credentials
 * against the backend's answer, and how backend errors become login errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RenbezaApplication.class)
public class LoginRulesTest {

    /**
     * Runs once for the class, before any test builds a session, so key storage has a keystore to
     * use.
     */
    @BeforeClass
    public static void deviceKeystore() {
        FakeAndroidKeyStore.install();
    }

    /**
     * The flow is created with Deployment.APP as the source, whichever tier is given. The test
     * then works on the machine's current snapshot value, not on the running machine.
     */
    private static LoginFlow flow(ClientSession session, Tier tier, Resolution target) {
        LoginManager manager = session.getState();
        // A remote login is one a POS app asked for: the account of the POS entity.
        MerchantAccount account = manager.host.getCallback().getId().withEntity(tier == Tier.LOCAL ? Deployment.APP : Deployment.POS);
        // Only the manager, account, deployment, tier and target are given. The target resolution
        // carries the limits that the flow's config reads.
        LoginFlowImpl impl = manager.getHolder().createFlow(manager, account, Deployment.APP, null, tier, null, target, null);
        return (LoginFlow) impl.machine.getSnapshot();
    }

    /**
     * A LOGIN resolution whose limits are returned as given, null meaning unset, so the config's
     * defaults and clamping can be checked directly.
     */
    private static Resolution limits(Integer maxAttempts, Integer retryCount) {
        return new Resolution() {
            @Override public Action getAction() { return Action.LOGIN; }
            @Override public Integer getMaxAttempts() { return maxAttempts; }
            @Override public Integer getRetryCount() { return retryCount; }
        };
    }

    /** Runs off the main thread, as the flow's steps do (requests refuse the main looper). */
    private static <T> T background(Callable<T> work) throws Exception {
        // A new single-thread executor for each call. get() blocks and wraps any exception of the
        // work in an ExecutionException. The finally block shuts the executor down even when the
        // work fails.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    /** The user's next attempt, counted as the flow counts it when credentials come in (CountLoginAttempt). */
    private static LoginFlow attempt(LoginFlow flow) {
        // Always the same credentials, with no extras, so that each call only moves the attempt
        // count on.
        return (LoginFlow) CountLoginAttempt.INSTANCE.invoke(flow, new Problem.CharsProblem("merchant".toCharArray(), "secret".toCharArray(), null, null));
    }

    /**
     * Returns the event the step produces: a CredentialsRequest when the user is asked again, an
     * ErrorResult when the login ends.
     */
    private static Object submit(LoginFlow flow) throws Exception {
        return background(() -> new LoginResultStep(null).invoke(flow,
                new LoginEvent.SubmitCredentials("merchant".toCharArray(), "secret".toCharArray(), null, null, null), null));
    }

    /**
     * The cast fails if the step asked again instead of ending. The error must also belong to the
     * LOGIN category.
     */
    private static void assertError(Object event, int code, int detailedCode) {
        AppError error = ((LoginEvent.ErrorResult) event).error;
        assertEquals(code, error.code);
        assertEquals(Integer.valueOf(detailedCode), error.detailedCode);
        assertSame(FailureCategory.LOGIN, error.category);
    }

    @Test
    public void attemptLimitDefaultsToFourWithin3To10AndRetryCountToThreeWithin1To10() {
        // Unset limits give 4 and 3. Limits of 1 and 0 are raised to 3 and 1. Limits of 25 and 11
        // are lowered to 10 and 10.
        ClientSession session = AppUnderTest.session();
        LoginFlowContext unset = flow(session, Tier.LOCAL, limits(null, null)).config;
        assertEquals(Integer.valueOf(4), unset.getMaxAttempts());
        assertEquals(Integer.valueOf(3), unset.getRetryCount());
        LoginFlowContext low = flow(session, Tier.LOCAL, limits(1, 0)).config;
        assertEquals(Integer.valueOf(3), low.getMaxAttempts());
        assertEquals(Integer.valueOf(1), low.getRetryCount());
        LoginFlowContext high = flow(session, Tier.LOCAL, limits(25, 11)).config;
        assertEquals(Integer.valueOf(10), high.getMaxAttempts());
        assertEquals(Integer.valueOf(10), high.getRetryCount());
    }

    @Test
    public void wrongCredentialsAskAgainUntilTheAttemptLimitThenFail10100() throws Exception {
        ClientSession session = AppUnderTest.session();
        // Every request gets 400 with errorCode 402011, which the step treats as wrong
        // credentials.
        Backend backend = Backend.answer(session.session, request -> new Object[]{400, "{\"errorCode\":402011}"});
        // A Termination carries no limits, so the default limit of 4 applies.
        LoginFlow flow = flow(session, Tier.LOCAL, new Termination(Action.LOGIN, null, null));

        // The limit (4) counts the user's attempts: the first three are asked again.
        for (int attempt = 1; attempt < 4; attempt++) {
            flow = attempt(flow);
            LoginEvent.CredentialsRequest again = (LoginEvent.CredentialsRequest) submit(flow);
            assertEquals(R.string.lgn__invalid_credentials, again.pending.sequence);
            assertEquals(Problem.CharsProblem.Verdict.INVALID, ((Pair) again.pending.detail).getFirst());
        }
        // One request for each of the three asked-again attempts. The fourth submission below is
        // not counted here.
        assertEquals(3, backend.sent.size());
        // The body is the credentials as JSON. The pattern allows any path ending in "login".
        assertTrue(backend.sent.get(0), backend.sent.get(0).matches("POST /\\S*login \\{\"user\":\"merchant\",\"password\":\"secret\"}"));

        // The fourth counted attempt reaches the limit: error 10100 with detailed code 4510.
        assertError(submit(attempt(flow)), 10100, 4510);
    }

    @Test
    public void blockedLoginFails10300AtOnceAndAnUnansweredOneAsksAgainThenFails10110() throws Exception {
        ClientSession session = AppUnderTest.session();
        // The status sits in an array so the reply lambda can see it change, since a captured
        // local must stay effectively final.
        int[] status = {400};
        Backend.answer(session.session, request -> status[0] == 400
                ? new Object[]{400, "{\"errorCode\":402014}"}
                : new Object[]{503, "{\"errorCode\":5031,\"message\":\"down\"}"});
        LoginFlow flow = flow(session, Tier.LOCAL, new Termination(Action.LOGIN, null, null));
        // This submission comes before any attempt is counted, yet the blocked answer 402014 still
        // ends the login with 10300/4520.
        assertError(submit(flow), 10300, 4520);

        // From here on every request gets 503. The first counted attempt is asked again with the
        // try-again text and a FAILURE verdict.
        status[0] = 503;
        flow = attempt(flow);
        LoginEvent.CredentialsRequest again = (LoginEvent.CredentialsRequest) submit(flow);
        assertEquals(R.string.lgn__please_try_again, again.pending.sequence);
        assertEquals(Problem.CharsProblem.Verdict.FAILURE, ((Pair) again.pending.detail).getFirst());
        // Attempts 2 to 4 are counted without being submitted, bringing the count to the limit.
        // The next submission then fails with 10110 instead of the 10100 used for wrong
        // credentials.
        for (int attempt = 2; attempt <= 4; attempt++) {
            flow = attempt(flow);
        }
        assertError(submit(flow), 10110, 4510);
    }

    @Test
    public void pinLoginOnARemoteTierFails310WithoutAsking() throws Exception {
        ClientSession session = AppUnderTest.session();
        // The reply is irrelevant, since no request is expected.
        Backend backend = Backend.answer(session.session, request -> new Object[]{204, ""});
        LoginFlow flow = flow(session, Tier.REMOTE, new Termination(Action.LOGIN, null, null));

        // A PIN login on the REMOTE tier, whose account belongs to the POS entity.
        LoginResult result = background(() -> new LoginServiceImpl(null).loginWithPin(flow, "merchant".toCharArray(), "1234".toCharArray()));

        assertFalse(result.succeeded);
        assertFalse(result.retryable);
        Failure failure = FontUtils.failureOf(result.error);
        assertEquals(310, failure.getCode());
        assertEquals(Integer.valueOf(4550), failure.getDetailedCode());
        // The login is refused before anything reaches the backend.
        assertTrue(backend.sent.isEmpty());
    }

    /**
     * Splits the combined code into two parts: 4001002 gives 4001002 / 10000 = 400 and 4001002 %
     * 10000 = 1002. The result starts as a retryable ERROR. The retry delay is set on the
     * exception that mapResult reads.
     */
    private static LoginResult mapped(long code, Integer detailedCode, Long retryDelay) {
        ApiError info = new ApiError(false, (int) (code / 10000), (int) (code % 10000), "login", "refused", null);
        AppError response = new AppError(null, null, FailureCategory.BACKEND, 401, detailedCode, null, 0, null, null,
                "refused", null, null, Tier.LOCAL, null);
        ApiErrorException error = new ApiErrorException(info, "refused", response);
        error.retryDelay = retryDelay;
        return new LoginServiceImpl(null).mapResult(new LoginResult(LoginCommand.LoginResult.ERROR, true, error));
    }

    @Test
    public void backendErrorsMapTo310Or10500AndAFreshSessionExpiryTo100NotRetried() {
        // Code 1002 maps to 310 and stays retryable. Code 1003 maps to 10500.
        LoginResult unknownUser = mapped(4001002L, null, null);
        assertEquals(310, FontUtils.failureOf(unknownUser.error).getCode());
        assertTrue(unknownUser.retryable);
        assertEquals(10500, FontUtils.failureOf(mapped(4001003L, null, null).error).getCode());

        // With detailed code 40112005, the delay decides the outcome: -239 gives 100 and 240 gives
        // 10500. Neither result is retryable.
        LoginResult recent = mapped(4001003L, 40112005, -239L);
        assertEquals(100, FontUtils.failureOf(recent.error).getCode());
        assertFalse(recent.retryable);
        LoginResult late = mapped(4001003L, 40112005, 240L);
        assertEquals(10500, FontUtils.failureOf(late.error).getCode());
        assertFalse(late.retryable);
    }

    /**
     * A backend failure in a step after the credentials (here the attested device's identifier)
     * ends the login as its failure, which the login screen's model shows, instead of leaving the
     * flow processing.
     */
    @Test
    @Config(shadows = testing.SamDevice.class)
    public void aBackendFailureAfterTheCredentialsEndsTheLoginWithItsError() throws Exception {
        // The SamDevice shadow and a supported phone let the attestation steps run once the
        // credentials have been accepted.
        testing.ConfigScreen.supportedPhone();
        ClientSession session = AppUnderTest.session();
        // Attestation key requests get SamDevice's reply. The login path gets 200 with an empty
        // object. Any other request gets 403 with errorCode 4031999.
        Backend.answer(session.session, request -> {
            Object[] key = testing.SamDevice.keyReply(request);
            if (key != null) {
                return key;
            }
            return request.url().encodedPath().endsWith("/login") ? new Object[]{200, "{}"}
                    : new Object[]{403, "{\"errorCode\":4031999,\"message\":\"refused\"}"};
        });
        // The model works on the session's state. The test then takes the first of all the
        // session's flows.
        io.renbeza.ui.login.LoginViewModel model = new io.renbeza.ui.login.LoginViewModel(session.getState());
        try {
            LoginFlowImpl flow = (LoginFlowImpl) session.getState().getFlows(f -> true, false).get(0);
            kotlin.reflect.KClass<?> credentials = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.CharsProblem.class);
            // Waits until the flow asks for credentials. The second supplier gives the snapshot
            // text for the failure message if the wait runs out.
            io.renbeza.ui.ScreenHarness.await(() -> ((LoginFlow) flow.machine.getSnapshot()).isAwaiting(credentials), flow.machine::getSnapshot);
            // Credentials go through the model's actions, as the login screen sends them.
            model.getActions().post(new Problem.CharsProblem("merchant".toCharArray(), "secret".toCharArray(), null, null));
            // Waits for a final state in the model, reporting both the flow and the model's state
            // if none comes.
            io.renbeza.ui.ScreenHarness.await(() -> model.getFlow().getValue().loginFlowModel.getState().getFinal(), () -> flow.machine.getSnapshot() + " | " + model.getFlow().getValue().loginFlowModel);
            // The login's backend error (LoginServiceImpl: 10500 with the backend's code).
            assertEquals(payment.flow.Transaction2.TransactionState2.FAILED, model.getFlow().getValue().loginFlowModel.getState());
            // The flow's failure, read from its current snapshot, carries the backend's code as
            // its detailed code.
            AppError error = (AppError) ((LoginFlow) flow.machine.getSnapshot()).getFailure2();
            assertEquals(10500, error.code);
            assertEquals(Integer.valueOf(4031999), error.detailedCode);
        } finally {
            // Clearing the model in finally stops its work even when an assertion fails.
            model.onCleared();
        }
    }
}
