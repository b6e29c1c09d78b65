/*
 * Carries the three dependencies that IntroActivity.routeToNextScreen queries: settings for login
 * state, session for whether configuration is done, and storage for the enabled and active checks
 * that pick onboarding or instructions.
 */
package io.renbeza.ui.intro;

import androidx.lifecycle.ViewModel;

import transaction2.Client2;

import login.flow.LoginManager;

import kotlin.jvm.internal.Intrinsics;

import payment.flow.Machine;

import app.common.ProcessController;

import config.flow.ConfigStore;

public final class IntroViewModel extends ViewModel {
    public final LoginManager settings;

    public final Client2 session;

    public final ProcessController storage;

    public IntroViewModel(LoginManager settings, ConfigStore session, ProcessController storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.settings = settings;
        this.session = session;
        this.storage = storage;
    }
}
