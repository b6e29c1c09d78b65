package visibility;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedAndPackageVisibility extends Visibility {
  public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();

  public ProtectedAndPackageVisibility() {
    // Unlike PackageVisibility, this passes true as the second constructor argument.
    super("protected_and_package", true);
  }

  /**
   * Returns 0 for an equal visibility, null against Visibilities.b_2.c, 1 against Visibilities.e_2.c or
   * Visibilities.f_2.c, and -1 otherwise.
   */
  @Override
  public final Integer a(Visibility visibility) {
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    int matches = 0;
    if (Intrinsics.areEqual(this, visibility)) {
      return 0;
    }
    if (visibility == Visibilities.b_2.c) {
      return null;
    }
    vg.b_2 registry = Visibilities.a;
    if (visibility == Visibilities.e_2.c || visibility == Visibilities.f_2.c) {
      matches = 1;
    }
    if (matches == 0) {
      return -1;
    }
    return 1;
  }

  @Override
  public final String b() {
    return "protected/*protected and package*/";
  }

  @Override
  public final Visibility c() {
    return Visibilities.g_2.c;
  }
}
