/*
 * A store side effect that, when started, launches a ProducerLoop coroutine. The loop reads
 * actions from the input channel, reads state through the accessor and writes to the output
 * channel. The side effect holds a per-action-class handler map and a per-action-class predicate
 * map, both taking Mode. It also holds an ErrorScope, a HandlerHost and a logger named after the
 * produce mode. A concurrent map of Deferred values keyed by arbitrary objects is built empty.
 */
package app.bravilin;

import app.flow.FlowEntity;
import app.common2.Named;
import app.core.HandlerHost;
import app.flow.FlowAction;
import app.flow2.Context2;
import app.flow2.Mode;
import app.flow2.TaskBase;
import app.font.FontUtils;
import app.handling.ErrorScope;
import app.log.RichLogger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.BroadcastChannel;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.channels.ReceiveChannel;

public final class FlowStoreImpl<M extends Context2, A extends FlowEntity> implements com.freeletics.coredux.SideEffect<M, A>, Named {
   public final ConcurrentHashMap<Object, kotlinx.coroutines.Deferred<?>> channels;
   public final Map<KClass<? extends A>, Produce<M, A>> middlewares;
   public final String name;
   public final RichLogger logger;
   public final Map<KClass<? extends A>, Function3<M, A, Mode, Boolean>> reducers;
   public final ErrorScope scope;
   public final HandlerHost dispatcherScope;
   public final TaskBase<M, A> store;

   @Override
   public final Job start(CoroutineScope scope, ReceiveChannel input, Function0 stateAccessor, kotlinx.coroutines.channels.Channel output) {
      // DEFAULT start schedules the loop at once, under a CoroutineName equal to the produce-mode
      // name. The returned Job belongs to the caller's scope, so cancelling that scope cancels the
      // loop.
      return kotlinx.coroutines.BuildersKt.launch(scope, new CoroutineName(this.name), kotlinx.coroutines.CoroutineStart.DEFAULT,
            new ProducerLoop(input, (FlowStoreImpl<Context2, FlowAction>) (FlowStoreImpl) this, (Function0) stateAccessor, output, null));
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final String toString() {
      // The description's only argument is the number of registered produce handlers.
      return FontUtils.describeWithArgs(this, new Object[]{this.middlewares.size()}, false);
   }

   public FlowStoreImpl(TaskBase store, LinkedHashMap reducers, LinkedHashMap middlewares, ErrorScope scope, HandlerHost dispatcherScope) {
      this.store = store;
      this.reducers = reducers;
      this.middlewares = middlewares;
      this.scope = scope;
      this.dispatcherScope = dispatcherScope;
      // The name is the same constant for every instance, so all instances share one logger name.
      this.name = ActionNames.produceAction;
      this.logger = store.getLoggerFactory().createLogger(this.name);
      this.channels = new ConcurrentHashMap<>();
   }
}
