package app.pinpad;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.flow.FlowListener;
import app.payment2.Deployment;
import app.payment2.MerchantAccount;
import id.AppContext;
import id.DeviceIdentity;
import io.renbeza.app.RenbezaApplication;

/**
 * The options the app opens its SDK session with (provider id 0 of the application component):
 * the application, the backend environment, the flow listener that shows the app's screens for
 * the SDK's flows, and the app's own account.
 */
public final class PinPadFactory implements AppContext {
    public final Application application;
    public final DeviceIdentity environment;
    public final FlowListener flowListener;

    public PinPadFactory(Application application, DeviceIdentity environment, FlowListener flowListener) {
        this.application = application;
        this.environment = environment;
        this.flowListener = flowListener;
    }

    @Override
    public final RenbezaApplication getApplication() {
        return (RenbezaApplication) application;
    }

    /**
     * The app's account: its package as id, the environment's merchant, the hash codes of the
     * package's signing certificates as credentials, APP as the entity, the app's label.
     */
    @Override
    public final MerchantAccount getSettings() {
        PackageManager packageManager = application.getPackageManager();
        String packageName = application.getPackageName();
        int[] credentials;
        try {
            android.content.pm.Signature[] signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            credentials = new int[signatures == null ? 0 : signatures.length];
            for (int i = 0; i < credentials.length; i++) {
                credentials[i] = signatures[i].hashCode();
            }
        } catch (PackageManager.NameNotFoundException notFound) {
            credentials = new int[0];
        }
        String label = String.valueOf(application.getApplicationInfo().loadLabel(packageManager));
        return new MerchantAccount(packageName, environment.getMerchantId(), credentials, Deployment.APP, label, null);
    }

    @Override
    public final DeviceIdentity getDeviceInfo() {
        return environment;
    }

    /** The flow listener (AppContext names it getPrinterFactory). */
    @Override
    public final FlowListener getPrinterFactory() {
        return flowListener;
    }

    @Override
    public final boolean hasNfc() {
        return application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    /** Staging endpoints are allowed only in a debuggable build. */
    @Override
    public final boolean isEnabled() {
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public final String toString() {
        return "PinPadFactory(" + application.getPackageName() + ", " + environment + ")";
    }
}
