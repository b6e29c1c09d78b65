package app.ui.feedback;

import androidx.appcompat.widget.o_2;
import androidx.compose.material3.k0_2;
import androidx.compose.material3.r0_2;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import b2.Density;
import b2.LayoutDirection;

import dh.Function2;
import dh.Function3;

import e0.Applier;
import e0.Composer;
import e0.SkippableUpdater;
import e0.f0_2;
import e0.f3_2;
import e0.o1_2;

import eh.Intrinsics;
import eh.Lambda;

import h1.MeasurePolicy;

import io.renbeza.ui.common.R;

import j1.ComposeUiNode;
import j1.z_2$a;

import l0.ComposableLambda;
import l0.ComposableLambdaKt;

import p0.Alignment;
import p0.Modifier;

import q.AnimatedVisibilityScope;
import q.m0_2;

import tg.Unit;

import app.layout2.Arrangement;
import app.layout2.e1_2;
import app.layout2.g1_2;
import app.layout2.k1_2;

/**
 * Holds composable lambdas built once when the class loads and shared by every caller.
 */
public final class ComposableSingletons {

    public static ComposableLambda animatedVisibilityLambda;

    public static ComposableLambda cancelButtonLambda;

    public static ComposableLambda emptyContentLambda;

    public static ComposableLambda placeholderLambda;

    static {
        // The numeric keys must stay fixed and distinct per lambda; the last two lambdas are built
        // but not stored in a field.
        animatedVisibilityLambda = ComposableLambdaKt.c(2024702026, AnimatedVisibilityContent.INSTANCE, false);
        placeholderLambda = ComposableLambdaKt.c(213089399, PlaceholderContent.INSTANCE, false);
        emptyContentLambda = ComposableLambdaKt.c(1870128654, SpacerContent.INSTANCE, false);
        cancelButtonLambda = ComposableLambdaKt.c(134048963, CancelIconButton.INSTANCE, false);
        ComposableLambdaKt.c(1645448172, ProceedButton.INSTANCE, false);
        ComposableLambdaKt.c(319483884, ProceedTextButton.INSTANCE, false);
    }

    public static final class AnimatedVisibilityContent extends Lambda implements Function3 {

        public static final AnimatedVisibilityContent INSTANCE = new AnimatedVisibilityContent();

        public AnimatedVisibilityContent() {
            super(3);
        }

        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            this.invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(AnimatedVisibilityScope scope, Composer composer, int changed) {
            // A null scope throws NullPointerException before anything is composed.
            Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
            composer.e(693286680);
            Modifier.Companion modifier = Modifier.Companion.a;
            MeasurePolicy measurePolicy = e1_2.a(Arrangement.a, Alignment.Companion.f, composer);
            composer.e(-1323940314);
            // The density, layout direction and view configuration are read here and handed to the
            // node further down.
            Density density = (Density) composer.t(CompositionLocalsKt.e_4);
            LayoutDirection layoutDirection = (LayoutDirection) composer.t(CompositionLocalsKt.k_4);
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.t(CompositionLocalsKt.p_3);
            z_2$a constructor = ComposeUiNode.Companion.b_4;
            ComposableLambda content = h1.q_2.b(modifier);
            // Composition never continues without an Applier; throw null raises
            // NullPointerException if the call before it returns.
            if (!(composer.s() instanceof Applier)) {
                m0_2.q();
                throw null;
            }
            composer.p();
            // The constructor is used only on the branch where composer.k() is true.
            if (composer.k()) {
                composer.C(constructor);
            } else {
                composer.x();
            }
            composer.r();
            // Each value read above is paired with its own ComposeUiNode companion member; the
            // four writes must run before the content is invoked.
            f3_2.D(composer, measurePolicy, ComposeUiNode.Companion.e_4);
            f3_2.D(composer, density, ComposeUiNode.Companion.d_4);
            f3_2.D(composer, layoutDirection, ComposeUiNode.Companion.f);
            f3_2.D(composer, viewConfiguration, ComposeUiNode.Companion.g);
            composer.g();
            content.invoke(new SkippableUpdater<>(composer), composer, 0);
            // The calls on composer from here to the end balance the ones opened above; adding or
            // removing one breaks that balance.
            composer.e(2058660585);
            o_2.d(k1_2.g(modifier, 16), composer, 6);
            r0_2.a(k1_2.f(modifier, 24), 0L, 2, 0L, 0, composer, 390, 26);
            composer.E();
            composer.F();
            composer.E();
            composer.E();
        }
    }

    public static final class PlaceholderContent extends Lambda implements Function3 {

        public static final PlaceholderContent INSTANCE = new PlaceholderContent();

        public PlaceholderContent() {
            super(3);
        }

        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            this.invoke((g1_2) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(g1_2 scope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(scope, "$this$null");
            // 0x51 is 81. Skipping needs the masked bits to equal 16 and composer.q() to be true:
            // changed 0x10 gives 16, changed 0x11 gives 17 and is not skipped.
            int changedBits = changed & 0x51;
            boolean skip = true;
            if (changedBits != 16 || !composer.q()) {
                skip = false;
            }

            if (!skip) {
                // The non-skip path only reads f0_2.a, so this content draws nothing.
                o1_2 ignored = f0_2.a;
            } else {
                composer.u();
            }
        }
    }

    public static final class SpacerContent extends Lambda implements Function3 {

        public static final SpacerContent INSTANCE = new SpacerContent();

        public SpacerContent() {
            super(3);
        }

        @Override
        public final Object invoke(Object scope, Object composer, Object changed) {
            this.invoke((g1_2) scope, (Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(g1_2 scope, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(scope, "$this$null");
            // Same mask as PlaceholderContent; both render nothing.
            int changedBits = changed & 0x51;
            boolean skip = true;
            if (changedBits != 16 || !composer.q()) {
                skip = false;
            }

            if (!skip) {
                o1_2 ignored = f0_2.a;
            } else {
                composer.u();
            }
        }
    }

    public static final class CancelIconButton extends Lambda implements Function2 {

        public static final CancelIconButton INSTANCE = new CancelIconButton();

        public CancelIconButton() {
            super(2);
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            this.invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            // 11 is 0b1011. changed 2 gives 2 and may skip; changed 3 gives 3 and always composes.
            if ((changed & 11) == 2 && composer.q()) {
                composer.u();
            } else {
                // Uses the arrow-left drawable with the cancel label string.
                k0_2.b(m1.d_2.b(R.drawable.ic_arrow_left, composer),
                        o_2.u(R.string.common_cancel_label, composer), null, 0L, composer, 0, 12);
            }
        }
    }

    public static final class ProceedButton extends Lambda implements Function2 {

        public static final ProceedButton INSTANCE = new ProceedButton();

        public ProceedButton() {
            super(2);
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            this.invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            if ((changed & 11) == 2 && composer.q()) {
                composer.u();
            } else {
                String label = o_2.u(R.string.common_proceed_label, composer);
                // EmptyAction returns Unit and does nothing when invoked, so this button has no
                // action of its own.
                StatusScreensKt.ActionButton(EmptyAction.INSTANCE, label, null, false, composer, 3078, 4);
            }
        }
    }

    public static final class ProceedTextButton extends Lambda implements Function2 {

        public static final ProceedTextButton INSTANCE = new ProceedTextButton();

        public ProceedTextButton() {
            super(2);
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            this.invoke((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
            if ((changed & 11) == 2 && composer.q()) {
                composer.u();
            } else {
                String label = o_2.u(R.string.common_proceed_label, composer);
                // EmptyCallback likewise does nothing, so this text button has no action of its
                // own.
                StatusScreensKt.TextActionButton(EmptyCallback.INSTANCE, label, null, false, null, 0L, composer, 6, 60);
            }
        }
    }
}
