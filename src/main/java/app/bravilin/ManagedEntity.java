/*
 * Ties one task owner to a lazily built store and a single producer session, and passes lifecycle
 * events to the owner's listeners. Callers get a session through listenerFor and send actions
 * through dispatchTo. dispatchTo filters each action by target, state, availability and duplicate
 * markers before handing it to the store. Sessions end through handleEvent, onFail or resetState.
 * The lock object guards the session field, and a separate monitor on identityHashes guards the
 * per-class marker records, which resetState clears. Requirement level and a capped delay are
 * derived from the base tier, effective tier, entity and fallback entity.
 */
package app.bravilin;

import app.flow.FlowEntity;
import app.common2.Switchable;
import app.common2.ThreadUtils;
import app.connect.ConnectionId;
import app.core.Disposable;
import app.core.HandlerHost;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import com.freeletics.coredux.Store;
import app.error.AppError;
import app.flow.FlowAction;
import app.flow.FlowStateFlags;
import failure.HasFailure;
import app.flow.RequirementLevel;
import app.flow2.Condition2;
import app.flow2.Context2;
import app.flow2.Describable;
import app.flow2.Lifecycle;
import app.flow2.Listener;
import app.flow2.Marker;
import app.flow2.Mode;
import app.flow2.Task2;
import app.flow2.TaskBase;
import app.font.FontUtils;
import app.log.LogRecord;
import app.log.RichLogger;
import app.logging2.FlushableSink;
import app.logging2.LogHub;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import app.payment2.Tier;
import failure.FailureCategory;
import kotlin.collections.CollectionsKt;
import app.tag.Tag2;
import app.util.CollectionUtils;
import app.util.HostChecks;
import kotlin.Lazy;
import config.flow.LocalFlowTracker;
import dsl.ElementFactory;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import log.LogMessage;

/**
 * One instance per owner task. Nearly all mutable state (session, originEntity, fallbackEntity,
 * started) is changed either under lock or by single assignments from the owner's callbacks, and
 * listener notifications are issued while holding lock.
 */
public final class ManagedEntity<M extends Context2, A extends FlowEntity> implements app.task.TransactionTask<M, A> {

    public final TaskBase<M, A> owner;
    public final HandlerHost scope;
    public final FlowStoreImpl<M, A> registry;
    public final Lazy lazyHandler;
    public final RichLogger logger;
    public final Tag2 context;
    public final UUID uuid;
    public final String entityName;
    public final Deployment entity;
    public final Tier tier;
    public final Tier effectiveTier;
    public final M state;
    /**
     * Written under lock in listenerFor and cleared under lock in onFail. Readers go through
     * currentSession so they see the value under the same monitor.
     */
    public BraviLinProducer<M, A> session;
    /**
     * The entity of the first handleEvent call. It is set once and never cleared, and it decides
     * whether a session without a LocalFlowTracker fails.
     */
    public Deployment originEntity;
    /**
     * Set by reset only when it differs from the credentials. getLevel adds it to the credentials
     * when computing the requirement level.
     */
    public Deployment fallbackEntity;
    /**
     * Maps a marker action's Kotlin class to the identity hash of the first instance recorded with
     * a mode. It is synchronized on itself, not on lock.
     */
    public final HashMap<KClass<?>, Integer> identityHashes;
    public boolean started;
    public final Object lock;
    public final StoreContext<M, A> holder;

    public ManagedEntity(TaskBase owner, StoreContext holder, FlowStoreImpl registry, Lifecycle lifecycle, HandlerScope scope) {
        this.owner = owner;
        this.holder = holder;
        this.registry = registry;
        this.scope = scope;
        this.logger = owner.getLogger();
        this.lock = new Object();
        this.context = owner.getTag();
        ConnectionId extra = owner.getExtra();
        this.uuid = extra != null ? extra.uuid : null;
        this.entityName = this.context.getName();
        this.entity = owner.getLimits().entity;
        this.tier = this.entity.getTier();
        Tier local = Tier.LOCAL;
        // A LOCAL base tier stays LOCAL whatever the owner reports. Any other base tier defers to
        // the owner's tier, so base REMOTE with owner LOCAL gives an effective LOCAL.
        this.effectiveTier = this.tier == local ? local : owner.getTier();
        ConnectionId connection = owner.getExtra();
        // The connection key must parse to the same Deployment as the limits entity. A key that
        // does not parse yields null, which also differs from the non-null entity and throws.
        if (connection != null) {
            Deployment parsed = FontUtils.parseKindOrNull(connection.key);
            if (parsed != this.entity) {
                Integer code = 8100;
                MerchantAccount limits = this.getLimits();
                String message = parsed + ":" + connection + " !~ " + this.entity + ":" + limits;
                throw new AppError(this.entityName, null, null, 110, code, 0, null, message, null, null, local, null, 11750).getException();
            }
        }
        // Hooks completion of the dispatcher job to a callback that is handed this entity.
        scope.jobDispatcher.invokeOnCompletion(new OnFailureCallback(this));
        // The owner-wrapped model is the fallback snapshot. getSnapshot returns it whenever the
        // holder has no state of its own.
        this.state = (M) owner.wrap(this);
        // Capacity 2 with load factor 1.0 holds two marker classes before the first resize.
        this.identityHashes = new HashMap<>(2, 1.0F);
        StoreCreator creator = new StoreCreator(this);
        // The store is built by StoreCreator on the first getValue, which normally happens in
        // dispatchTo. The error path checks isInitialized so logging never builds it.
        this.lazyHandler = kotlin.LazyKt.lazy(creator);
    }

    /**
     * Removes the pending deferred keyed by the action's Kotlin class from the registry and
     * cancels it with an "ignoring" reason. It does nothing when no entry exists.
     */
    public static void discardHandler(ManagedEntity entity, FlowAction action) {
        Job job = (Deferred) entity.registry.channels.remove(Reflection.getOrCreateKotlinClass(action.getClass()));
        if (job != null) {
            job.cancel(new ProducerCancelledException(action, "ignoring"));
        }
    }

    @Override
    public final Deployment getCredentials() {
        return this.owner.getSource();
    }

    // Tells whether a marker action was already seen for its class; with a mode the first one is recorded
    public final boolean isDuplicateDispatch(A action, Mode mode) {
        boolean duplicate;
        // Non-marker actions are never duplicates. Example with mode PRODUCE: instance X is
        // recorded first and gives false, and X again gives false. A different instance Y of the
        // same class gives true. Any non-PRODUCE mode gives true once a hash is recorded. With
        // mode null nothing is recorded and the answer is just whether a hash exists.
        if (action instanceof Marker) {
            KClass<?> actionClass = Reflection.getOrCreateKotlinClass(action.getClass());
            int hash = System.identityHashCode(action);
            synchronized (this.identityHashes) {
                Integer known = this.identityHashes.get(actionClass);
                if (mode == null) {
                    duplicate = known != null;
                } else if (known == null) {
                    this.identityHashes.put(actionClass, hash);
                    duplicate = false;
                } else if (mode != Mode.PRODUCE || hash != known.intValue()) {
                    duplicate = true;
                } else {
                    duplicate = false;
                }
            }
        } else {
            duplicate = false;
        }

        RichLogger log = this.logger;
        // Only duplicates whose action is traced are logged, at level 3, with the mode or
        // "dispatch" as the first argument.
        boolean traced = duplicate && ElementFactory.isTraced(action, log);
        if (log != null && traced && log.isLoggable(3)) {
            LogMessage message = log.buildMessage(new Object[]{mode == null ? "dispatch" : mode, action},
                    "__61C421E598F0416C07B6F9848278B134__%s__FD1FB973104F3094FE025C08E0FE4316825ABFD23F80E0C4287D7CB1B510C3F9__%s");
            if (message instanceof LogRecord) {
                log.logRecord(3, message, log.getPrefix());
            } else if (message != null) {
                log.logValue(3, message, log.getPrefix());
            }
        }

        return duplicate;
    }

    public final void markStarted() {
        this.started = true;
    }

    @Override
    public final BraviLinProducer listenerFor(Deployment entity, Function1 listener) {
        Object outcome;
        BraviLinProducer<M, A> subscription;
        synchronized (this.lock) {
            boolean finished = this.getSnapshot().getState().getFinal();
            subscription = null;
            outcome = null;
            if (!finished) {
                // An existing session only gains a subscription for this entity. onStart is not
                // repeated, so listeners see one start per session.
                subscription = this.currentSession();
                if (subscription == null) {
                    subscription = new BraviLinProducer<>(this.lock, this.logger, entity, listener);
                    this.session = subscription;
                    try {
                        // A throwing onStart is logged at level 6 and turned into a failure
                        // through handleEvent, so listeners get onFail instead of onStart.
                        subscription.onStart(this, entity);
                    } catch (Exception ex) {
                        outcome = ex;
                        this.logger.logErrorWithCause(6, ex,
                                "__F47C785629A158325F3D3FCC66ABB2A0D523DFC6DC4F503EE2AEB01ACAA78924__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                                subscription, entity, this);
                    }

                    if (outcome == null) {
                        this.onStart(this, entity);
                    } else {
                        this.handleEvent(entity, outcome);
                    }
                } else {
                    subscription.subscribe(entity, listener);
                }

                // The failure object is overwritten here, so after a session exists the caller
                // receives it even if its start failed. Only a final state leaves outcome null.
                outcome = subscription;
            }
        }

        if (outcome == null) {
            String id = FontUtils.idOf(this.getSnapshot());
            FailureCategory source = entity == Deployment.APP ? FailureCategory.APP : FailureCategory.UNSPECIFIED;
            String detail = "__08F6D3EFC5B466A7E428B520D3E7E9E8DC6A6B2F95444B02BCAC081AEF27E303__: " + this.getSnapshot().getState();
            M snapshot = this.getSnapshot();
            throw new AppError(id, null, source, 310, Integer.valueOf(8000), 0, null, detail, snapshot, null, null, null, 14818).getException();
        }
        return subscription;
    }

    @Override
    public final boolean isLocked() {
        return this.owner.getScheduler().isLocked();
    }

    @Override
    public final Tier getPolicy() {
        return this.tier;
    }

    @Override
    public final M getSnapshot() {
        // The holder's state takes precedence, and the owner-wrapped model created in the
        // constructor is used until the holder has one.
        M current = this.holder.state;
        return current == null ? this.state : current;
    }

    @Override
    public final boolean hasPermissions() {
        return this.owner.getScheduler().hasPermissions();
    }

    @Override
    public final boolean handleEvent(Deployment entity, Object error) {
        boolean handled;
        synchronized (this.lock) {
            BraviLinProducer<M, A> session = this.currentSession();
            handled = true;
            boolean reset = false;
            boolean shouldFail;
            if (session != null) {
                // Looks for the first LocalFlowTracker among the owner's listeners. With one
                // present, the failure decision is delegated to the session's unsubscribe result
                // for this entity.
                Iterator<Listener<A>> iterator = this.owner.getListeners().iterator();
                Listener<A> tracker;
                do {
                    if (!iterator.hasNext()) {
                        tracker = null;
                        break;
                    }
                    tracker = iterator.next();
                } while (!(tracker instanceof LocalFlowTracker));

                if (tracker != null) {
                    shouldFail = session.unsubscribe(entity);
                } else if (this.originEntity == null) {
                    shouldFail = true;
                } else {
                    shouldFail = false;
                }
            } else {
                shouldFail = false;
            }

            // This runs after shouldFail is computed, so the very first event still sees
            // originEntity as null in the check above.
            if (this.originEntity == null) {
                this.originEntity = entity;
            }

            if (shouldFail) {
                // The reset with a TRUE value runs before onFail so listeners get onRemove while
                // the session still exists. onFail then clears the session. Refresh and onComplete
                // follow only if that reset happened, so an already final state gets onFail
                // without onComplete.
                if (!this.getSnapshot().getState().getFinal()) {
                    this.resetState(Boolean.TRUE);
                    reset = true;
                }

                this.onFail(this, entity, error);
                if (reset) {
                    this.getSnapshot().refresh();
                    this.onComplete(this);
                }
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public final void reset(Deployment entity) {
        // Passing the credentials themselves leaves any earlier fallback in place rather than
        // clearing it.
        if (entity != this.getCredentials()) {
            this.fallbackEntity = entity;
        }
    }

    @Override
    public final BraviLinProducer currentListener() {
        return this.currentSession();
    }

    public final BraviLinProducer<M, A> currentSession() {
        BraviLinProducer<M, A> current;
        // Reads under lock so a session assigned or cleared by another thread under the same
        // monitor is seen.
        synchronized (this.lock) {
            current = this.session;
        }
        return current;
    }

    /**
     * With host set, a LOCAL base tier is always MANDATORY and other tiers require a CLOUD entity.
     * The set is the credentials plus any fallback. BACKEND alone gives OPTIONAL, a set without
     * APP gives DISALLOWED, and a set with APP gives MANDATORY. For example, BACKEND with fallback
     * APP is MANDATORY. Without host, a REMOTE effective tier is DISALLOWED and renbeza is
     * OPTIONAL.
     */
    @Override
    public final RequirementLevel getLevel(boolean host) {
        if (host) {
            if (this.tier != Tier.LOCAL) {
                switch (this.entity) {
                    case CLOUD:
                        Deployment fallback = this.fallbackEntity;
                        List entities;
                        if (fallback != null) {
                            entities = (List) CollectionsKt.listOf(new Deployment[]{this.getCredentials(), fallback});
                        } else {
                            entities = (List) CollectionsKt.listOf(this.getCredentials());
                        }

                        // A size of 1 means no fallback is set, so BACKEND alone is the only
                        // OPTIONAL case under host.
                        if (entities.size() == 1 && entities.contains(Deployment.BACKEND)) {
                            return RequirementLevel.OPTIONAL;
                        }

                        if (!entities.contains(Deployment.APP)) {
                            return RequirementLevel.DISALLOWED;
                        }
                        break;
                    default:
                        return RequirementLevel.DISALLOWED;
                }
            }
        } else if (this.effectiveTier == Tier.REMOTE) {
            return RequirementLevel.DISALLOWED;
        } else if (this.entity.getRenbeza()) {
            return RequirementLevel.OPTIONAL;
        }

        return RequirementLevel.MANDATORY;
    }

    @Override
    public final Tag2 getTag() {
        return this.context;
    }

    @Override
    public final boolean isAuthorizedBy(Deployment entity) {
        BraviLinProducer<M, A> current = this.currentSession();
        // A null entity asks only whether any session exists. Otherwise the session must hold a
        // subscription for that entity.
        return entity == null ? current != null : current != null && current.hasSubscription(entity);
    }

    @Override
    public final TaskBase<M, A> getOwner() {
        return this.owner;
    }

    @Override
    public final HandlerHost getHost2() {
        return this.scope;
    }

    @Override
    public final boolean dispatchTo(A action, Listener<? extends A> expectedListener) {
        // Checks the target and the state, then hands the action to the lazily created dispatcher
        final class DispatchBlock extends Lambda implements Function0 {
            DispatchBlock() {
                super(0);
            }

            @Override
            public final Object invoke() {
                BraviLinProducer<M, A> session = ManagedEntity.this.currentSession();
                Object sessionRef = session;
                boolean dispatched = true;
                boolean result = false;
                Object target;
                // Target resolution: a null expectedListener means the session itself. The target
                // must be the session, its store, or one of that store owner's listeners. A
                // disabled Switchable target is then dropped. Any miss leaves target null and
                // takes the level-5 log path.
                if (sessionRef != null) {
                    target = expectedListener;
                    ManagedEntity<M, A> store = session.store;
                    if (store != null) {
                        if (target == null) {
                            target = sessionRef;
                        }
                        if (Intrinsics.areEqual(target, sessionRef) || Intrinsics.areEqual(target, store)
                                || CollectionUtils.containsItem(store.owner.getListeners(), target)) {
                            Switchable switchable = target instanceof Switchable ? (Switchable) target : null;
                            if (switchable != null && switchable.isDisabled()) {
                                target = null;
                            }
                        } else {
                            target = null;
                        }
                    } else {
                        target = null;
                    }
                } else {
                    target = null;
                }

                Boolean outcome;
                if (target != null) {
                    ManagedEntity<M, A> self = ManagedEntity.this;
                    M snapshot = self.getSnapshot();
                    FlowStateFlags state = snapshot.getState();
                    boolean traced = ElementFactory.isTraced(action, self.logger);
                    String description = action.toString();
                    checks:
                    {
                        RichLogger log;
                        LogMessage message;
                        // A final state never dispatches. An inactive snapshot lets through only
                        // priority actions or actions its host accepts. Every skipped path leaves
                        // result false.
                        // A priority action is an enabled Condition2, as the initial actions the
                        // listeners offer (ActionHandler.resolveAction) are.
                        if (!state.getFinal()) {
                            if (!snapshot.getActive()) {
                                Condition2 priority = action instanceof Condition2 ? (Condition2) action : null;
                                if (!(priority != null && priority.isEnabled()) && !snapshot.getHost().accepts(action)) {
                                    log = self.logger;
                                    if (log == null || !log.isLoggable(4)) {
                                        break checks;
                                    }
                                    message = log.buildMessage(new Object[]{description, target},
                                            "__07F7A3A2B7E69118EA6EBFD7FB22744D3B47A5C9F79BB602F41AAC78E7EC93657FCB910076187EA6CC98F8784CCBB710__%s__14DDE779AC50945F1F6BE7849128A546__%s");
                                    if (message instanceof LogRecord) {
                                        log.logRecord(4, message, "dispatch");
                                    } else if (message != null) {
                                        log.logValue(4, message, "dispatch");
                                    }
                                    break checks;
                                }
                            }

                            // Failure-carrying actions are checked for availability by class. They
                            // bypass the duplicate-marker check, which applies only to the other
                            // actions.
                            if (action instanceof HasFailure) {
                                KClass actionClass = Reflection.getOrCreateKotlinClass(action.getClass());
                                if (!snapshot.isAvailableFor(actionClass)) {
                                    log = self.logger;
                                    if (log == null || !log.isLoggable(6)) {
                                        break checks;
                                    }
                                    message = log.logThrowableMessage(new IllegalArgumentException(kotlin.jvm.JvmClassMappingKt.getJavaClass(actionClass).getName()),
                                            "__07F7A3A2B7E69118EA6EBFD7FB22744D5034742A2768ECED643B7D8CA153F0B0DDF7570FD9068A4B813EBD187A276F12__%s__706934F22BB69837BF710D9AA9082A34__%s__876B6EABE8599FE4AC4E7CB7C95ECD55__%s",
                                            kotlin.jvm.JvmClassMappingKt.getJavaClass(actionClass).getName(), description, target);
                                    if (message instanceof LogRecord) {
                                        log.logRecord(6, message, "dispatch");
                                    } else if (message != null) {
                                        log.logValue(6, message, "dispatch");
                                    }
                                    break checks;
                                }
                            } else if (self.isDuplicateDispatch(action, null)) {
                                break checks;
                            }

                            // A Describable action replaces any pending deferred for its class,
                            // cancelling it with a "single" reason before the new dispatch.
                            if (action instanceof Describable) {
                                Job job = (Deferred<?>) self.registry.channels.remove(Reflection.getOrCreateKotlinClass(action.getClass()));
                                if (job != null) {
                                    job.cancel(new ProducerCancelledException(action, "single"));
                                }
                            }

                            try {
                                RichLogger dispatchLog = self.logger;
                                if (dispatchLog != null && traced && dispatchLog.isLoggable(4)) {
                                    LogMessage dispatchMessage = dispatchLog.buildMessage(new Object[]{description, target},
                                            "__60110EB41B5DA36D9905F025D5C29DDBE1F2A5DF11A0E8C1DBF1F47F78B10A04__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                                    if (dispatchMessage instanceof LogRecord) {
                                        dispatchLog.logRecord(4, dispatchMessage, "dispatch");
                                    } else if (dispatchMessage != null) {
                                        dispatchLog.logValue(4, dispatchMessage, "dispatch");
                                    }
                                }

                                ((Store) self.lazyHandler.getValue()).dispatch(action);
                            } catch (Exception ex) {
                                // A throwing dispatch is logged with the store only if it already
                                // exists, and the block returns false instead of propagating.
                                self.logger.logException(ex, description, self.lazyHandler.isInitialized() ? (Store) self.lazyHandler.getValue() : null, self);
                                dispatched = false;
                            }
                            result = dispatched;
                        } else {
                            log = self.logger;
                            if (log != null && traced && log.isLoggable(4)) {
                                message = log.buildMessage(new Object[]{description, target},
                                        "__07F7A3A2B7E69118EA6EBFD7FB22744D41DA5FD37566EB9D34B7A9ECB5A2A6B480F4AF9A5EC9471FD7CCE9A004B02A46__%s__14DDE779AC50945F1F6BE7849128A546__%s");
                                if (!(message instanceof LogRecord)) {
                                    if (message != null) {
                                        log.logValue(4, message, "dispatch");
                                    }
                                } else {
                                    log.logRecord(4, message, "dispatch");
                                }
                            }
                        }
                    }
                    outcome = result;
                } else {
                    // No usable target: logs the session (or "?"), the action, the expected
                    // listener and this entity at level 5, and reports false.
                    ManagedEntity<M, A> self = ManagedEntity.this;
                    self.logger.logFormatted(5,
                            "__9A306315742AC2F4808F8B651CEE6651DBFA55F77B6407AD35E8B853CC1C310F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__",
                            "dispatch", sessionRef == null ? "?" : sessionRef, action, expectedListener, self);
                    outcome = Boolean.FALSE;
                }
                return outcome;
            }
        }
        return (Boolean) ThreadUtils.runNamed(this, "dispatch", new DispatchBlock(), 6);
    }

    @Override
    public final void finalize() {
        RichLogger log = this.logger;
        if (log != null && log.isLoggable(2)) {
            LogMessage message = log.buildMessage(new Object[]{this},
                    "__49D212F2507DF9C3E4B8535053CC9CABF15F927545D55D5517835B8B1EEAF336__%s");
            if (message instanceof LogRecord) {
                log.logRecord(2, message, log.getPrefix());
            } else if (message != null) {
                log.logValue(2, message, log.getPrefix());
            }
        }
    }

    @Override
    public final RichLogger getConfig() {
        return this.logger;
    }

    @Override
    public final Deployment getEntity() {
        return this.entity;
    }

    @Override
    public final String getId() {
        return this.entityName;
    }

    @Override
    public final Tier getTier() {
        return this.effectiveTier;
    }

    @Override
    public final void onRemove(Task2<?, A> holder) {
        this.resetState(null);
    }

    @Override
    public final void onStart(Task2<?, A> holder, Deployment entity) {
        // Listeners are started in the owner's listener order while holding lock, so a concurrent
        // listenerFor or onFail waits until all have run.
        synchronized (this.lock) {
            Iterator<Listener<A>> iterator = this.owner.getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().onStart(this, entity);
            }
        }
    }

    @Override
    public final boolean isEligible(Deployment entity) {
        // All four must hold: an authorized session, markStarted called, an active state and a
        // ready scope. toString passes null, so only session existence is checked for the
        // authorization part.
        return this.isAuthorizedBy(entity) && this.started && this.getSnapshot().getState().getActive() && HostChecks.isReady(this.scope);
    }

    @Override
    public final UUID getUuid() {
        return this.uuid;
    }

    @Override
    public final void onFail(Task2<?, A> holder, Deployment entity, Object error) {
        // The order is listeners' onFail, the session's onFail, then listeners' onDispose. The
        // session field is cleared even when there was none, so later calls see no session.
        synchronized (this.lock) {
            BraviLinProducer<M, A> current = this.currentSession();
            if (current != null) {
                Iterator<Listener<A>> iterator = this.owner.getListeners().iterator();
                while (iterator.hasNext()) {
                    iterator.next().onFail(this, entity, error);
                }

                current.onFail(this, entity, error);
                Iterator<Listener<A>> disposeIterator = this.owner.getListeners().iterator();
                while (disposeIterator.hasNext()) {
                    disposeIterator.next().onDispose(this);
                }
            }

            this.session = null;
        }
    }

    @Override
    public final Long getAmount(FlowStateFlags flags) {
        // Examples: base tier local gives null. A default of 500 with success gives 1000. A
        // default of 500 without success gives 2000. A default of 5000 gives 5000. A default of
        // 90000 is capped to 60000. The flags argument overrides the snapshot state when present.
        Long defaultDelay = this.owner.getDefaultId();
        Long delay;
        if (defaultDelay == null || this.tier.getLocal()) {
            delay = null;
        } else {
            boolean success = (flags == null ? this.getSnapshot().getState() : flags).getSuccess();
            delay = Math.max(defaultDelay, success ? 1000L : 2000L);
        }

        if (delay != null) {
            delay = Math.min(delay, 60000L);
        }
        return delay;
    }

    @Override
    public final String toString() {
        // Includes the effective tier, session and originEntity. The final flag passed to the
        // formatter is true whenever the entity is not eligible.
        Object[] fields = new Object[]{this.entityName, this.owner.getLabel(), this.getCredentials(), this.entity, this.tier, this.effectiveTier, this.getSnapshot().getState(), this.currentSession(), this.originEntity};
        return FontUtils.describeWithArgs(this, fields, !this.isEligible(null));
    }

    @Override
    public final void onComplete(Task2<?, A> holder) {
        // Holds lock for the whole listener pass, as onStart does, so completion and start
        // notifications cannot interleave.
        synchronized (this.lock) {
            Iterator<Listener<A>> iterator = this.owner.getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().onComplete(this);
            }
        }
    }

    /**
     * The end of a reduce that reached a final state (ReduceFunction): like the failure path of
     * handleEvent, the store is reset without a value, so the snapshot's result decides hasResult.
     */
    public final void finish(Task2<?, A> holder) {
        this.resetState(null);
    }

    /** A producer saw a final model (BraviLinProducer): the listeners get onComplete. */
    public final void onFinal(Task2<?, A> holder) {
        this.onComplete(holder);
    }

    public final void resetState(Boolean value) {
        synchronized (this.lock) {
            // Listeners get onRemove only while a session exists. The session itself is not
            // cleared here.
            if (this.currentSession() != null) {
                Iterator<Listener<A>> iterator = this.owner.getListeners().iterator();
                while (iterator.hasNext()) {
                    iterator.next().onRemove(this);
                }
            }

            // Example: a TRUE value from handleEvent gives hasResult true. A null value from
            // finish or onRemove gives true only if the snapshot already has a result.
            boolean hasResult = value != null || this.getSnapshot().getResult() != null;
            // When the scope is no longer enabled, the scheduler's sink, cast to LogHub, clears
            // logs according to hasResult and the base tier. The scope is then disposed with
            // default arguments.
            if (!this.scope.isEnabled()) {
                FlushableSink sink = this.owner.getScheduler().getFlushSink();
                Tier baseTier = this.tier;
                ((LogHub) sink).clearLogs(hasResult, baseTier);
                Disposable.disposeDefault(this.scope, null, null, 3);
            }

            // Clearing the marker records lets the next session record fresh instances, so markers
            // seen before the reset no longer count as duplicates.
            synchronized (this.identityHashes) {
                this.identityHashes.clear();
            }
        }
    }
}
