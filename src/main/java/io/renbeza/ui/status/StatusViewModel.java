package io.renbeza.ui.status;

import ak.c_2;

import app.base.BaseViewModel;
import xe.NotificationHelper;
import app.capabilities.DefaultCapabilityGroup;
import app.capability.CapabilityGroup;
import app.capability.CapabilityProvider;
import app.client.Client2Impl;

import di.l_2;

import kotlin.jvm.internal.Intrinsics;

import transaction2.Client2;

public final class StatusViewModel extends BaseViewModel<StatusViewState> {
    public final CapabilityGroup<CapabilityProvider> statusEvents;
    public final Client2 statusSource;
    public final NotificationHelper notificationHelper;

    public StatusViewModel(Client2Impl statusSource, DefaultCapabilityGroup statusEvents, NotificationHelper notificationHelper) {
        Intrinsics.checkNotNullParameter(notificationHelper, "notificationHelper");
        super(new StatusViewState(null));
        this.statusSource = statusSource;
        this.statusEvents = statusEvents;
        this.notificationHelper = notificationHelper;
        // The update job receives this instance, so it is launched last, after every field is
        // assigned; it starts once per view model, at construction.
        l_2.D(c_2.p(this), null, null, new StatusUpdateJob(this, null), 3);
    }
}
