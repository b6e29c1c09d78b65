/*
 * Adapts an SdkContextImpl to SdkLevelProvider, handing out its logger and application.
 */
package app.context;

import android.app.Application;

import app.device.check.SdkLevelProvider;
import app.font.FontUtils;
import app.log.RichLogger;

public final class SessionContext implements SdkLevelProvider {
    public final Application application;
    public final SdkContextImpl owner;

    public SessionContext(SdkContextImpl sdkSession) {
        this.owner = sdkSession;
        // The application is read once here, so a later change to the owner's field is not seen.
        // getLogger, by contrast, asks the owner on every call.
        this.application = sdkSession.application;
    }

    @Override // app.device.check.SdkLevelProvider
    public final RichLogger getLogger() {
        return this.owner.getLogger();
    }

    @Override // app.device.check.SdkLevelProvider
    public final Application getApplication() {
        return this.application;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
