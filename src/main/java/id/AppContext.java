package id;

import android.app.Activity;

import io.renbeza.app.RenbezaApplication;
import app.payment2.MerchantAccount;
import app.flow.FlowListener;
import org.jetbrains.annotations.NotNull;
import qe.PinPadStyle;

public interface AppContext {

    @NotNull
    RenbezaApplication getApplication();

    @NotNull
    MerchantAccount getSettings();

    @NotNull
    DeviceIdentity getDeviceInfo();

    default FlowListener getPrinterFactory() {
        return null;
    }

    /** The flow listener the app registered, as getPrinterFactory gives it. */
    default FlowListener getFlowListener() {
        return getPrinterFactory();
    }

    /**
     * The app-switch configuration: the listener the POS app gets the flow's events through, or
     * null when the app switch is not configured.
     */
    default FlowListener getSwitchConfig() {
        return getFlowListener();
    }

    /**
     * The cloud-switch configuration: the listener pending (cloud) transaction requests are run
     * through, or null when the cloud switch is not configured.
     */
    default FlowListener getCloudSwitch() {
        return getFlowListener();
    }

    /** The merchant account the app identifies itself with, as the login flows are keyed. */
    default MerchantAccount getId() {
        return getSettings();
    }

    /**
     * The handler of requests from outside the app (POS apps, deep links, cloud switch): the flow
     * listener the app registered, as getFlowListener gives it; null when there is none.
     */
    default FlowListener getHandler() {
        return getFlowListener();
    }

    /**
     * The handler configured for requests from outside the app, as the intent router checks it
     * (null: the deep link or cloud switch is not configured): getHandler.
     */
    default FlowListener getConfig() {
        return getHandler();
    }

    default PinPadStyle createAuthDialog(Activity activity, String text) {
        return null;
    }

    default boolean isRestricted() {
        return false;
    }

    default boolean hasNfc() {
        return false;
    }

    /** Whether staging endpoints may be used (ApiEndpoint.isStaging). */
    boolean isEnabled();

}
