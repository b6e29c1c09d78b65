/*
 * The constant coefficients AspectRatioModel uses when width over height is 1.4 or more, or NaN.
 */
package ratio.curve;

public final class LargeRatioCoefficients implements CoefficientSet {

    @Override
    public final float getCoefficientB() {
        return 0.093f;
    }

    @Override
    public final float getCoefficientC() {
        return -0.115f;
    }

    @Override
    public final float getCoefficientD() {
        return 0.35f;
    }

    @Override
    public final float getCoefficientE() {
        return 1.46f;
    }
}
