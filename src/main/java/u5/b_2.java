package u5;

/**
 * Shrunk library interface (no public counterpart known, see the minified map) of
 * ratio.curve.SmallRatioCoefficients: a() tells whether the object is usable, shutdown()
 * releases it.
 */
public interface b_2 {

    boolean a();

    void shutdown();
}
