package logbridge;

/**
 * The app's logger as the native libraries see it: the kernel wrapper (as an {@link nfc.Logger})
 * and the SAM client (as an {@link io.renbeza.sam.Logger}) pass their native log lines to it.
 */
public interface AppLogger extends nfc.Logger, io.renbeza.sam.Logger {
}
