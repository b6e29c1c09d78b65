/*
 * Connects one managed store to a set of predicates, one per deployment. onStart records the task
 * as the store and subscribes StoreListener to the Store held in its lazyHandler, so each model
 * change with a new version is offered to the predicates. A context that no predicate accepts is
 * kept as pendingState and replayed to the next predicate passed to subscribe. The subscribers map
 * and pendingState are guarded by the caller-supplied lock, while store is volatile and copied
 * into a local before use. onFail always drops the store, the pending context and all subscribers,
 * and detaches the listener when the failed task is the attached store.
 */
package app.bravilin;

import app.flow.Flow;
import app.flow.FlowEntity;
import app.flow.FlowContext;
import app.flow2.Context2;
import app.flow2.SubTask;
import app.flow2.Task2;
import app.log.LogEntry;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.payment2.Tier;
import app.font.FontUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import log.LogMessage;

import com.freeletics.coredux.Store;

public final class BraviLinProducer<M extends Context2,A extends FlowEntity> implements SubTask<M,A> {

   /**
    * Caller-supplied monitor guarding subscribers and pendingState; code elsewhere that locks the
    * same object serializes with this producer.
    */
   public final Object lock;
   /**
    * Insertion-ordered map from deployment to its acceptance predicate. The constructor seeds it
    * with one entry, subscribe merges repeats, unsubscribe removes and onFail clears it.
    */
   public final LinkedHashMap<Deployment,kotlin.jvm.functions.Function1<FlowContext,Boolean>> subscribers;
   /**
    * Newest flow context that no predicate accepted, or null; a later unmatched context replaces
    * it and subscribe takes it out for replay.
    */
   public FlowContext pendingState;
   /**
    * Version of the last model the listener handled; a model with the same version is ignored, so
    * the versions 3, 3, 4 run the predicates only for 3 and 4.
    */
   public int lastVersion;
   public final RichLogger logger;
   /**
    * Null until onStart and again after onFail; getParent, handleEvent, hasSubscription and the
    * listener all treat null as detached.
    */
   public volatile ManagedEntity<M,A> store;
   public final StoreListener listener;

   /**
    * The producer's own logger is a child of parentLogger, while StoreListener logs to
    * parentLogger itself.
    */
   public BraviLinProducer(Object lock, RichLogger parentLogger, Deployment deployment, kotlin.jvm.functions.Function1<? super M,Boolean> predicate) {
      this.lock = lock;
      this.logger = parentLogger.child("sub");
      // mapCapacity(1) sizes the map for the single initial entry.
      LinkedHashMap<Deployment,kotlin.jvm.functions.Function1<FlowContext,Boolean>> map = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(1));
      kotlin.collections.MapsKt.putAll(map, new kotlin.Pair[]{new kotlin.Pair<>(deployment, predicate)});
      this.subscribers = map;
      this.listener = new StoreListener(parentLogger);
   }

   // Reacts to model changes of the store and keeps the latest context that no subscriber accepted.
   final class StoreListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
      private final RichLogger parentLogger;

      StoreListener(RichLogger parentLogger) {
         super(1);
         this.parentLogger = parentLogger;
      }

      @Override
      public final Object invoke(Object object) {
         Context2 model = (Context2) object;
         // The volatile store is read once so the check and all later uses see the same instance;
         // changes arriving before onStart or after onFail are dropped.
         ManagedEntity<M,A> store = BraviLinProducer.this.store;
         if (store != null) {
            BraviLinProducer<M,A> producer = BraviLinProducer.this;
            RichLogger logger = parentLogger;
            int version = model.getVersion();
            if (version != producer.lastVersion) {
               ArrayList<kotlin.jvm.functions.Function1<FlowContext,Boolean>> predicates;
               synchronized (producer.lock) {
                  // Predicates are copied under the lock and run outside it, so a subscribe or
                  // unsubscribe during the loop does not change this pass.
                  predicates = new ArrayList<>(producer.subscribers.values());
               }
               FlowContext context = model.getFlowContext();
               int level;
               // Level 5 when there is no APP subscription and the store's tier is not local,
               // otherwise level 3; hasSubscription takes the lock on its own.
               if (!producer.hasSubscription(Deployment.APP) && !store.tier.getLocal()) {
                  level = 5;
               } else {
                  level = 3;
               }
               boolean unmatched = true;
               // The message is only formatted when the level is loggable; a LogEntry goes through
               // logRecord and any other non-null result through logValue.
               if (logger != null && logger.isLoggable(level)) {
                  LogMessage message = logger.formatMessage(new Object[]{context, producer},
                          "__748025528A413A8E4847222AE953C4AA__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__2D018A3188D2090F83E21F4657FA1963__");
                  if (message instanceof LogEntry) {
                     logger.logRecord(level, message, logger.getPrefix());
                  } else if (message != null) {
                     logger.logValue(level, message, logger.getPrefix());
                  }
               }
               // Stops at the first predicate that accepts; with no subscribers the context stays
               // unmatched.
               for (kotlin.jvm.functions.Function1<FlowContext,Boolean> predicate : predicates) {
                  if ((Boolean) predicate.invoke(context)) {
                     unmatched = false;
                     break;
                  }
               }
               // An unmatched context overwrites any older pending one, so only the newest is kept
               // for replay.
               if (unmatched) {
                  synchronized (producer.lock) {
                     producer.pendingState = context;
                  }
               }
               // Updated whether or not a predicate matched, so the same version is never tested
               // twice in a row.
               producer.lastVersion = version;
               // A final model state hands the store to its own onFinal after the predicates have
               // run.
               if (model.getState().getFinal()) {
                  store.onFinal(store);
               }
            }
         }
         return kotlin.Unit.INSTANCE;
      }
   }

   @Override
   public final ManagedEntity<M,A> getParent() {
      return this.store;
   }

   @Override
   public final boolean handleEvent(Deployment deployment, Object event) {
      ManagedEntity<M,A> store = this.store;
      // Delegates to the attached store; returns false while detached.
      return store != null ? store.handleEvent(deployment, event) : false;
   }

   /**
    * True only while a store is attached and the deployment has a predicate.
    */
   public final boolean hasSubscription(Deployment deployment) {
      synchronized (this.lock) {
         return this.store != null && this.subscribers.containsKey(deployment);
      }
   }

   /**
    * Returns whether the map is empty after removal, not whether anything was removed; removing an
    * absent deployment still reports emptiness.
    */
   public final boolean unsubscribe(Deployment deployment) {
      Object lock = this.lock;
      synchronized (lock) {
         boolean removed = this.subscribers.remove(deployment) != null;
         RichLogger richLogger = this.logger;
         // Logs at level 4 only when an entry was actually removed.
         if (richLogger != null && removed && richLogger.isLoggable(4)) {
            LogMessage message = richLogger.formatMessage(new Object[]{deployment, this}, "__0EA34DBFB28045EA56C9F17C57A528887A3472538D71FF0DDB7DB51D8F31D906__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
            if (message instanceof LogEntry) {
               richLogger.logRecord(4, message, richLogger.getPrefix());
            } else {
               if (message != null) {
                  richLogger.logValue(4, message, richLogger.getPrefix());
               }
            }
         }
         return this.subscribers.isEmpty();
      }
   }

   /**
    * Stores the task, cast to ManagedEntity, as the store and subscribes the listener to the Store
    * from its lazyHandler. The listener ignores changes until this has run.
    */
   @Override
   public final void onStart(Task2<?,A> task, Deployment deployment) {
      ((Store) (this.store = (ManagedEntity) task).lazyHandler.getValue()).subscribe(listener);
   }

   @Override
   public final void onFail(Task2<?,A> task, Deployment deployment, Object reason) {
      // Only a failure of the attached store detaches the listener and logs; any other task still
      // falls through to the reset below.
      if (Intrinsics.areEqual(task, this.store)) {
         // isFinal is read before the listener is detached. It selects level 4 and an empty prefix
         // for a final state, and level 5 and the "non-" prefix otherwise.
         boolean isFinal = ((Context2) task.getModel()).getState().getFinal();
         ManagedEntity<M,A> store = this.store;
         if (store != null) {
            Store value = (Store) store.lazyHandler.getValue();
            if (value != null) {
               value.unsubscribe(listener);
            }
         }
         // The session is cleared and the failure logged only when the task has a dispatch
         // context.
         if (task.getDispatchContext() != null) {
            ManagedEntity<M,A> currentStore = this.store;
            if (currentStore != null) {
               currentStore.session = null;
            }
            RichLogger logger = this.logger;
            int level;
            if (isFinal) {
               level = 4;
            } else {
               level = 5;
            }
            if (logger != null && logger.isLoggable(level)) {
               LogMessage message = logger.formatMessage(new Object[]{deployment, isFinal ? "" : "non-", task.getPolicy(), reason == null ? "no reason" : reason, this,
                       task.getIdFor(deployment)},
                       "__5E606F38FE3DC0C76E88E8F18A9531AB6FBF9EAE04EF3F2D60434D184BCB8CDA__%s__8FBF03459AE1BDBA79B65A3BA637C668__%s__7C983121C01BC25F54667E3672AE22D6__%s__A0F5863ABC1429C9DB5C03E11968A9F0__%s__CF1EDD21342EAA7BB31AB638026BF72F__%s__4834E3632738515AE2FFB4EE06E5F91C__%s");
               if (message instanceof LogEntry) {
                  logger.logRecord(level, message, logger.getPrefix());
               } else if (message != null) {
                  logger.logValue(level, message, logger.getPrefix());
               }
            }
         }
      }
      // Runs for every failure: the producer is detached and loses its pending context and all its
      // subscribers.
      store = null;
      synchronized (lock) {
         pendingState = null;
         subscribers.clear();
      }
   }

   /**
    * A repeated deployment keeps its old predicate and adds the new one through OrPredicate. The
    * pending context is taken under the lock, tested outside it, and put back if rejected and no
    * newer context was stored meanwhile.
    */
   public final void subscribe(Deployment deployment, kotlin.jvm.functions.Function1 predicate) {
      Object lock = this.lock;
      FlowContext pendingState;
      synchronized (lock) {
         // With p1 already stored for X, subscribe(X, p2) stores OrPredicate(p1, p2), and the
         // replay below tests that combined predicate.
         kotlin.jvm.functions.Function1<FlowContext,Boolean> existing = subscribers.get(deployment);
         if (existing != null) {
            predicate = new OrPredicate(existing, predicate);
         }
         subscribers.put(deployment, predicate);
         pendingState = this.pendingState;
         this.pendingState = null;
      }
      if (pendingState != null) {
         // The predicate runs outside the lock, so a slow predicate does not block the listener or
         // other callers.
         boolean accepted = (Boolean) predicate.invoke(pendingState);
         if (!accepted) {
            Object lock2 = this.lock;
            synchronized (lock2) {
               if (this.pendingState == null) {
                  this.pendingState = pendingState;
               }
            }
         }
      }
   }

   @Override
   public final String toString() {
      // Arguments are the store's entity name (null when detached), the subscriber count, and
      // whether APP and SDK are subscribed.
      Object[] args = new Object[4];
      ManagedEntity<M,A> store = this.store;
      args[0] = store != null ? store.entityName : null;
      args[1] = this.subscribers.size();
      Deployment app = Deployment.APP;
      args[2] = hasSubscription(app);
      args[3] = hasSubscription(Deployment.SDK);
      ManagedEntity<M,A> tierStore = this.store;
      // The deployment is APP only when the store's tier is REMOTE and null otherwise. The flag
      // passed to describeWithArgs is true when detached or when the store is not eligible for
      // that deployment.
      Deployment deployment = (tierStore != null ? tierStore.tier : null) == Tier.REMOTE ? app : null;
      ManagedEntity<M,A> eligibleStore = this.store;
      return FontUtils.describeWithArgs(this, args, !(eligibleStore != null && eligibleStore.isEligible(deployment)));
   }

   @Override
   public final void finalize() {
      // Logs at level 2 when the producer is finalized; nothing is released here.
      RichLogger richLogger = this.logger;
      if (richLogger != null && richLogger.isLoggable(2)) {
         LogMessage message = richLogger.formatMessage(new Object[]{this}, "__907A343BAC9B0D462D7134EC2F04F9B191AC6400EEAA679E5375179935EBEA04__%s");
         if (message instanceof LogEntry) {
            richLogger.logRecord(2, message, richLogger.getPrefix());
         } else {
            if (message != null) {
               richLogger.logValue(2, message, richLogger.getPrefix());
            }
         }
      }
   }
}
