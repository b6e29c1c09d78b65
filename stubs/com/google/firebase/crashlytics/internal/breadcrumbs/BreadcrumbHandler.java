// Stand-in for com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
// (firebase-crashlytics), which no registry here serves: the receiver of breadcrumb events that a
// BreadcrumbSource registers.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
