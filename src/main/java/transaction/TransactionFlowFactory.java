/*
 * Builds transaction flows that share one event registry. The constructor maps each event class to
 * a check, a state transform and a suspend step, and createFlow hands a new TransactionFlow to
 * that registry, wrapping the result in a session. Every flow made here lists the factory's
 * ConcurrencyGuard as its first listener, followed by the caller's listener when one is given. The
 * guard's getDefaultParent yields an Aborted error once its count exceeds one, and toString
 * reports the guard.
 */
package transaction;

import app.callback.Aborted;
import app.callback.CardSelect;
import app.flow.FlowEvent;
import app.callback.PaymentEvent;
import app.callback.SessionConfig;
import app.connect.ConnectionId;
import app.context.SettingsStore;
import app.bravilin.ManagedEntity;
import app.bravilin.Registry;
import app.error.AppError;
import app.flow.FlowAbort;
import app.flow2.Listener;
import app.flow2.ListenerRegistry;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment3.Money;
import app.tag.LanguageTag;
import app.tag.TagGenerator;
import failure.FailureCategory;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import kotlin.jvm.internal.Reflection;

public final class TransactionFlowFactory {
  /**
   * Filled once in the constructor and shared by every flow this factory creates. Nothing here
   * changes it afterwards.
   */
  public final Registry registry;
  /**
   * createFlow puts this guard first in each flow's listener array.
   */
  public final TransactionFlowFactory.ConcurrencyGuard defaultFlow;
  /** The running payment tasks, as the pending-transaction check looks them up: defaultFlow, which every flow reports to. */
  public final TransactionFlowFactory.ConcurrencyGuard tasks;

  public TransactionFlowFactory(Object marker) {
    Registry created = new Registry<>();
    this.registry = created;
    // Each call names an event class, then a check returning a boolean (like PendingCheck), then a
    // transform of the Transaction2 (like StateCopier), then a suspend step that returns the next
    // event (like BuildFlowStep73). Any of those three may be null, and the two slots after them
    // are null in every call.
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Wrapped.class), null, ActivationResolver.INSTANCE, new WrappedEffect(null), null, null, 50);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Start.class), null, TxnStartedHandler.INSTANCE, new BuildFlowStep(null), null, null, 50);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.Charge.class), null, CurrencyAmountHandler.INSTANCE, new AuthorizeStep(null), null, null, 50);
    // Purchase gets a new IsReadyCheck object rather than a shared INSTANCE. The same holds for
    // the Proceed, ProcessingUpdater, ReduceCheck, AttemptCheck and BackendResultUpdater
    // arguments.
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.Purchase.class), new IsReadyCheck(), RequestDataUpdater.INSTANCE, new AmountMismatchCheck(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.Refund.class), ActiveTransactionPredicate.INSTANCE, ProcessingStateUpdater.INSTANCE, new SurchargeConfirmStep(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.Confirmation.class), ActiveSessionPredicate.INSTANCE, new Proceed(), new LoyaltyConfirmFlow(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.Cancellation.class), ActiveCardCheckPredicate.INSTANCE, new ProcessingUpdater(), new SurchargeFlowLambda(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.Prompt.class), null, SetAttestingState.INSTANCE, new PaymentPromptEffect(null), null, null, 50);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Holder.class), null, ResetTimestampStep.INSTANCE, new ActiveTransactionLogger(null), null, null, 50);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Request.class), ReduceAllowedCheck.INSTANCE, ActivityStateTransition.INSTANCE, new RequestEffect(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.Empty.class), PaymentEmptyGuard.INSTANCE, ProcessingStateUpdate.INSTANCE, new StateReportMapper(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Info.class), ShouldProducePredicate.INSTANCE, null, new ShowStatusStep(null), null, null, 52);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.Failure.class), PaymentFailureGuard.INSTANCE, StateCopier.INSTANCE, new PaymentFailureEffect(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.Request.class), PaymentRequestGuard.INSTANCE, null, new PasscodePromptFlow(null), null, null, 52);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.PinInput.class), PinInputGuard.INSTANCE, null, new RiskCheckSuspendLambda(null), null, null, 52);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.RiskInput.class), RiskInputGuard.INSTANCE, null, new TransactionLogFlow(null), null, null, 52);
    // Attempt registers only a check and a transform, with no suspend step.
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Attempt.class), MultipleAttemptsPredicate.INSTANCE, StateCopyProcessor.INSTANCE, null, null, null, 56);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.StateInput.class), StateInputGuard.INSTANCE, TransactionStepProcessor.INSTANCE, new StateInputEffect(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Count.class), ProcessingKernelPredicate2.INSTANCE, ResultCopyFunction.INSTANCE, new FlowStateEffect(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.RetryWithState.class), null, StatusMessageReducer.INSTANCE, new ReturnStateSuspendLambda(null), null, null, 50);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.RetryWithResult.class), KernelResultGuard.INSTANCE, RejectedResultHandler.INSTANCE, new RejectedEffect(null), null, null, 48);
    // Idle, like Reset, registers only a suspend step, with no check or transform.
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Idle.class), null, null, new IdleEffect(null), null, null, 54);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Attach.class), null, DefaultCopyStep.INSTANCE, new ResolveFlowStep(null), null, null, 50);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(CardSelect.class), CardSelectGuard.INSTANCE, CardSelectReducer.INSTANCE, new CardSelectionFlowStep(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(PaymentEvent.ApplicationList.class), new ReduceCheck(), SelectAidCandidates.INSTANCE, new TapSelectedCardRestartStep(null), null, null, 48);
    // Cancel, Change, Pong and Aborted use PendingCheck, StateChangedCheck, BuildFlowStep73 and
    // BuildFlowStep103. The other handlers are the flow's lambdas in registration order, the
    // effects placed by their buildFlow number.
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Cancel.class), PendingCheck.INSTANCE, CancelReducer.INSTANCE, new PinRetryStep(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.CardData.class), HasTransactionAndLink.INSTANCE, BackendModeReducer.INSTANCE, new WrapStateSuspendLambda(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Change.class), StateChangedCheck.INSTANCE, ChangeReducer.INSTANCE, new ChangeEffect(null), null, null, 48);
    // Pong must first pass IsReadyForAuthorize. Its step, BuildFlowStep73, may dispatch a timed
    // Change that the Change registration above accepts.
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Pong.class), IsReadyForAuthorize.INSTANCE, BackendProcessingStep.instance, new BuildFlowStep73(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Mode.class), ModeGuard.INSTANCE, ModeReducer.INSTANCE, new ModeEffect(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Options.class), new AttemptCheck(), BuildOptionsStep.INSTANCE, new ResolveAmountStep(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Amount.class), MoneyGuard.INSTANCE, AmountRoundingFunction.INSTANCE, new ProcessMoneyStep(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Ping.class), PingGuard.INSTANCE, SetupBackendState.INSTANCE, new BuildFlowContinuation(null), null, null, 48);
    // KernelReadyCheck lets Complete through only when both a snapshot uuid and a parent result
    // exist.
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Complete.class), KernelReadyCheck.INSTANCE, ReplyReducer.INSTANCE, new ProcessKernelStep(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Config.class), AbortableCheck.INSTANCE, ConfigReducer.INSTANCE, new ConfigEffect(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Finished.class), NoPendingCheck.INSTANCE, new BackendResultUpdater(), new TxnCreationStep(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Completed.class), HasActiveSession.INSTANCE, ProcessingResolver.INSTANCE, new CompletedEffect(null), null, null, 48);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Reset.class), null, null, new ResetEffect(null), null, null, 54);
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Abort.class), HasCurrentTransaction.INSTANCE, TxnSucceededHandler.INSTANCE, null, null, null, 56);
    // Aborted ends in BuildFlowStep103, which answers with either an Event.Config or an
    // Event.Fault, and both of those are registered here as well.
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Aborted.class), ProduceGuard.INSTANCE, AbortTransactionFunction.INSTANCE, new BuildFlowStep103(null), null, null, 48);
    // In every call the last integer follows the nulls. It is 48 with all three handlers given,
    // plus 2 for a null check, 4 for a null transform and 8 for a null step. Here 58 = 48 + 2 + 8,
    // and Idle's 54 = 48 + 2 + 4.
    Registry.register(this.registry, Reflection.getOrCreateKotlinClass(Event.Fault.class), null, ResultReducer.INSTANCE, null, null, null, 58);
    this.defaultFlow = new TransactionFlowFactory.ConcurrencyGuard();
    this.tasks = this.defaultFlow;
  }

  /**
   * Delegates with a null marker.
   */
  public TransactionFlowFactory() {
    this(null);
  }

  public final TransactionSession createFlow(TransactionManager host, MerchantAccount account, Deployment deployment, final ConnectionId connection, final Money amount, final Long timeout, final SessionConfig config, Listener parent, Map params) {

    // Example: a null parent gives [defaultFlow], and a non-null one gives [defaultFlow, parent],
    // so the guard always comes first.
    Listener[] listeners = (parent == null) ? new Listener[]{this.defaultFlow} : new Listener[]{this.defaultFlow, parent};

    LanguageTag tag;
    // Without a connection, the tag comes from TagGenerator.derive with null inputs; with one, it
    // is created from the connection id.
    if (connection == null) {
      tag = TagGenerator.derive(null, null, 6);
    } else {
      SecureRandom random = TagGenerator.random;
      tag = TagGenerator.create(connection.id);
    }

    // The flow receives this txn-versioned tag, not the base tag.
    LanguageTag txnTag = tag.withVersion("txn", null);
    SettingsStore settings = host.app.getSettings();
    TransactionHost transactionHost;
    // Mock mode overrides the switch settings: a MockTransactionHandler is used whatever they say.
    if (settings.isMockEnabled()) {
      transactionHost = new MockTransactionHandler();
    } else {
      // KernelTransaction gets the host logger only if the cloud switch or the app switch is
      // enabled; otherwise it gets null.
      RichLogger logger = settings.isCloudSwitchEnabled() || settings.isAppSwitchEnabled() ? host.logger : null;
      transactionHost = new KernelTransaction(logger);
    }

    // Arrays.copyOf gives the flow its own array holding the same listeners.
    Listener[] listenersVal = Arrays.copyOf(listeners, listeners.length);
    // The flow and this factory's registry go to Registry.create, and the entity it returns is
    // wrapped with the config into the session.
    ManagedEntity entity = Registry.create(this.registry, new TransactionFlow(host, transactionHost, config, txnTag, account, deployment, connection, timeout, amount, params, listenersVal));
    return new TransactionSession(config, entity);
  }

  @Override
  public final String toString() {
    // Reports the guard's text, not the registry's.
    return this.defaultFlow.toString();
  }

  /**
   * The listener registry placed first in every flow's listener array. Its default parent becomes
   * an abort once it counts more than one entry.
   */
  public static final class ConcurrencyGuard extends ListenerRegistry<FlowEvent> {
    @Override
    public final FlowAbort getDefaultParent() {
      Aborted aborted;
      // Example: a count() of 1 returns null. A count of 2 or more returns an Aborted for
      // Deployment.APP carrying a TRANSACTION AppError with code 5040 and the message transaction
      // flow already processing.
      if (this.count() > 1) {
        FailureCategory category = FailureCategory.TRANSACTION;
        Integer code = 5040;
        AppError error = new AppError(null, null, category, 12000, code, 0, null, "transaction flow already processing", null, null, null, null, 15843);
        aborted = new Aborted(Deployment.APP, error);
      } else {
        aborted = null;
      }

      return aborted;
    }
  }
}
