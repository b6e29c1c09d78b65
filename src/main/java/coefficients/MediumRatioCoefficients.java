package coefficients;

import ratio.curve.CoefficientSet;
import ratio.curve.LargeRatioCoefficients;
import ratio.curve.SmallRatioCoefficients;

/**
 * Coefficients AspectRatioModel picks when width / height lies between 0.8 and 1.4: each one lies
 * midway between the set for narrower views (SmallRatioCoefficients, ratio 0.8 or less) and the
 * set for wider views (LargeRatioCoefficients, ratio 1.4 or more).
 */
public final class MediumRatioCoefficients implements CoefficientSet {
    private static final CoefficientSet NARROW = SmallRatioCoefficients.INSTANCE;
    private static final CoefficientSet WIDE = new LargeRatioCoefficients();

    @Override
    public final float getCoefficientB() {
        return (NARROW.getCoefficientB() + WIDE.getCoefficientB()) / 2;
    }

    @Override
    public final float getCoefficientC() {
        return (NARROW.getCoefficientC() + WIDE.getCoefficientC()) / 2;
    }

    @Override
    public final float getCoefficientD() {
        return (NARROW.getCoefficientD() + WIDE.getCoefficientD()) / 2;
    }

    @Override
    public final float getCoefficientE() {
        return (NARROW.getCoefficientE() + WIDE.getCoefficientE()) / 2;
    }
}
