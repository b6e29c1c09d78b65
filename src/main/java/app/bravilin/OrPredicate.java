/*
 * Combines two FlowContext predicates into one that is true when either is true. Java's
 * short-circuit || means the second predicate runs only when the first returns false. If either
 * predicate returns a null Boolean, unboxing throws NullPointerException.
 */
package app.bravilin;

import app.flow.FlowContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrPredicate extends Lambda implements Function1 {
   public final Function1<FlowContext, Boolean> second;
   public final Function1<FlowContext, Boolean> first;

   public OrPredicate(Function1<? super FlowContext, Boolean> first, Function1<? super FlowContext, Boolean> second) {
      super(1);
      this.first = (Function1<FlowContext, Boolean>) first;
      this.second = (Function1<FlowContext, Boolean>) second;
   }

   @Override
   public final Object invoke(Object value) {
      FlowContext context = (FlowContext) value;
      return this.first.invoke(context).booleanValue() || this.second.invoke(context).booleanValue();
   }
}
