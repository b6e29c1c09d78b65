package testing;

import android.content.Intent;

import app.core.Disposable;
import app.flow2.Context2;
import app.payment2.Deployment;
import app.sam.SamSessionApi;
import app.sam.TokenHandle;
import app.tag.Tag2;
import kotlin.coroutines.Continuation;

/**
 * Stands in for the native attestation (SAM) session, which only a device runs: it reports a
 * version and hands out no tokens.
 */
public final class FakeSam implements SamSessionApi {
    @Override public String getName() { return "sam"; }
    @Override public int getVersion() { return 1; }
    @Override public String getSamVersion() { return "1.0.0"; }
    @Override public void attach(Context2 host) { }
    @Override public Object requestToken(Tag2 requestor, Long expires, Continuation<? super TokenHandle> cont) {
        throw new UnsupportedOperationException("no attestation under test");
    }
    @Override public void onSessionOpened(Tag2 svc) { }
    @Override public boolean flush() { return true; }
    @Override public long getMaxTimeOffset() { return 0L; }
    @Override public void closeSession(Tag2 svc) { }
    @Override public void handleIntent(Deployment deployment, Intent intent) { }
    @Override public void dispose(Disposable.DisposeMode mode, Deployment deployment) { }
    @Override public boolean isEnabled() { return false; }
}
