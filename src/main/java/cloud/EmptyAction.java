package cloud;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Default onSync for SyncScreen; invoking it only returns Unit.INSTANCE.
 */
public final class EmptyAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public static final EmptyAction INSTANCE = new EmptyAction();

  public EmptyAction() {
    super(0);
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    return Unit.INSTANCE;
  }
}
