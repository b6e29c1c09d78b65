// Stand-in for com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
// (firebase-crashlytics), which no registry here serves: where Crashlytics registers the handler
// that receives breadcrumb events (app.crash.BreadcrumbRegistrar is the disabled source).
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
