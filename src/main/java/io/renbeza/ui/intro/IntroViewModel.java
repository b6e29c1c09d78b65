package io.renbeza.ui.intro;

import androidx.lifecycle.ViewModel;

import transaction2.Client2;

import device.MachineImpl;

import kotlin.jvm.internal.Intrinsics;

import payment.flow.Machine;

import app.common.ProcessController;

import sdk.Client2Impl;

/**
 * Holds what IntroActivity reads to route: login state, configuration state, and the onboarding
 * and instruction completion flags.
 */
public final class IntroViewModel extends ViewModel {
    public final Machine settings;

    public final Client2 session;

    public final ProcessController storage;

    public IntroViewModel(MachineImpl settings, Client2Impl session, ProcessController storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.settings = settings;
        this.session = session;
        this.storage = storage;
    }
}
