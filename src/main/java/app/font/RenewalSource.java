package app.font;

/**
 * A flow state that may be renewing its config: the config flow's session once the SDK handed it
 * a new config while it ran (FontUtils.isPendingRenewal asks it).
 */
public interface RenewalSource {

    boolean isPendingRenewal();
}
