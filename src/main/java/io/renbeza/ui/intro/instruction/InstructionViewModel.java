/*
 * View model for the instruction screen. It only holds the process controller passed to it and
 * rejects null at construction.
 */
package io.renbeza.ui.intro.instruction;

import androidx.lifecycle.ViewModel;

import app.common.ProcessController;

import kotlin.jvm.internal.Intrinsics;

public final class InstructionViewModel extends ViewModel {

    public final ProcessController storage;

    public InstructionViewModel(ProcessController storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
    }
}
