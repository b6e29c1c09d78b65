package visibility;

import eh.j_2;

import uh.e1_2;
import uh.f1_2;

public final class PackageVisibility extends f1_2 {
  public static final PackageVisibility INSTANCE = new PackageVisibility();

  public PackageVisibility() {
    super("package", false);
  }

  /**
   * Returns 0 for itself, 1 against e1_2.e_2.c or e1_2.f_2.c, and -1 otherwise; it never returns
   * null.
   */
  @Override
  public final Integer a(f1_2 visibility) {
    j_2.g(visibility, "visibility");
    int result = 0;
    if (this == visibility) {
      return result;
    }
    vg.b_2 registry = e1_2.a;
    if (visibility == e1_2.e_2.c || visibility == e1_2.f_2.c) {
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
  public final f1_2 c() {
    return e1_2.g_2.c;
  }
}
