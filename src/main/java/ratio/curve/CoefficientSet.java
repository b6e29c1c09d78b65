/*
 * Four float coefficients, B to E, that AspectRatioModel picks by aspect ratio.
 */
package ratio.curve;

public interface CoefficientSet {
    float getCoefficientB();
    float getCoefficientC();
    float getCoefficientD();
    float getCoefficientE();
}
