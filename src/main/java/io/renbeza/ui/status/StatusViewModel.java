/*
 * Holds the status screen's state, starting from a StatusViewState built with null, and starts an
 * update job as soon as the view model is created.
 */
package io.renbeza.ui.status;

import androidx.lifecycle.ViewModelKt;

import base.RequestStore;
import xe.NotificationHelper;
import app.device.check.RuntimeRequirement;
import app.capability.CapabilityGroup;
import app.capability.CapabilityProvider;
import config.flow.ConfigStore;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

import transaction2.Client2;

public final class StatusViewModel extends RequestStore<StatusViewState> {
    public final CapabilityGroup<CapabilityProvider> statusEvents;
    public final Client2 statusSource;
    public final NotificationHelper notificationHelper;

    public StatusViewModel(ConfigStore statusSource, RuntimeRequirement statusEvents, NotificationHelper notificationHelper) {
        super(new StatusViewState(null));
        Intrinsics.checkNotNullParameter(notificationHelper, "notificationHelper");
        this.statusSource = statusSource;
        this.statusEvents = statusEvents;
        this.notificationHelper = notificationHelper;
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared. The
        // fields above are assigned first because the job is handed this.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StatusUpdateJob(this, null));
    }
}
