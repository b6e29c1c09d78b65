package visibility;

import eh.j_2;

import uh.e1_2;
import uh.f1_2;

public final class ProtectedAndPackageVisibility extends f1_2 {
  public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();

  public ProtectedAndPackageVisibility() {
    // Unlike PackageVisibility, this passes true as the second constructor argument.
    super("protected_and_package", true);
  }

  /**
   * Returns 0 for an equal visibility, null against e1_2.b_2.c, 1 against e1_2.e_2.c or
   * e1_2.f_2.c, and -1 otherwise.
   */
  @Override
  public final Integer a(f1_2 visibility) {
    j_2.g(visibility, "visibility");
    int matches = 0;
    if (j_2.b(this, visibility)) {
      return 0;
    }
    if (visibility == e1_2.b_2.c) {
      return null;
    }
    vg.b_2 registry = e1_2.a;
    if (visibility == e1_2.e_2.c || visibility == e1_2.f_2.c) {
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
  public final f1_2 c() {
    return e1_2.g_2.c;
  }
}
