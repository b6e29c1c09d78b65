package visibility;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class PackageVisibility extends Visibility {
  public static final PackageVisibility INSTANCE = new PackageVisibility();

  public PackageVisibility() {
    super("package", false);
  }

  /**
   * Returns 0 for itself, 1 against Visibilities.e_2.c or Visibilities.f_2.c, and -1 otherwise; it never returns
   * null.
   */
  @Override
  public final Integer a(Visibility visibility) {
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    int result = 0;
    if (this == visibility) {
      return result;
    }
    vg.b_2 registry = Visibilities.a;
    if (visibility == Visibilities.e_2.c || visibility == Visibilities.f_2.c) {
      result = 1;
    }
    if (result != 0) {
      result = 1;
    } else {
      result = -1;
    }
    return result;
  }

  @Override
  public final String b() {
    return "public/*package*/";
  }

  @Override
  public final Visibility c() {
    return Visibilities.g_2.c;
  }
}
