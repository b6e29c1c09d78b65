// Stand-in for the version holder of the PIN pad SDK (package pin, shipped with the native "pin"
// library that io.renbeza.pin.PinManager loads), which is not in the first commit and which no
// registry here serves. The app reads only `current`, the SDK's version text, for the "pin:" entry
// of the ClientInfo label (app.context.SdkApiVersionProvider). Without the real SDK its version is
// unknown, so the stand-in holds null, which the label shows as a missing PIN version.
package pin;

public final class SdkVersions {

    /** The PIN SDK's version text; null while no PIN SDK is present. */
    public static final String current = null;

    private SdkVersions() {
    }
}
