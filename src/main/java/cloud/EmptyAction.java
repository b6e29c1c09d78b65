package cloud;

import eh.l_2;

import tg.o_2;

/**
 * Default onSync for SyncScreen; invoking it only returns o_2.a.
 */
public final class EmptyAction extends l_2 implements dh.a_2 {
  public static final EmptyAction INSTANCE = new EmptyAction();

  public EmptyAction() {
    super(0);
  }

  @Override // dh.a_2
  public final Object b() {
    return o_2.a;
  }
}
