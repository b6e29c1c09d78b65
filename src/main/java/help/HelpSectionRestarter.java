package help;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.renbeza.ui.help.HelpContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Recomposes one help section: calls HelpSection again with the arguments of the last call.
 */
public final class HelpSectionRestarter extends Lambda implements Function2 {
    public final Modifier modifier;
    public final int titleRes;
    public final int textRes;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public HelpSectionRestarter(Modifier modifier, int titleRes, int textRes, Function0 onClick, int changed, int defaults) {
        super(2);
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The incoming int is read and dropped; changed gets bit 0 (force recomposition) and defaults
     * pass through unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        HelpContentKt.HelpSection(this.modifier, this.titleRes, this.textRes, this.onClick, composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
