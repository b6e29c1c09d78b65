package qe;

/**
 * The PIN pad style an app gives for its auth dialog (AppContext.createAuthDialog): colors as
 * ARGB arrays (one per state), logos as RGBA bytes with their size, the button radius and the
 * fewest PIN digits accepted. PinEntryLauncher builds the PIN screen's theme from it.
 */
public final class PinPadStyle {
    public final int[] amountBackground;
    public final int[] amountForeground;
    public final int[] actionBackground;
    public final int[] actionForeground;
    public final int[] pinViewBackground;
    public final int[] pinViewForeground;
    public final int[] digitBackground;
    public final int[] buttonBackground;
    public final int[] buttonForeground;
    public final int[] cancelForeground;
    public final byte[] logoRgba;
    public final int logoWidth;
    public final int logoHeight;
    public final byte[] schemeLogoRgba;
    public final int schemeLogoWidth;
    public final int schemeLogoHeight;
    public final int[] schemeBackground;
    public final int buttonRadius;
    /** Null when the app gives none (the PIN screen's own minimum): the launcher puts it as such. */
    @androidx.annotation.Nullable
    public final Integer minimumPinDigits;

    public PinPadStyle(int[] amountBackground, int[] amountForeground, int[] actionBackground,
                       int[] actionForeground, int[] pinViewBackground, int[] pinViewForeground,
                       int[] digitBackground, int[] buttonBackground, int[] buttonForeground,
                       int[] cancelForeground, byte[] logoRgba, int logoWidth, int logoHeight,
                       byte[] schemeLogoRgba, int schemeLogoWidth, int schemeLogoHeight,
                       int[] schemeBackground, int buttonRadius, Integer minimumPinDigits) {
        this.amountBackground = amountBackground;
        this.amountForeground = amountForeground;
        this.actionBackground = actionBackground;
        this.actionForeground = actionForeground;
        this.pinViewBackground = pinViewBackground;
        this.pinViewForeground = pinViewForeground;
        this.digitBackground = digitBackground;
        this.buttonBackground = buttonBackground;
        this.buttonForeground = buttonForeground;
        this.cancelForeground = cancelForeground;
        this.logoRgba = logoRgba;
        this.logoWidth = logoWidth;
        this.logoHeight = logoHeight;
        this.schemeLogoRgba = schemeLogoRgba;
        this.schemeLogoWidth = schemeLogoWidth;
        this.schemeLogoHeight = schemeLogoHeight;
        this.schemeBackground = schemeBackground;
        this.buttonRadius = buttonRadius;
        this.minimumPinDigits = minimumPinDigits;
    }
}
