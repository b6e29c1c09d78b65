/*
 * Handles each step of the config transaction flow: Verdict and Indexed steps are checked against
 * a fixed outcome, while any other step is pushed into the view model's state. The return value
 * tells the caller whether the step was handled.
 */
package ui.config;

import flow.FlowEventsKt;
import app.font.FontUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

import io.renbeza.ui.config.ConfigViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import transaction2.Outcome;
import transaction2.Transaction2;

public final class ConfigFlowReducer extends Lambda implements Function1 {
    public final ConfigViewModel viewModel;

    public ConfigFlowReducer(ConfigViewModel configViewModel) {
        super(1);
        this.viewModel = configViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Transaction2 model = (Transaction2) obj;
        Intrinsics.checkNotNullParameter(model, "model");
        // Verdict is tested first, so a model at Verdict never reaches the Indexed test.
        boolean atVerdict = model.isAt(Reflection.getOrCreateKotlinClass(Outcome.Verdict.class));
        boolean handled = true;
        Outcome outcome;
        if (atVerdict) {
            outcome = new Outcome.Verdict(null, true);
            // The result of the privilege check becomes the return value of this call.
            handled = FlowEventsKt.containsPrivilege(model, outcome);
        } else if (!model.isAt(Reflection.getOrCreateKotlinClass(Outcome.Indexed.class))) {
            // any other step only updates the flow model shown by the view state
            MutableStateFlow state = this.viewModel.state;
            // Mask 6 sets bits 2 and 4, so storesResult and isLoading are kept and only the flow
            // model is replaced by this step's model.
            state.setValue(ConfigViewState.copy$default((ConfigViewState) state.getValue(), model, null, false, 6));
        } else {
            outcome = new Outcome.Indexed(0);
            handled = FlowEventsKt.containsPrivilege(model, outcome);
        }
        // The plain update branch leaves handled at true.
        return handled;
    }
}
