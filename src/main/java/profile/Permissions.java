package profile;

/** What the merchant profile allows the terminal: the app switch, the cloud switch and deep links. */
public final class Permissions {
    public final boolean appSwitch;
    public final boolean cloudSwitch;
    public final boolean deepLink;

    public Permissions(boolean appSwitch, boolean cloudSwitch, boolean deepLink) {
        this.appSwitch = appSwitch;
        this.cloudSwitch = cloudSwitch;
        this.deepLink = deepLink;
    }

    @Override
    public String toString() {
        return "Permissions(appSwitch=" + appSwitch + ", cloudSwitch=" + cloudSwitch + ", deepLink=" + deepLink + ")";
    }
}
