/*
 * Acts as a do-nothing analytics event logger and flow-operation provider. logEvent only writes a
 * debug note, and buildCache, buildConfig and buildLimits return null. filterCandidates returns
 * empty results, checkResponse returns false, and buildTerminal reads the handle from the
 * session's app state. The level field affects only toString.
 */
package app.logging;

import android.os.Bundle;
import android.util.Log;

import app.connect.ReadOnlyList;
import app.payment3.OperatorImpl;
import app.payment3.PropsSettings;
import app.payment3.Transaction2;
import app.font.FontUtils;
import config.flow.ExpiringConfig;
import config.flow.FlowOperations;
import config.flow.Session;
import kotlin.collections.EmptyList;

/**
 * Firebase Analytics가 없을 때 사용하는 비어 있는(no-op) 구현입니다.
 * 
 * 대부분의 연산은 null 또는 빈 값을 반환합니다.
 */
public final class NoopAnalytics implements com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger, FlowOperations {

    /**
     * PerfLogger's constructor creates sharedInstance on demand, with level 0.
     */
    public static NoopAnalytics sharedInstance = null;
    public static NoopAnalytics defaultInstance = null;
    public final int level;

    public NoopAnalytics() {
        this.level = 2;
    }

    public NoopAnalytics(int i) {
        this.level = i;
    }

    @Override
    public final ExpiringConfig buildCache(Session session) {
        return null;
    }

    @Override
    public final Transaction2 buildConfig(Session session) {
        return null;
    }

    @Override
    public final void logEvent(String name, Bundle bundle) {
        // Log level 3 is Log.DEBUG, so the note appears only when debug logging is enabled for the
        // "FirebaseCrashlytics" tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public final PropsSettings buildLimits(Session session) {
        return null;
    }

    @Override
    public final OperatorImpl buildTerminal(Session session) {
        // Unlike the other build methods, this one dereferences the session, so it needs
        // session.container to be non-null.
        return session.container.getAppState().getHandle();
    }

    @Override
    public final kotlin.Triple filterCandidates(Session session, ReadOnlyList.Range missing) {
        return new kotlin.Triple<>(null, EmptyList.INSTANCE, EmptyList.INSTANCE);
    }

    @Override
    public final kotlin.Pair checkResponse(Session session) {
        return new kotlin.Pair<>(null, Boolean.FALSE);
    }

    @Override
    public final String toString() {
        // Only level 5 uses FontUtils.describeWithArgs; every other level, including the default 2
        // and PerfLogger's 0, falls back to Object.toString.
        switch (this.level) {
            case 5:
                return FontUtils.describeWithArgs(this, new Object[0], false);
            default:
                return super.toString();
        }
    }
}
