/*
 * Keeps a width and height and, at construction, picks a coefficient set by their ratio: at most
 * 0.8 small, under 1.4 medium, anything else, NaN included, large.
 */
package ratio.curve;

import coefficients.MediumRatioCoefficients;

public final class AspectRatioModel {
    public final float width;
    public final float height;
    public final CoefficientSet coefficients;

    public AspectRatioModel(float width, float height) {
        this.width = width;
        this.height = height;
        double ratio = width / height;
        if (ratio <= 0.8) {
            this.coefficients = new SmallRatioCoefficients();
        } else if (ratio < 1.4) {
            this.coefficients = new MediumRatioCoefficients();
        } else {
            this.coefficients = new LargeRatioCoefficients();
        }
    }
}
