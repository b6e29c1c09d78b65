package app.crash;

import app.context.ClientInfo;
import app.context.SdkContextImpl;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Crash reporting of one SDK session through Crashlytics. register() tags the reports with the
 * session's client (versions, ids); flush() brings the tags up to date after the credentials
 * change and sends the reports waiting.
 */
public final class CrashReporter {
    public final SdkContextImpl owner;
    public final FirebaseCrashlytics crashlytics;

    public CrashReporter(SdkContextImpl owner, FirebaseCrashlytics crashlytics) {
        this.owner = owner;
        this.crashlytics = crashlytics;
    }

    public final void register() {
        ClientInfo client = (ClientInfo) owner.getStateOwner();
        crashlytics.setCustomKey("sdk_version", client.getSdkVersion().asString());
        crashlytics.setCustomKey("app_version", client.getAppVersion());
        update(client);
    }

    public final void flush() {
        update((ClientInfo) owner.getStateOwner());
        crashlytics.sendUnsentReports();
    }

    /** Tags the reports with the current account, which changes with the credentials. */
    private void update(ClientInfo client) {
        String account = client.getAccountId();
        crashlytics.setUserId(account == null ? "" : account);
    }

    public final void report(Throwable throwable) {
        crashlytics.recordException(throwable);
    }
}
