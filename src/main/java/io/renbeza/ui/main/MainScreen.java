package io.renbeza.ui.main;

/**
 * Both implementations are stateless singletons, so compare them by identity.
 */
public interface MainScreen {
  final class DefaultScreen implements MainScreen {
    public static final DefaultScreen INSTANCE = new DefaultScreen();
  }

  final class EmptyScreen implements MainScreen {
    public static final EmptyScreen INSTANCE = new EmptyScreen();
  }
}
