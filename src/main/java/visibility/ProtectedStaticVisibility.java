/*
 * Defines a singleton visibility named "protected_static" that displays as protected and
 * normalizes to Visibilities.Protected.INSTANCE.
 */
package visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

/**
 * Overrides only b() and c(); like the other two, c() returns Visibilities.Protected.INSTANCE.
 */
public final class ProtectedStaticVisibility extends Visibility {
  public static final ProtectedStaticVisibility INSTANCE = new ProtectedStaticVisibility();

  public ProtectedStaticVisibility() {
    // This class does not override compareTo, so comparisons use the Visibility base class.
    super("protected_static", true);
  }

  @Override
  public final String getInternalDisplayName() {
    return "protected/*protected static*/";
  }

  @Override
  public final Visibility normalize() {
    return Visibilities.Protected.INSTANCE;
  }
}
