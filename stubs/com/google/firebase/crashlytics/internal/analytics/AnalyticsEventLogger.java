// Stand-in for com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
// (firebase-crashlytics), which no registry here serves: the sink Crashlytics hands its
// breadcrumb events to (Firebase Analytics when present).
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
