package ui.settings.listeners;

import android.widget.CompoundButton;

import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

/**
 * Two-argument callback bound to onTraceCheckedChanged. The descriptor string: CompoundButton and
 * boolean in, void out.
 */
public final class TraceToggleListener extends eh.i_2 implements dh.p_2 {
    public TraceToggleListener(SettingsFragment settingsFragment) {
        super(2, settingsFragment, SettingsFragment.class, "onTraceCheckedChanged", "onTraceCheckedChanged(Landroid/widget/CompoundButton;Z)V", 0);
    }

    @Override
    public final Object t0(Object obj, Object obj2) {
        CompoundButton compoundButton = (CompoundButton) obj;
        // A null second argument throws on unboxing.
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        eh.j_2.g(compoundButton, "p0");
        SettingsFragment settingsFragment = (SettingsFragment) this.b;
        int i = SettingsFragment.PLACEHOLDER_ID;
        SettingsViewModel settingsViewModel = settingsFragment.getSettingsViewModel();
        // Trace is stored first so the published state includes it.
        settingsViewModel.settings.setTrace(booleanValue);
        settingsViewModel.publishState();
        return tg.o_2.a;
    }
}
