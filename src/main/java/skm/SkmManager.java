/*
 * Starts the session key manager when it is built and reports itself as the cache source named
 * "skm". The start is wrapped in a "skm_start" cache span that ends on both the success and the
 * failure path. Any failure, including being built on the main thread, is logged and leaves
 * skmSession null. Callers must therefore handle a null session.
 */
package skm;

import android.os.Looper;

import app.cache.CacheManager;
import app.cache.CacheOps;
import app.cache.CacheSource;
import app.context.SessionHost;
import kotlin.coroutines.Continuation;
import app.core.HandlerHost;
import app.core.LazyKeyName;
import app.core.SdkConfig;
import app.error.AppError;
import app.font.FontUtils;
import app.log.RichLogger;
import app.resources.Resource;

import io.renbeza.skm.SessionKeyManager;
import io.renbeza.skm.SessionKeyManagerListener;

import kotlin.Pair;

import log.Logger;

import preference.DefaultedProperty;

public final class SkmManager implements SessionKeyManagerListener, CacheSource {
    public kotlinx.coroutines.CancellableContinuation<? super Pair<SkmInfo, AppError>> continuation;
    public final SessionHost host;
    public final RichLogger preferences;
    public final RichLogger backupStorage;
    public final SessionKeyManager skmSession;
    public final String tag;
    /**
     * Built with the no-backup files directory and the negated trace setting, before the session
     * starts.
     */
    public final SdkConfig keyStore;

    /**
     * Logging uses the host logger and reporter, each tagged "skm".
     */
    public SkmManager(SessionHost sessionHost) {
        this.host = sessionHost;
        this.preferences = sessionHost.getLogger().tagged("skm");
        this.backupStorage = sessionHost.getReporter().tagged("skm");
        this.tag = "skm";
        DefaultedProperty traceEnabledSkm = sessionHost.getSettings().traceEnabledSkm;
        boolean traceEnabled = (Boolean) traceEnabledSkm.getValue();
        this.keyStore = new SdkConfig(sessionHost.getApplication().getNoBackupFilesDir().getAbsolutePath(), sessionHost.getConfig(), sessionHost.getStateOwner(), new LazyKeyName(sessionHost, null), !traceEnabled);
        SessionKeyManager session;
        try {
            // Opens the span that both exit paths below close with end.
            CacheOps.begin$default(sessionHost.getCacheManager(), this, "skm_start", 4);
            session = new SessionKeyManager(this, sessionHost.getApplication(), HandlerHost.create$default(sessionHost.getExecutors(), "skm", 2));
            try {
                // A failure here only affects the resource and does not reach the outer catch.
                Resource resource = sessionHost.getResource("skm");
                session.resource = resource;
            } catch (Throwable e) {
                // a missing resource is only reported, the session is still used
                if (backupStorage != null) {
                    ((Logger) backupStorage).logErrorWithCause(5, e, "__CAC53AE6DD7656B70BB0A132C5DB0A33F47942D890A36D3B3A6BA73D6A617711__%s",
                            new Object[]{e.toString()});
                }
            }
            this.keyStore.toJson();
            // This check runs after the session has been built, so on the main thread the built
            // session is thrown away and the failure path sets skmSession to null.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new RuntimeException("You're not allowed to call this from the UI thread.");
            }
        } catch (Throwable e) {
            // The finally block still closes the "skm_start" span even when the log call itself
            // throws.
            try {
                preferences.logFormatted(6, e,
                        "__90647B96A3C62E277DC8C32949BE2A087281774D11DB1123D9B45471AAEDB2CDA687AC29F542215FE345CFD0D007FF3F__%s",
                        this);
            } finally {
                ((CacheManager) this.host.getCacheManager()).end(this, "skm_start");
            }
            session = null;
            // The final field has to be assigned before the early return, or the constructor would
            // not compile.
            skmSession = session;
            return;
        }
        ((CacheManager) this.host.getCacheManager()).end(this, "skm_start");
        skmSession = session;
    }

    @Override
    public final String getName() {
        // Gives the same "skm" name that the span calls pass as this source.
        return this.tag;
    }

    @Override
    public final String toString() {
        return FontUtils.describeWithArgs(this, new Object[0], false);
    }
}
