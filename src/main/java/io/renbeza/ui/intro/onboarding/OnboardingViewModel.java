/*
 * View model for the onboarding screen. It only keeps the process controller given to it and
 * rejects null when constructed.
 */
package io.renbeza.ui.intro.onboarding;

import androidx.lifecycle.ViewModel;

import app.common.ProcessController;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingViewModel extends ViewModel {

    public final ProcessController storage;

    public OnboardingViewModel(ProcessController storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
    }
}
