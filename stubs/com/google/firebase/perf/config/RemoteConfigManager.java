// Stand-in for com.google.firebase.perf.config.RemoteConfigManager (firebase-perf, not served by the
// registry): the app only passes it on to FirebasePerformance, so only the type stands here.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
