/*
 * Holds the state that ReduceFunction shares across calls. The reducer map is in the middlewares
 * field and the guard map is in the reducers field. It also holds the ErrorScope, a logger named
 * after the reduce mode, the latest stored model and the time of the last state change.
 */
package app.bravilin;

import app.flow.FlowEntity;
import app.common2.Named;
import app.flow.FlowAction;
import app.flow2.Context2;
import app.core.HandlerHost;
import app.flow2.Mode;
import app.flow2.TaskBase;
import app.font.FontUtils;
import app.handling.ErrorScope;
import app.log.RichLogger;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StoreContext<M extends Context2, A extends FlowEntity> implements Named {
   public final String name;
   public final Map<KClass<? extends A>, Function3<M, A, Mode, Boolean>> reducers;
   public final RichLogger logger;
   public final Map<KClass<? extends A>, Function2<M, A, M>> middlewares;
   public final TaskBase<M, A> store;
   /**
    * Milliseconds of the last state transition. It starts at construction time, and ReduceFunction
    * reads and overwrites it to work out elapsed time.
    */
   public long lastUpdate;
   public final ErrorScope scope;
   /**
    * The constructor does not set this, so it stays null until ReduceFunction stores a changed or
    * finalised model.
    */
   public M state;

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final String toString() {
      // The description includes the current model, which may be null, and the number of reducers.
      return FontUtils.describeWithArgs(this, new Object[]{this.state, this.middlewares.size()}, false);
   }

   public StoreContext(TaskBase store, LinkedHashMap reducers, LinkedHashMap middlewares, ErrorScope scope, HandlerHost dispatcherScope) {
      this.store = store;
      this.reducers = reducers;
      this.middlewares = middlewares;
      this.scope = scope;
      this.name = ActionNames.reduceAction;
      this.logger = store.getLoggerFactory().createLogger(this.name);
      this.lastUpdate = System.currentTimeMillis();
   }
}
