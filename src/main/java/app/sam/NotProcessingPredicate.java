/*
 * A one-argument Kotlin predicate, shared through INSTANCE, that casts its argument to
 * TerminalState and returns Boolean true for any state other than PROCESSING.
 */
package app.sam;

import id.TerminalState;

public final class NotProcessingPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public static final NotProcessingPredicate INSTANCE = new NotProcessingPredicate();

  public NotProcessingPredicate() {
    super(1);
  }

  @Override
  public final Object invoke(Object obj) {
    TerminalState state = (TerminalState) obj;
    return state != TerminalState.PROCESSING;
  }
}
