package app.context;

import app.core.IntentHandler;
import app.payment3.Item;
import id.TitledItem;

public interface Describable extends TitledItem, IntentHandler, Item {
    /** Both TitledItem and Item declare it; the implementer gives the label. */
    @Override
    String getLabel();

    /** The session token the described client holds. */
    String getToken();

    /** The version (revision) of the client, as the login flow's failures name it. */
    app.payment3.Revision getVersion();

    /** The device's Android id, as the login flow's trace lines show it. */
    String getAndroidId();

    /** The device's hardware, as the native modules' config (SdkConfig) names it. */
    String getHardwareDescription();

    /** The full description, as toString gives it. */
    @Override
    default String getDescription() {
        return toString();
    }

    @Override
    default String getDisplayName() {
        // The implementer must also be a NameProvider, or this cast throws. A null name displays
        // as "N/A".
        String name = ((NameProvider) this).getName();
        return name == null ? "N/A" : name;
    }
}
