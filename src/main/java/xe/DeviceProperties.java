package xe;

/**
 * What the app knows of the device it runs on: whether it is a tablet (R.bool.isTablet), which
 * picks the tablet or mobile variant of each screen.
 */
public final class DeviceProperties {
    public final boolean isTablet;

    public DeviceProperties(boolean isTablet) {
        this.isTablet = isTablet;
    }

    @Override
    public final String toString() {
        return "DeviceProperties(isTablet=" + isTablet + ")";
    }
}
