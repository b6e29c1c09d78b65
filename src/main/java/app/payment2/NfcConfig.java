package app.payment2;

/**
 * Where and how the NFC antenna is shown to the card holder (app.payment3.NfcOptions): position
 * per screen rotation, alignment and side.
 */
public interface NfcConfig {
}
