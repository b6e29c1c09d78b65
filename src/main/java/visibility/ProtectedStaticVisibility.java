package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

/**
 * Overrides only b() and c(); like the other two, c() returns Visibilities.g_2.c.
 */
public final class ProtectedStaticVisibility extends Visibility {
  public static final ProtectedStaticVisibility INSTANCE = new ProtectedStaticVisibility();

  public ProtectedStaticVisibility() {
    super("protected_static", true);
  }

  @Override
  public final String b() {
    return "protected/*protected static*/";
  }

  @Override
  public final Visibility c() {
    return Visibilities.g_2.c;
  }
}
