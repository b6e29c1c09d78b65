/*
 * Defines a singleton visibility named "package". Its display name presents it as public, and it
 * normalizes to protected.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class PackageVisibility extends Visibility {
  public static final PackageVisibility INSTANCE = new PackageVisibility();

  public PackageVisibility() {
    // It passes false here, unlike the two protected variants in this package, which pass true.
    super("package", false);
  }

  /**
   * Returns 0 for itself, 1 against Visibilities.Private.INSTANCE or Visibilities.PrivateToThis.INSTANCE, and -1 otherwise; it never returns
   * null.
   */
  @Override
  public final Integer compareTo(Visibility visibility) {
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    int result = 0;
    // The zero case is decided by identity, not by equals.
    if (this == visibility) {
      return result;
    }
    Visibilities registry = Visibilities.INSTANCE;
    if (visibility == Visibilities.Private.INSTANCE || visibility == Visibilities.PrivateToThis.INSTANCE) {
      result = 1;
    }
    // Any other visibility, including public or protected, ranks above this one and gives -1.
    if (result != 0) {
      result = 1;
    } else {
      result = -1;
    }
    return result;
  }

  @Override
  public final String getInternalDisplayName() {
    return "public/*package*/";
  }

  @Override
  public final Visibility normalize() {
    // Code that works on normalized visibilities therefore treats package visibility as protected.
    return Visibilities.Protected.INSTANCE;
  }
}
