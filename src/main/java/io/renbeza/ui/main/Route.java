/*
 * Pairs a MainScreen with optional extra data: BlankRoute always targets MainScreen.EmptyScreen,
 * and TitledRoute carries a caller-given title and screen.
 */
package io.renbeza.ui.main;

public abstract class Route {
  public final MainScreen screen;

  public static final class BlankRoute extends Route {
    public BlankRoute() {
      super(MainScreen.EmptyScreen.INSTANCE);
    }
  }

  public static final class TitledRoute extends Route {
    public final String title;

    public TitledRoute(String str, MainScreen mainScreen) {
      super(mainScreen);
      this.title = str;
    }
  }

  public Route(MainScreen mainScreen) {
    this.screen = mainScreen;
  }
}
