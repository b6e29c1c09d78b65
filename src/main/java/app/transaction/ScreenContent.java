/*
 * Function2 that stores the arguments of an AmountSection call and replays that call when it is
 * invoked with a composer. It passes the stored modifier, payment type, title, terminal and
 * descriptor list, together with its saved changed and default flags.
 */
package app.transaction;

import app.callback.PaymentType;
import app.payment2.Descriptor;
import app.payment2.Terminal;

import java.util.List;





public final class ScreenContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final Terminal config;
    public final int defaultFlags;
    public final List<Descriptor> items;
    public final androidx.compose.ui.Modifier modifier;
    public final PaymentType state;
    public final String title;

    public ScreenContent(androidx.compose.ui.Modifier modifier, PaymentType paymentType, String s, Terminal terminal, List<? extends Descriptor> list, int n, int n2) {
        super(2);
        this.modifier = modifier;
        this.state = paymentType;
        this.title = s;

        this.config = terminal;
        // The caller's list is stored itself through an unchecked cast, so later changes the
        // caller makes to it show up here.
        this.items = (List<Descriptor>) list;
        this.changedFlags = n;
        this.defaultFlags = n2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        this.invoke((androidx.compose.runtime.Composer) o, ((Number) o2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(final androidx.compose.runtime.Composer composer, final int i) {
        // Bit 0x1 is set on the stored changed flags before updateChangedFlags, so a stored 0x6 is
        // passed as updateChangedFlags(0x7). The incoming int i is not used.
        TransactionScreenKt.AmountSection(this.modifier, this.state, this.title, this.config, this.items, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), this.defaultFlags);
    }
}
