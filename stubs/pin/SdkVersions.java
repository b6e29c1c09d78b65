// Stand-in for the version holder of the PIN pad SDK (package pin, shipped with the native "pin"
// library that io.renbeza.pin.PinManager loads), which is not in the first commit and which no
// registry here serves. The app reads only `current`, the SDK's version text, for the "pin:" entry
// of the ClientInfo label (app.context.SdkApiVersionProvider), which needs a version (the label's
// formatVersion reads its parts). Without the real SDK its version is unknown: the stand-in reports 0.0.
package pin;

public final class SdkVersions {

    /** The PIN SDK's version text; 0.0 for the stand-in. */
    public static final String current = "0.0";

    private SdkVersions() {
    }
}
