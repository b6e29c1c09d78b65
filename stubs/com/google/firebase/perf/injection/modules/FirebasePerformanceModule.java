// Stand-in for the providers of com.google.firebase.perf.injection.modules.FirebasePerformanceModule
// (firebase-perf, not served by the registry; its R8 build merged the seven provider factories into
// one class): a provider of one dependency of FirebasePerformance.
package com.google.firebase.perf.injection.modules;

@SuppressWarnings("rawtypes")
public class FirebasePerformanceModule implements javax.inject.Provider {

    private final Object value;

    public FirebasePerformanceModule(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
