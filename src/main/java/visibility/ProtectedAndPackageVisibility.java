/*
 * Defines a singleton visibility for members that are both protected and package-visible. It can
 * be compared with every visibility except internal, and it normalizes to protected.
 */
package visibility;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedAndPackageVisibility extends Visibility {
  public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();

  public ProtectedAndPackageVisibility() {
    super("protected_and_package", true);
  }

  /**
   * Returns 0 for an equal visibility, null against Visibilities.Internal.INSTANCE, 1 against Visibilities.Private.INSTANCE or
   * Visibilities.PrivateToThis.INSTANCE, and -1 otherwise.
   */
  @Override
  public final Integer compareTo(Visibility visibility) {
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    int matches = 0;
    // Equality here goes through equals via Intrinsics.areEqual, unlike the identity check in
    // PackageVisibility.
    if (Intrinsics.areEqual(this, visibility)) {
      return 0;
    }
    if (visibility == Visibilities.Internal.INSTANCE) {
      // Null marks the two as incomparable, so callers must handle a null Integer instead of
      // unboxing it.
      return null;
    }
    Visibilities registry = Visibilities.INSTANCE;
    if (visibility == Visibilities.Private.INSTANCE || visibility == Visibilities.PrivateToThis.INSTANCE) {
      matches = 1;
    }
    // For example, Public or Protected gives -1, while Private gives 1.
    if (matches == 0) {
      return -1;
    }
    return 1;
  }

  @Override
  public final String getInternalDisplayName() {
    return "protected/*protected and package*/";
  }

  @Override
  public final Visibility normalize() {
    return Visibilities.Protected.INSTANCE;
  }
}
