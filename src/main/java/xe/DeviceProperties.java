package xe;

/**
 * What the app knows of the device it runs on: whether it is a tablet (R.bool.isTablet), which
 * picks the tablet or mobile variant of each screen.
 */
public final class DeviceProperties {
    public final boolean isTablet;

    /** The device's maker and model as Android reports them (Build.MANUFACTURER, Build.MODEL). */
    public final String name;
    public final String model;

    public DeviceProperties(boolean isTablet) {
        this.isTablet = isTablet;
        this.name = android.os.Build.MANUFACTURER;
        this.model = android.os.Build.MODEL;
    }

    @Override
    public final String toString() {
        return "DeviceProperties(isTablet=" + isTablet + ")";
    }
}
