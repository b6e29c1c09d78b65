package app.settings;

/**
 * The currency display setting of a LocaleFormatter: how a formatted amount names its currency,
 * 1 for the ISO code (DKK) and 2 for the locale's symbol (kr.). A formatter made without a setting
 * shows the symbol, as the locale's own currency format does.
 */
public final class Defaults {

    public static final int CODE = 1;

    public static final int SYMBOL = 2;

    /** The configured display, or null when none was given. */
    public final Integer display;

    /**
     * @param display the configured display, or null.
     * @param mask    the Kotlin default-argument mask of the callers (13 from LocaleFormatter);
     *                the one argument they pass is display.
     */
    public Defaults(Integer display, int mask) {
        this.display = display;
    }

    /** The display to use: the configured one, else the symbol. */
    public int currencyDisplay() {
        return this.display != null ? this.display : SYMBOL;
    }

    /** The configured display as sent to the backend (receipts); null leaves the choice to it. */
    public Integer resolve() {
        return this.display;
    }
}
