package visibility;

import uh.e1_2;
import uh.f1_2;

/**
 * Overrides only b() and c(); like the other two, c() returns e1_2.g_2.c.
 */
public final class ProtectedStaticVisibility extends f1_2 {
  public static final ProtectedStaticVisibility INSTANCE = new ProtectedStaticVisibility();

  public ProtectedStaticVisibility() {
    super("protected_static", true);
  }

  @Override
  public final String b() {
    return "protected/*protected static*/";
  }

  @Override
  public final f1_2 c() {
    return e1_2.g_2.c;
  }
}
