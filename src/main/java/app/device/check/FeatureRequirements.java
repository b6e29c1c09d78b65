/*
 * A two-argument setup function that RuntimePermissions.addBasicRuntime applies to a new
 * DeviceFeatures before storing it. It registers the OpenGL ES version, touchscreen, wifi, camera,
 * microphone and NFC entries and a USB runtime entry with the given registry, and it does not read
 * the host argument.
 */
package app.device.check;

public final class FeatureRequirements extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final FeatureRequirements INSTANCE = new FeatureRequirements();

    public FeatureRequirements() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagRegistry flagRegistry = (FlagRegistry) obj;
        HostContext hostContext = (HostContext) obj2;
        // Mask 6 has the 2 bit set, so add passes false; mask 4 lacks it, so wifi keeps its true.
        FlagRegistry.add(flagRegistry, "glEsVersion", false, 6);
        FlagRegistry.add(flagRegistry, "android.hardware.touchscreen", false, 6);
        FlagRegistry.add(flagRegistry, "android.hardware.wifi", true, 4);
        flagRegistry.addSystem("android.hardware.camera", true, null);
        flagRegistry.addSystem("android.hardware.microphone", true, null);
        flagRegistry.addSystem("android.hardware.nfc", true, null);
        flagRegistry.addRuntime("USB", null);
        return kotlin.Unit.INSTANCE;
    }
}
