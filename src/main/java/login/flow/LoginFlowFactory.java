/*
 * Sets up a registry that maps each login event type to a reducer and a step, then creates login
 * contexts in it on demand. startFlow picks a tag and a LoginOperations implementation, puts the
 * factory-wide AlreadyProcessingCheck ahead of an optional caller listener, and has the registry
 * create an entity for a new LoginFlowContext, which it returns inside a LoginFlowImpl. The single
 * check is shared by every flow this factory starts and raises an Abortion when its count exceeds
 * one.
 */
package login.flow;

import app.connect.ConnectionId;
import app.bravilin.ManagedEntity;
import app.bravilin.Registry;
import app.coroutines.MathKt;
import app.error.AppError;
import app.flow.FlowEntity;
import app.flow2.Listener;
import app.flow2.ListenerRegistry;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import app.tag.LanguageTag;
import app.tag.TagGenerator;
import failure.FailureCategory;
import payment.flow.Abortion;
import payment.flow.Fault;
import payment.flow.Problem;
import payment.flow.Resolution;

import java.security.SecureRandom;
import java.util.Arrays;

public final class LoginFlowFactory {

    public final Registry registry;
    public final AlreadyProcessingCheck check;

    /**
     * marker is not read; the no-argument constructor passes null.
     */
    public LoginFlowFactory(Object marker) {
        Registry registry = new Registry<>();
        this.registry = registry;
        // The last argument marks which of the optional handlers keep their defaults.
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.Failure.class),
                null,
                ActivationReducer.INSTANCE,
                new FailureStep(null),
                null, null, 50);
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.Cancelled.class),
                null,
                LoginStartHandler.INSTANCE,
                new BuildFlowStep4(null),
                null, null, 50);
        // Across these calls the mask is 50 when only the selector is absent, 48 when a selector
        // such as ShouldReduce is given, and 58 when the step is absent too, so bit 2 tracks the
        // selector and bit 8 the step.
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.CredentialsRequest.class),
                ShouldReduce.INSTANCE,
                ReduceLoginState.INSTANCE,
                new CredentialsStep(null),
                null, null, 48);
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.CharsProblem.class),
                null,
                CountLoginAttempt.INSTANCE,
                new BuildFlowStep9(null),
                null, null, 50);
        // SubmitCredentials events go to BackendStateReducer, which moves the flow's machine to
        // the backend-processing state.
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.SubmitCredentials.class),
                null,
                BackendStateReducer.INSTANCE,
                new LoginResultStep(null),
                null, null, 50);
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Problem.Message2.class),
                StateFieldSelector.INSTANCE,
                SdkProcessingReducer.INSTANCE,
                new UnlockStep(null),
                null, null, 48);
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.Finished.class),
                null,
                AttestingReducer.INSTANCE,
                new FinishedStep(null),
                null, null, 50);
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.Started.class),
                null,
                BackendProcessingReducer.INSTANCE,
                new SessionStartStep(null),
                null, null, 50);
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.Retry.class),
                null,
                IdleReducer.INSTANCE,
                new CompletionStep(null),
                null, null, 50);
        // Success and ErrorResult register no step, hence mask 58.
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.Success.class),
                null,
                SuccessReducer.INSTANCE,
                null,
                null, null, 58);
        // Abortion, the type AlreadyProcessingCheck produces, has its own reducer and step.
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Abortion.class),
                null,
                ErrorReducer.INSTANCE,
                new LoginResultStep2(null),
                null, null, 50);
        Registry.register(this.registry,
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginEvent.ErrorResult.class),
                null,
                LoginFailureHandler.INSTANCE,
                null,
                null, null, 58);
        // One check instance serves every flow started by this factory.
        this.check = new AlreadyProcessingCheck();
    }

    public LoginFlowFactory() {
        this(null);
    }

    /**
     * Creates a login flow and registers its context with the registry.
     */
    public final LoginFlowImpl startFlow(LoginManager manager
            , MerchantAccount merchant
            , Deployment deployment
            , ConnectionId connection
            , Tier tier
            , Long defaultId
            , Resolution target
            , Listener scope) {
        // The factory check always comes first; a caller listener, when given, follows it.
        Listener[] listeners = scope == null
                ? new AlreadyProcessingCheck[]{this.check}
                : new Listener[]{this.check, scope};

        LanguageTag base;
        // Without a connection the tag is derived from defaults; otherwise it is created from the
        // connection's name.
        if (connection == null) {
            base = TagGenerator.derive(null, null, 6);
        } else {
            SecureRandom random = TagGenerator.random;
            base = TagGenerator.create(connection.getName());
        }
        Registry registry = this.registry;
        // The login tag is the base tag with version "lgn".
        LanguageTag name = base.withVersion("lgn", null);

        LoginOperations operations;
        // Host settings choose the operations: MathKt(0) when enabled, otherwise LoginServiceImpl
        // using the manager's logger.
        if (manager.host.getSettings().isEnabled()) {
            operations = new MathKt(0);
        } else {
            operations = new LoginServiceImpl(manager.logger);
        }

        // The context gets its own copy of the array, which keeps the runtime element type.
        Listener[] listenersCopy = Arrays.copyOf(listeners, listeners.length);
        ManagedEntity instance = Registry.create(registry, new LoginFlowContext(
                manager,
                operations,
                target,
                name,
                merchant,
                deployment,
                connection,
                defaultId,
                tier,
                listenersCopy));
        return new LoginFlowImpl(target, instance);
    }


    @Override
    public final String toString() {
        // Describes the factory by its shared check.
        return this.check.toString();
    }

    public static final class AlreadyProcessingCheck extends ListenerRegistry<Fault> {
        @Override
        public final FlowEntity check() {
            // Yields an Abortion from the app deployment carrying a LOGIN error with code 10000,
            // detailed code 2000 and message "login flow already processing" when count() exceeds
            // one, and null otherwise.
            return count() > 1
                    ? new Abortion(
                            Deployment.APP,
                            new AppError(
                                    null,
                                    null,
                                    FailureCategory.LOGIN,
                                    10000,
                                    2000,
                                    0,
                                    null,
                                    "login flow already processing",
                                    null,
                                    null,
                                    null,
                                    null,
                                    15843))
                    : null;
        }
    }

}
