package config.flow;

import app.bravilin.Registry;
import app.error.AppError;
import app.error.AppErrorBuilder;
import app.payment3.TerminalInfo;
import app.sam.TokenHandle;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import transaction2.Abort;
import transaction2.Outcome;
import transaction2.Transaction2;

/**
 * The config flow (file ConfigFlow.kt of the SDK): which guard, reducer and step answer each of its
 * events, and the helpers its reducers and steps share.
 *
 * The flow goes: ActivityEvent (privileges and terminal state, retried while busy) → EmptyEvent
 * (started; the operator) → AccountEvent → ConnectEvent (a page of stores) → ConfigEvent (ask for
 * the store) → the user's Navigation.Next (next page) or Navigation.Stored (store chosen; ask for
 * the PIN index or the authorization) → Indexed / Verdict → DeviceEvent (attestation token) →
 * NoneEvent (link the store) → SdkEvent (linked) → ConfigLoadedEvent (the terminal config) →
 * PaymentEvent and RefundEvent (safety checks) → BitmaskEvent → FlagEvent (succeeded). Abort and
 * SdkRequestEvent end it.
 */
public final class ConfigFlowKt {

    private ConfigFlowKt() {
    }

    /** Registers the config flow's handlers; bits of the masks mark the handlers left out. */
    public static void buildFlow(Registry registry) {
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.ActivityEvent.class),
                null, ActivatingStep.INSTANCE, new ActivationStep(null), null, null, 50);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.EmptyEvent.class),
                null, FlowStartMarker.INSTANCE, new BuildFlowLambda(null), null, null, 50);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.AccountEvent.class),
                null, ClearConfigUpdater.INSTANCE, new DefaultConfigStep(null), null, null, 50);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.ConnectEvent.class),
                NullConfigPredicate.INSTANCE, null, new StoreResultBuilder(null), null, null, 52);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.ConfigEvent.class),
                NullCheck.INSTANCE, PrefsStateUpdater.INSTANCE, new BuildFlowStep11(null), null, null, 48);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.ProcessingEvent.class),
                ReduceCheck.INSTANCE, ReportStateUpdater.INSTANCE, null, null, null, 56);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(Outcome.Navigation.Next.class),
                EnabledFlowPredicate.INSTANCE, null, new StoreAttemptStep(null), null, null, 52);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(Outcome.Navigation.Stored.class),
                null, ProcessingStateUpdater.INSTANCE, new ConfigPromptStep(null), null, null, 50);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(Outcome.Indexed.class),
                null, PinAttemptUpdater.INSTANCE, new AutoPinStep(null), null, null, 50);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(Outcome.Verdict.class),
                null, AttestationRouter.INSTANCE, new AttestStep(null), null, null, 50);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.DeviceEvent.class),
                null, ProcessBackendUpdater.INSTANCE, new BuildFlowStep24(null), null, null, 50);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.NoneEvent.class),
                FlowPendingPredicate.INSTANCE, BackendProcessingUpdater.INSTANCE, new ConfigFlowResultStep(null), null, null, 48);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.SdkEvent.class),
                SettingsSelector.INSTANCE, BackendProcessingUpdater2.INSTANCE, new FetchConfigStep(null), null, null, 48);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.ConfigLoadedEvent.class),
                ReadyToFinishCheck.INSTANCE, ConfigApplier.INSTANCE, new BuildFlowStep33(null), null, null, 48);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.PaymentEvent.class),
                ResultPresenceCheck.INSTANCE, ApplyTierResult.INSTANCE, new BuildFlowStep35(null), StatusLogger.INSTANCE, null, 32);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.RefundEvent.class),
                ResultPresenceCheck.INSTANCE, ResetStateUpdater.INSTANCE, new RkPinCheckStep(null), ErrorLogHandler.INSTANCE, null, 32);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.BitmaskEvent.class),
                null, ConfigStateUpdater.INSTANCE, new ConfigBuildStep2(null), null, null, 50);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.FlagEvent.class),
                null, FlowSuccessApplier.INSTANCE, null, null, null, 58);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(Abort.class),
                null, null, new BuildFlowStep47(null), null, null, 54);
        Registry.register(registry, Reflection.getOrCreateKotlinClass(SessionEvent.SdkRequestEvent.class),
                null, FailureHandler.INSTANCE, null, null, null, 58);
    }

    /**
     * The state the flow moves to and the step it records there: the proposed state with a pending
     * step on the given store (null keeps none).
     */
    public static Pair resolveAuthState(Session session, Transaction2.State state, TerminalInfo store) {
        return new Pair(state, new Transaction2.Record.Pending(state, store));
    }

    /** Ends the flow with the built failure, at the failure's tier. */
    public static SessionEvent toErrorEvent(AppErrorBuilder builder) {
        return new SessionEvent.SdkRequestEvent(builder.build());
    }

    /**
     * Effect of ActivityEvent, once ActivatingStep checked privileges and terminal state: goes on
     * with EmptyEvent, retries a busy terminal with a backoff, or ends the flow
     * (ConfigBuildStep.kt).
     */
    public static final class ActivationStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public int label;
        public Session state;

        public ActivationStep(Continuation<? super ActivationStep> completion) {
            super(3, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2, Object p3) {
            ActivationStep step = new ActivationStep((Continuation) p3);
            step.state = (Session) p1;
            return step.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    result = ConfigBuildStepKt.configBuildStep(this.state, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    return result;
                case 1:
                    ResultKt.throwOnFailure(result);
                    return result;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        }
    }

    /**
     * Effect of Verdict, once AttestationRouter moved the flow to ATTESTING: asks the SAM session
     * for a token under the flow's tag; the token comes back as DeviceEvent.
     */
    public static final class AttestStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public int label;
        public Session state;

        public AttestStep(Continuation<? super AttestStep> completion) {
            super(3, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2, Object p3) {
            AttestStep step = new AttestStep((Continuation) p3);
            step.state = (Session) p1;
            return step.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    Session session = this.state;
                    this.label = 1;
                    // The token lives as long as the flow's store-link time.
                    result = session.container.getScheduler().requestToken(session.holder.tag,
                            session.holder.timeouts.initialDelay, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            return new SessionEvent.DeviceEvent((TokenHandle) result);
        }
    }

    /**
     * Effect of SdkEvent, once the store is linked: fetches the terminal config of the linked
     * store's config id; ConfigApplier builds the terminal config from it.
     */
    public static final class FetchConfigStep extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public Session state;

        public FetchConfigStep(Continuation<? super FetchConfigStep> completion) {
            super(3, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2, Object p3) {
            FetchConfigStep step = new FetchConfigStep((Continuation) p3);
            step.state = (Session) p1;
            return step.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            Session session = this.state;
            Pair response = session.holder.stateHolder.checkResponse(session);
            return new SessionEvent.ConfigLoadedEvent((io.renbeza.sdk.internal.rest.response.TerminalConfigResponse) response.getFirst());
        }
    }
}
