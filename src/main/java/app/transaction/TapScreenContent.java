/*
 * Composes the tap-to-pay screen body: a contactless animation, the amount details, a status area
 * and an optional countdown, each tagged with a layout id (CONTACTLESS, DETAILS, INSTRUCTIONS,
 * TIMER) that the constraint sets position. Two remembered states hold shared data: a text value
 * starting empty and a seconds count starting at -1. A KeyedStateUpdater wrapping both is handed
 * to TapStatus, and the countdown text and its effect appear only while seconds is above zero. The
 * animation side is derived from the reader point in the geometry.
 */
package app.transaction;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutIdKt;

import app.callback.PaymentState;
import app.callback.PaymentType;
import app.flow.FlowResult;
import app.parser.ResponseMappers;
import app.payment.ui.PaymentUtilsKt;
import app.payment2.Geometry;
import app.payment2.Terminal;
import app.payment3.TapSettings;

import compose.ComposeUtils;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import runtime.Effects;

public final class TapScreenContent extends Lambda implements Function2 {
    public final Geometry pointerState;
    public final PaymentState transaction;
    public final Terminal detailsModel;
    public final Function1<Boolean, Unit> onStateChange;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onConfirm;
    public final Function0<Unit> onRetry;
    /**
     * Caller's change bitmask; it is shifted right by 6 and parts of it are forwarded to
     * TapStatus.
     */
    public final int flags;

    public TapScreenContent(Geometry geometry, PaymentState paymentState, Terminal terminal, Function1<? super Boolean, Unit> function1, Function0<Unit> noArgFunction, Function0<Unit> noArgFunction2, Function0<Unit> noArgFunction3, int i10) {
        super(2);
        this.pointerState = geometry;
        this.transaction = paymentState;
        this.detailsModel = terminal;
        this.onStateChange = (Function1<Boolean, Unit>) function1;
        this.onCancel = noArgFunction;
        this.onConfirm = noArgFunction2;
        this.onRetry = noArgFunction3;
        this.flags = i10;
    }

    /**
     * Reads the count through Number, so any boxed integer value works; it is called several times
     * per pass rather than caching the value.
     */
    public static final int readSeconds(MutableState<Integer> state) {
        return ((Number) state.getValue()).intValue();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        app.transaction.Side side;
        Composer composer = (Composer) obj;
        // With the masked change bits equal to 2 and the composer skipping, the previous output is
        // kept and no child is composed.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier.Companion modifierCompanion = Modifier.Companion;
            composer.startReplaceableGroup(-492369756);
            Object textValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // First composition sees Composer's empty marker and stores a new state; later passes
            // get the same state object back, so its value survives recomposition.
            if (textValue == empty) {
                textValue = ComposeUtils.mutableStateOf("");
                composer.updateRememberedValue(textValue);
            }
            composer.endReplaceableGroup();
            MutableState textState = (MutableState) textValue;
            composer.startReplaceableGroup(-492369756);
            Object secondsValue = composer.rememberedValue();
            if (secondsValue == empty) {
                // -1 keeps the timer hidden, since the countdown is drawn only for values above
                // zero.
                secondsValue = ComposeUtils.mutableStateOf(-1);
                composer.updateRememberedValue(secondsValue);
            }
            composer.endReplaceableGroup();
            MutableState secondsState = (MutableState) secondsValue;
            Geometry geometry = this.pointerState;
            if (geometry != null) {
                // The geometry is cast to TapSettings; only its cardListener and readerListener
                // fields are read.
                TapSettings tapSettings = (TapSettings) geometry;
                Geometry.Side side2 = tapSettings.cardListener;
                // The reader position on the screen edge decides where the contactless animation goes.
                switch (side2 != null ? TransactionScreenKt.WhenMappings.$EnumSwitchMapping$2[side2.ordinal()] : -1) {
                    case 1:
                        Geometry.Point readerListener = tapSettings.readerListener;
                        // Checks run in the order x=0, x=1, y=0, y=1 with exact Float equality, so
                        // a reader at (0,0) gives LEFT, (0.5,1) gives BOTTOM, and (0.999,0.5)
                        // gives INSIDE. A null readerListener fails every check and ends at
                        // INSIDE.
                        if (Intrinsics.areEqual(readerListener != null ? Float.valueOf(readerListener.xCoord) : null, 0.0f)) {
                            side = Side.LEFT;
                        } else {
                            Geometry.Point readerListener2 = tapSettings.readerListener;
                            if (Intrinsics.areEqual(readerListener2 != null ? Float.valueOf(readerListener2.xCoord) : null, 1.0f)) {
                                side = Side.RIGHT;
                            } else {
                                Geometry.Point readerListener3 = tapSettings.readerListener;
                                if (Intrinsics.areEqual(readerListener3 != null ? Float.valueOf(readerListener3.yCoord) : null, 0.0f)) {
                                    side = Side.TOP;
                                } else {
                                    Geometry.Point readerListener4 = tapSettings.readerListener;
                                    if (Intrinsics.areEqual(readerListener4 != null ? Float.valueOf(readerListener4.yCoord) : null, 1.0f)) {
                                        side = Side.BOTTOM;
                                    } else {
                                        side = Side.INSIDE;
                                    }
                                }
                            }
                        }
                        break;
                    // Any other cardListener value, including null, places the animation INSIDE.
                    default:
                        side = Side.INSIDE;
                        break;
                }
            } else {
                side = null;
            }
            if (side == null) {
                // No geometry at all falls back to RIGHT rather than INSIDE.
                side = Side.RIGHT;
            }
            ContactlessAnimationKt.DrawContactless(48, 0, composer, LayoutIdKt.layoutId(modifierCompanion, "CONTACTLESS"), side);
            Modifier detailsModifier = LayoutIdKt.layoutId(modifierCompanion, "DETAILS");
            PaymentType transactionType = ResponseMappers.getTransactionType(this.transaction);
            PaymentState paymentState = this.transaction;
            String displayName = PaymentUtilsKt.getDisplayName(paymentState, paymentState.getRequestedAmount());
            Terminal detailsModel = this.detailsModel;
            LinkedHashSet entries = this.transaction.getHistory();
            // History is copied to a list in the set's iteration order, or null when no history
            // exists.
            TransactionScreenKt.AmountSection(detailsModifier, transactionType, displayName, detailsModel, entries != null ? kotlin.collections.CollectionsKt.toList(entries) : null, composer, 36870, 0);
            Modifier instructionsModifier = LayoutIdKt.layoutId(modifierCompanion, "INSTRUCTIONS");
            FlowResult flowResult = this.transaction.getStep();
            // Only a Progressing step reaches TapStatus; any other step, or null, becomes null.
            if (!(flowResult instanceof PaymentState.Snapshot.Progressing)) {
                flowResult = null;
            }
            PaymentState.Snapshot.Progressing progressing = (PaymentState.Snapshot.Progressing) flowResult;
            Function1<Boolean, Unit> function1 = this.onStateChange;
            Function0<Unit> noArgFunction = this.onCancel;
            Function0<Unit> noArgFunction2 = this.onConfirm;
            Function0<Unit> noArgFunction3 = this.onRetry;
            composer.startReplaceableGroup(511388516);
            // The updater is rebuilt only when either state object differs from the last pass or
            // nothing is stored yet; since both states are remembered, it is normally reused.
            boolean stateChanged = composer.changed(textState) | composer.changed(secondsState);
            Object updater = composer.rememberedValue();
            if (stateChanged || updater == empty) {
                updater = new KeyedStateUpdater(textState, secondsState);
                composer.updateRememberedValue(updater);
            }
            composer.endReplaceableGroup();
            Function2 function2 = (Function2) updater;
            int shiftedFlags = this.flags >> 6;
            // The stored flags, shifted and masked into four ranges, are combined with the
            // constant 70 as TapStatus's change bits.
            TransactionScreenKt.TapStatus(instructionsModifier, progressing, function1, noArgFunction, noArgFunction2, noArgFunction3, function2, composer, (shiftedFlags & 896) | 70 | (shiftedFlags & 7168) | (shiftedFlags & 57344) | (shiftedFlags & 458752), 0);
            // The countdown branch runs only for a positive count; with the initial -1 it is
            // skipped.
            if (readSeconds(secondsState) > 0) {
                Integer valueOf = Integer.valueOf(readSeconds(secondsState));
                composer.startReplaceableGroup(1157296644);
                // The Launcher is rebuilt when the seconds state object changes, and the effect is
                // keyed by the current count, so each new count value is a new key.
                boolean secondsChanged = composer.changed(secondsState);
                Object effect = composer.rememberedValue();
                if (secondsChanged || effect == empty) {
                    effect = new Launcher(secondsState, null);
                    composer.updateRememberedValue(effect);
                }
                composer.endReplaceableGroup();
                Effects.launchedEffect(valueOf, (Function2) effect, composer);
                if (readSeconds(secondsState) > 0) {
                    Modifier timerModifier = ComposeUtils.padding(LayoutIdKt.layoutId(modifierCompanion, "TIMER"), 16, 0.0f, 2);
                    // Shows the count as decimal text, for example 7 becomes "7", padded through
                    // ComposeUtils.padding and coloured with outlineVariant from the current
                    // colour scheme.
                    app.ui.compose.ComposeBridges.text(String.valueOf(readSeconds(secondsState)), timerModifier, TapScreenBridges.outlineVariant((androidx.compose.material3.ColorScheme) composer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme())), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
