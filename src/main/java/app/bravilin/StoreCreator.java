/*
 * Builds a coroutine store for a ManagedEntity when invoked. It uses the entity's HandlerHost as
 * the scope, the owner's name, the entity's initial model, and a ReduceFunction bound to the
 * entity's StoreContext, with the registry as the only side effect. It creates an unlimited action
 * channel and a broadcast channel for states. It registers a completion handler on the host's Job
 * and logs a store-created event when logging is enabled. It returns a store whose reducer
 * coroutine starts lazily.
 */
package app.bravilin;

import app.core.HandlerHost;
import app.flow.FlowAction;
import app.flow2.Context2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BroadcastChannelImpl;
import kotlinx.coroutines.channels.BroadcastChannel;
import kotlinx.coroutines.channels.ConflatedBroadcastChannel;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class StoreCreator extends Lambda implements Function0 {
   public final ManagedEntity<Context2, FlowAction> entity;

   public StoreCreator(ManagedEntity entity) {
      super(0);
      this.entity = entity;
   }

   @Override
   public final Object invoke() {
      HandlerHost host = this.entity.scope;
      String name = this.entity.owner.getName();
      Context2 init = this.entity.state;
      StoreContext<Context2, FlowAction> holder = this.entity.holder;
      // Every action the store reduces goes through this reference, and so through the entity's
      // shared StoreContext.
      ReduceFunction reduce = new ReduceFunction(holder);
      List sideEffects = kotlin.collections.CollectionsKt.listOf(this.entity.registry);
      // LAZY means the reducer coroutine is not launched here; it waits until it is first started.
      CoroutineStart launchMode = CoroutineStart.LAZY;
      // No log sinks are supplied, so the list below is sized from an empty collection and stays
      // empty.
      EmptyList logSinks = EmptyList.INSTANCE;
      // These checks throw IllegalArgumentException if the host, the name or the initial model is
      // null, before any channel is built.
      Intrinsics.checkNotNullParameter(host, "$this$createStore");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(init, "initialState");
      Intrinsics.checkNotNullParameter(launchMode, "launchMode");
      int sinkCount = CollectionsKt.collectionSizeOrDefault(logSinks, 10);
      ArrayList sinks = new ArrayList<>(sinkCount);
      com.freeletics.coredux.Logger logger = new com.freeletics.coredux.Logger(name, host, sinks);
      // A capacity of Integer.MAX_VALUE makes the action channel unbounded, so sends are never
      // held back by a full buffer.
      kotlinx.coroutines.channels.Channel actions = kotlinx.coroutines.channels.ChannelKt.Channel(Integer.MAX_VALUE, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
      // One slot per side effect plus one for the store itself.
      int capacity = sideEffects.size() + 1;
      BroadcastChannel states;
      // With the single registry side effect the capacity is 2, so the default branch builds a
      // buffered broadcast channel of size 2. The other cases handle the library's special
      // capacity constants.
      switch(capacity) {
      case -2:
         int defaultCapacity = kotlinx.coroutines.channels.Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
         states = new BroadcastChannelImpl<>(defaultCapacity);
         break;
      case -1:
         states = new ConflatedBroadcastChannel<>();
         break;
      case 0:
         throw new IllegalArgumentException("Unsupported 0 capacity for BroadcastChannel");
      case Integer.MAX_VALUE:
         throw new IllegalArgumentException("Unsupported UNLIMITED capacity for BroadcastChannel");
      default:
         states = new BroadcastChannelImpl<>(capacity);
      }

      // If the host context holds no Job, no completion handler is registered and the channels are
      // not tied to the host's lifetime.
      Job job = host.getCoroutineContext().get(Job.Key);
      if (job != null) {
         job.invokeOnCompletion(new com.freeletics.coredux.StoreCompletionHandler(logger, actions, states));
      }

      // A creation event stamped with the current time is offered only when logging is enabled.
      if (logger.loggingEnabled) {
         kotlinx.coroutines.channels.SendChannel events = logger.logsChannel;
         String storeName = logger.storeName;
         long now = System.currentTimeMillis();
         com.freeletics.coredux.LogEvent.StoreCreated created = com.freeletics.coredux.LogEvent.StoreCreated.INSTANCE;
         events.offer(new com.freeletics.coredux.LogEntry(storeName, now, created));
      }

      // The builder receives the initial model, the side effects, both channels and the reducer,
      // and it launches with the lazy mode chosen above.
      com.freeletics.coredux.ReducerCoroutineBuilder launcher = new com.freeletics.coredux.ReducerCoroutineBuilder(host, launchMode, name, logger, init, sideEffects, states, actions, reduce);
      return new com.freeletics.coredux.CoroutineStoreImpl<>(actions, launcher);
   }
}
