/*
 * Shows the final screen of a card payment in Jetpack Compose. transactionResult waits until the
 * payment flow reports a final state. Inside BrandTheme it maps a success or a failure to a
 * ResultUiState and passes it to animateResultSlide; for a success with an amount, statusAnimation
 * plays first while a remembered flag holds the rest back. statusAnimation chooses, per card
 * scheme, a view animation, a drawable animation, a video through videoAnimation, or an immediate
 * callback. resultCard draws a full-width bar on a Canvas, and every function builds change flags,
 * skips when nothing changed, emits otherwise, then registers a lambda that reruns it.
 */
package app.ui.transaction;

import android.content.Context;
import android.net.Uri;
import android.widget.VideoView;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import common.CardSchemes;
import app.payment.ui.AcquirerTheme;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import e0.f3_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImpl;


import failure.Failure;

import app.callback.PaymentState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function2;

import java.util.UUID;

import app.payment3.CardScheme;


import androidx.compose.animation.core.TweenSpec;

import app.result.ResultState;

import app.payment2.Descriptor;
import app.payment2.Tier;
import app.payment2.Transaction2;


import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;

import app.ui.locale.TransactionViewState;

public final class TransactionResultKt {
    /**
     * Plays a raw video resource in an AndroidView and calls onAnimationEnd through the
     * VideoView's completion listener. The changed int packs three bits per parameter from bit 1
     * upward (modifier bits 1–3, animation 4–6, callback 7–9), with bit 0 as a forced-recompose
     * flag. The blocks below fill in any slot the caller left at 0 by comparing the argument with
     * the previous composition.
     */
    public static final void videoAnimation(androidx.compose.ui.Modifier modifier, int animation, kotlin.jvm.functions.Function0<kotlin.Unit> onAnimationEnd, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1740226547);
        int dirty;
        if ((changed & 0xe) == 0) {
            // A slot value of 4 means the argument differs from last time and 2 means it is the
            // same. The caller's bits are kept, so a slot the caller already filled (for example
            // 6, static) is not compared again.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(animation) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changedInstance(onAnimationEnd) ? 256 : 128;
        }
        // Skips only when every slot has its low bit set and its top bit clear, meaning Same (2)
        // or Static (3), and bit 0 is clear. Example: modifier 2, animation 16 and callback 128
        // give 146 under the 0x2db mask, so the body is skipped and the existing view is left as
        // it is.
        if ((dirty & 0x2db) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The int is boxed so it can serve as a remember key next to the callback.
            Integer animationKey = animation;
            restartComposer.startReplaceableGroup(511388516);
            // The factory is rebuilt only when the resource id or the callback changed, or when
            // the slot is still empty on first composition. Otherwise the remembered instance is
            // reused, so AndroidView receives the same factory object.
            boolean invalid = restartComposer.changed(animationKey) | restartComposer.changed(onAnimationEnd);
            Object factory = restartComposer.rememberedValue();
            if (invalid || factory == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Creates a VideoView that plays the raw resource and reports its end
                final class VideoViewFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    public VideoViewFactory() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object argument) {
                        // Runs when AndroidView creates the view, with its Context; the resource
                        // id and the callback are captured from the enclosing call.
                        Context context = (Context) argument;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                        VideoView view = new VideoView(context);
                        int resource = animation;
                        kotlin.jvm.functions.Function0<kotlin.Unit> callback = onAnimationEnd;
                        view.setVideoURI(Uri.parse("android.resource://" + context.getPackageName() + "/" + resource));
                        // Places the video surface above the window, so it shows over Compose
                        // content drawn in the same window; setVisibility(0) is View.VISIBLE.
                        view.setZOrderOnTop(true);
                        view.setVisibility(0);
                        view.start();
                        // The listener wraps the captured callback, and this is the only path by
                        // which onAnimationEnd reaches the caller.
                        view.setOnCompletionListener(new VideoCompletionListener(callback));
                        return view;
                    }
                }
                factory = new VideoViewFactory();
                restartComposer.updateRememberedValue(factory);
            }
            restartComposer.endReplaceableGroup();
            // The factory is argument 0 of androidx.compose.ui.viewinterop.AndroidView_androidKt.a and the modifier is argument 1. Shifting by 3
            // moves the modifier's slot from bits 1–3 to bits 4–6, e.g. 4 becomes 32.
            androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView((kotlin.jvm.functions.Function1) factory, modifier, null, restartComposer, dirty << 3 & 0x70, 4);
        }
        // endRestartGroup returns a scope only when this group can be recomposed on its own. The
        // lambda registered there lets Compose rerun videoAnimation with the same arguments
        // without recomposing the caller.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            final class VideoAnimationRestart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                public VideoAnimationRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArgument, Object changedArgument) {
                    androidx.compose.runtime.Composer nextComposer = (androidx.compose.runtime.Composer) composerArgument;
                    // Bit 0 is set so the rerun is forced past the skip check.
                    TransactionResultKt.videoAnimation(modifier, animation, onAnimationEnd, nextComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new VideoAnimationRestart());
        }
    }

    /**
     * Composes the result of a finished payment. changed carries the change bits of the first ten
     * parameters, three bits each from bit 1 (for example timerValue at 10–12, onOkClick at 19–21,
     * onReceiptClick at 22–24). changed1 holds the bits for onPlayDankortSound, and defaults has
     * one bit per parameter left to its default. Only themeConfig receives a replacement value,
     * null; a default bit for any other parameter only marks its slot static.
     */
    public static final void transactionResult(TransactionViewState transactionViewState, ResultState resultViewState, boolean visible, Integer timerValue, AcquirerTheme themeConfig, kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onStartTimer,
            kotlin.jvm.functions.Function0<kotlin.Unit> onOkClick, kotlin.jvm.functions.Function0<kotlin.Unit> onReceiptClick, kotlin.jvm.functions.Function1<? super Failure, kotlin.Unit> onShowFailureClick, kotlin.jvm.functions.Function1<? super Failure, kotlin.Unit> onPlayFailureSound,
            kotlin.jvm.functions.Function0<kotlin.Unit> onPlayDankortSound, androidx.compose.runtime.Composer composer, int changed, int changed1, int defaults) {
        // dirty starts from the caller's bits. Each block below either forces a slot to static for
        // a defaulted parameter or, when the caller left the slot at 0, fills it with 4 (changed)
        // or 2 (same) shifted to that slot's position.
        int dirty = changed;
        // These checks throw before any composer group is opened, so a null argument never leaves
        // a restart group half open.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transactionViewState, "transactionViewState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resultViewState, "resultViewState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onStartTimer, "onStartTimer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onOkClick, "onOkClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onReceiptClick, "onReceiptClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onShowFailureClick, "onShowFailureClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPlayFailureSound, "onPlayFailureSound");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPlayDankortSound, "onPlayDankortSound");
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-613121073);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(transactionViewState) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(resultViewState) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(visible) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(timerValue) ? 2048 : 1024;
        }
        // The theme bit is kept for use after the skip check, where a defaulted theme is replaced
        // by null. The value checked for changes here is still the one passed in.
        int themeDefault = defaults & 0x10;
        AcquirerTheme theme;
        if (themeDefault != 0) {
            dirty |= 0x6000;
            theme = themeConfig;
        } else {
            theme = themeConfig;
            if ((changed & 0xe000) == 0) {
                dirty |= restartComposer.changed(themeConfig) ? 16384 : 8192;
            }
        }
        int startTimerFlags;
        // Lambda slots use the same encoding shifted further left: 196608 is 3 << 16 (static in
        // slot 5), while 131072 and 65536 are 2 << 16 and 1 << 16, meaning different and same.
        if ((defaults & 0x20) != 0) {
            startTimerFlags = 196608;
            dirty |= startTimerFlags;
        } else if ((changed & 0x70000) == 0) {
            startTimerFlags = restartComposer.changedInstance(onStartTimer) ? 131072 : 65536;
            dirty |= startTimerFlags;
        }
        int okClickFlags;
        if ((defaults & 0x40) != 0) {
            okClickFlags = 1572864;
            dirty |= okClickFlags;
        } else if ((changed & 0x380000) == 0) {
            okClickFlags = restartComposer.changedInstance(onOkClick) ? 1048576 : 524288;
            dirty |= okClickFlags;
        }
        int receiptClickFlags;
        if ((defaults & 0x80) != 0) {
            receiptClickFlags = 12582912;
            dirty |= receiptClickFlags;
        } else if ((0x1c00000 & changed) == 0) {
            receiptClickFlags = restartComposer.changedInstance(onReceiptClick) ? 8388608 : 4194304;
            dirty |= receiptClickFlags;
        }
        int showFailureFlags;
        if ((defaults & 0x100) != 0) {
            showFailureFlags = 100663296;
            dirty |= showFailureFlags;
        } else if ((0xe000000 & changed) == 0) {
            showFailureFlags = restartComposer.changedInstance(onShowFailureClick) ? 67108864 : 33554432;
            dirty |= showFailureFlags;
        }
        int failureSoundFlags;
        if ((defaults & 0x200) != 0) {
            failureSoundFlags = 805306368;
            dirty |= failureSoundFlags;
        } else if ((0x70000000 & changed) == 0) {
            failureSoundFlags = restartComposer.changedInstance(onPlayFailureSound) ? 536870912 : 268435456;
            dirty |= failureSoundFlags;
        }
        int dirtyFlags = dirty;
        int dirty1;
        // onPlayDankortSound is the eleventh parameter, so it sits in slot 0 of changed1 (bits
        // 1–3) rather than in changed.
        if ((defaults & 0x400) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (restartComposer.changedInstance(onPlayDankortSound) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // Skips only when all ten slots in dirtyFlags read Same or Static with their top bits and
        // bit 0 clear; 306783378 is 0x12492492, the low bit of every slot. The single slot in
        // dirty1 must pass the same test under 0xb.
        if ((dirtyFlags & 0x5b6db6db) == 306783378 && (dirty1 & 0xb) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The default is applied only on the composing path, after the skip check.
            if (themeDefault != 0) {
                theme = null;
            }
            // The screen counts as finished only when the flow model, its state and that state's
            // final flag are all present and true. A null at any step leaves finished at 0.
            PaymentState transactionFlow = transactionViewState.transactionFlowModel;
            int finished = 1;
            PaymentState.Status state;
            if (transactionFlow == null || (state = transactionFlow.getState()) == null || !state.getFinal()) {
                finished = 0;
            }
            // Nothing is shown until the transaction flow has reached a final state
            if (finished == 0) {
                // On this early return the restart group is still closed and a restart lambda is
                // registered. This lets the function be recomposed on its own later and reach the
                // result content once the state is final.
                RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
                if (scope != null) {
                    AcquirerTheme pendingTheme = theme;
                    final class PendingResultRestart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                        public PendingResultRestart() {
                            super(2);
                        }

                        @Override
                        public final Object invoke(Object composerArgument, Object changedArgument) {
                            androidx.compose.runtime.Composer nextComposer = (androidx.compose.runtime.Composer) composerArgument;
                            // Passes the same defaults bits, so a defaulted theme is reset to null
                            // again on the rerun.
                            TransactionResultKt.transactionResult(transactionViewState, resultViewState, visible, timerValue, pendingTheme, onStartTimer, onOkClick, onReceiptClick, onShowFailureClick, onPlayFailureSound, onPlayDankortSound, nextComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                                    androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                            return kotlin.Unit.INSTANCE;
                        }
                    }
                    scope.updateScope(new PendingResultRestart());
                }
                return;
            }
            int contentDirty1 = dirty1;
            // Runs inside BrandTheme as a composable lambda. It reads the flow model again on each
            // run and either builds exactly one ResultUiState or returns early while the success
            // animation plays.
            final class ResultContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                public ResultContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArgument, Object changedArgument) {
                    androidx.compose.runtime.Composer contentComposer = (androidx.compose.runtime.Composer) composerArgument;
                    // This is the usual skip test for a composable lambda without parameters: bit
                    // 1 set, with bits 0 and 3 clear.
                    if ((((Number) changedArgument).intValue() & 0xb) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        PaymentState flowModel = transactionViewState.transactionFlowModel;
                        // getTransaction may return null; then transactionId is null and the
                        // transaction is not treated as local.
                        Transaction2 currentTransaction = flowModel.getTransaction();
                        Transaction2.TransactionState2 noState = null;
                        UUID transactionId = currentTransaction != null ? currentTransaction.getId() : null;
                        boolean isLocalTransaction = false;
                        // The local flag is set only for a transaction with an id whose settings
                        // tier is not REMOTE. A null tier counts as LOCAL. Example: an id with no
                        // tier gives true, and an id with tier REMOTE gives false.
                        if (transactionId != null) {
                            Tier mode = app.parser.ResponseMappers.getSettings(flowModel);
                            if ((mode == null ? Tier.LOCAL : mode) != Tier.REMOTE) {
                                isLocalTransaction = true;
                            }
                        }
                        // Remembered without keys, so the flag is created once for this call site
                        // and survives recompositions. It starts false, which sends a success with
                        // an amount into the animation branch first.
                        contentComposer.startReplaceableGroup(-492369756);
                        Object remembered = contentComposer.rememberedValue();
                        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (remembered == empty) {
                            remembered = q.m0_2.v(Boolean.FALSE);
                            contentComposer.updateRememberedValue(remembered);
                        }
                        contentComposer.endReplaceableGroup();
                        MutableState showAmountText = (MutableState) remembered;
                        Transaction2 success = flowModel.getSuccess();
                        contentComposer.startReplaceableGroup(655346905);
                        ResultUiState resultState;
                        // A null success leaves resultState null, and the failure branch below
                        // runs exactly in that case.
                        if (success == null) {
                            resultState = null;
                        } else {
                            kotlin.jvm.functions.Function0<kotlin.Unit> playDankortSound = onPlayDankortSound;
                            int contentFlags = contentDirty1;
                            ResultState successViewState = resultViewState;
                            CardScheme amount = success.getAmount();
                            // The scheme animation runs first; the amount text follows once it has finished
                            if (!(Boolean) showAmountText.getValue() && amount != null) {
                                // Reached only while showAmountText is false and the success
                                // carries an amount. The animation gets a 200-high area, and the
                                // rest of the content, including the timer start and the slide, is
                                // not composed on this pass.
                                contentComposer.startReplaceableGroup(-341564967);
                                androidx.compose.ui.Modifier animationModifier = app.ui.compose.ComposeBridges.height(androidx.compose.ui.Modifier.Companion, 200);
                                contentComposer.startReplaceableGroup(1157296644);
                                // The callback for statusAnimation is remembered per MutableState
                                // object, so it is rebuilt when that instance changes, not when
                                // its value does.
                                boolean stateChanged = contentComposer.changed(showAmountText);
                                Object onAnimationResult = contentComposer.rememberedValue();
                                if (stateChanged || onAnimationResult == empty) {
                                    onAnimationResult = new ShowAmountTextAction(showAmountText);
                                    contentComposer.updateRememberedValue(onAnimationResult);
                                }
                                contentComposer.endReplaceableGroup();
                                // dirty1's slot 0 (onPlayDankortSound) is shifted left by 6 into
                                // slot 2, the onAllAnimationsComplete parameter of
                                // statusAnimation. Example: a same callback, 2, becomes 128. 0xc08
                                // sets bit 3, the top bit of slot 0 (the descriptor), and marks
                                // slot 3, the modifier, as static (0b011 at bits 10–12).
                                TransactionResultKt.statusAnimation(amount, (kotlin.jvm.functions.Function0) onAnimationResult, playDankortSound, animationModifier, contentComposer, contentFlags << 6 & 0x380 | 0xc08, 0);
                                contentComposer.endReplaceableGroup();
                                contentComposer.endReplaceableGroup();
                                // Both groups opened on this path are closed just above, which
                                // keeps start and end calls paired on the early exit.
                                return kotlin.Unit.INSTANCE;
                            }
                            // Once the animation is done, or when there is no amount, the success
                            // state uses the app's success colours, the success label, no message
                            // and the countdown from resultViewState.
                            contentComposer.startReplaceableGroup(-341564641);
                            StaticProvidableCompositionLocal colorsLocal = app.ui.feedback.AppThemeKt.LocalAppColors;
                            long successColor = ((app.ui.feedback.CustomColors) contentComposer.consume(colorsLocal)).success;
                            long onSuccessColor = ((app.ui.feedback.CustomColors) contentComposer.consume(colorsLocal)).onSuccess;
                            int common_success_label = io.renbeza.ui.transaction.R.string.common_success_label;
                            Integer currency = successViewState.countdown;
                            resultState = new ResultUiState(successColor, onSuccessColor, common_success_label, null, currency, isLocalTransaction);
                            contentComposer.endReplaceableGroup();
                        }
                        contentComposer.endReplaceableGroup();
                        contentComposer.startReplaceableGroup(655346890);
                        // Entered only when the flow has no success, because the success branch
                        // either sets resultState or returns.
                        if (resultState == null) {
                            kotlin.jvm.functions.Function1<? super Failure, kotlin.Unit> playFailureSound = onPlayFailureSound;
                            ResultState failureViewState = resultViewState;
                            Failure failure = flowModel.getFailure();
                            // A flow with no failure object still gets one, built from the string
                            // "?", so the sound callback and the label selection below always have
                            // a failure to work with.
                            if (failure == null) {
                                failure = app.layout.CoreUtils.fromString("?");
                            }
                            // The sound callback is invoked during composition, so it runs on
                            // every pass through this branch, not once per failure.
                            playFailureSound.invoke(failure);
                            Transaction2 failedTransaction = failure.extract(Transaction2.class);
                            // Declined takes precedence: a failure holding a Transaction2 in state
                            // DECLINED shows the declined label with error colours even when its
                            // code is 900. A failure with no Transaction2 inside falls through to
                            // the code check.
                            if ((failedTransaction != null ? failedTransaction.getState() : noState) == Transaction2.TransactionState2.DECLINED) {
                                contentComposer.startReplaceableGroup(-341564000);
                                androidx.compose.runtime.CompositionLocal colorSchemeLocal = androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
                                long background = app.ui.compose.ComposeBridges.error((androidx.compose.material3.ColorScheme) contentComposer.consume(colorSchemeLocal));
                                long foreground = app.ui.compose.ComposeBridges.onError((androidx.compose.material3.ColorScheme) contentComposer.consume(colorSchemeLocal));
                                int common_declined_label = io.renbeza.ui.transaction.R.string.common_declined_label;
                                Integer currency = failureViewState.countdown;
                                // The message text is resolved from the Context read from the
                                // composition together with the failure.
                                String message = app.payment.ui.ErrorMessagesKt.getFailureMessage((Context) contentComposer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext()), failure);
                                resultState = new ResultUiState(background, foreground, common_declined_label, message, currency, isLocalTransaction);
                            } else if (failure.getCode() == 900) {
                                contentComposer.startReplaceableGroup(-341563457);
                                StaticProvidableCompositionLocal colorsLocal = app.ui.feedback.AppThemeKt.LocalAppColors;
                                long warning = ((app.ui.feedback.CustomColors) contentComposer.consume(colorsLocal)).warning;
                                long onWarning = ((app.ui.feedback.CustomColors) contentComposer.consume(colorsLocal)).onWarning;
                                int common_abort_label = io.renbeza.ui.transaction.R.string.common_abort_label;
                                Integer currency = failureViewState.countdown;
                                String message = app.payment.ui.ErrorMessagesKt.getFailureMessage((Context) contentComposer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext()), failure);
                                resultState = new ResultUiState(warning, onWarning, common_abort_label, message, currency, isLocalTransaction);
                            } else {
                                contentComposer.startReplaceableGroup(-341562939);
                                androidx.compose.runtime.CompositionLocal colorSchemeLocal = androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
                                long background = app.ui.compose.ComposeBridges.error((androidx.compose.material3.ColorScheme) contentComposer.consume(colorSchemeLocal));
                                long foreground = app.ui.compose.ComposeBridges.onError((androidx.compose.material3.ColorScheme) contentComposer.consume(colorSchemeLocal));
                                int common_failed_label = io.renbeza.ui.transaction.R.string.common_failed_label;
                                Integer currency = failureViewState.countdown;
                                String message = app.payment.ui.ErrorMessagesKt.getFailureMessage((Context) contentComposer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext()), failure);
                                resultState = new ResultUiState(background, foreground, common_failed_label, message, currency, isLocalTransaction);
                            }
                            contentComposer.endReplaceableGroup();
                        }
                        contentComposer.endReplaceableGroup();
                        // The timer callback is also invoked during composition, so it is called
                        // again on every pass that reaches this point; a null timerValue never
                        // calls it.
                        Number timer = timerValue;
                        if (timer != null) {
                            onStartTimer.invoke(timer.intValue());
                        }
                        boolean slideVisible = visible;
                        kotlin.jvm.functions.Function0<kotlin.Unit> okClick = onOkClick;
                        kotlin.jvm.functions.Function0<kotlin.Unit> receiptClick = onReceiptClick;
                        // A new ShowFailureAction tying the flow model to onShowFailureClick is
                        // created on each pass and becomes animateResultSlide's
                        // onConfirmSlideComplete.
                        ShowFailureAction showFailure = new ShowFailureAction(flowModel, onShowFailureClick);
                        int flags = dirtyFlags;
                        int shiftedFlags = flags >> 9;
                        // visible moves from slot 2 (bits 7–9) down by 3 into slot 1, and
                        // onOkClick and onReceiptClick move from slots 6 and 7 down by 9 into
                        // slots 3 and 4. 0x200 sets the top bit of slot 2, the flow model.
                        // Example: a different onOkClick is 4 << 19 = 0x200000, which becomes
                        // 0x1000 inside 0x1c00. The ResultUiState and failure-action slots stay 0,
                        // so animateResultSlide compares those arguments itself.
                        TransactionResultKt.animateResultSlide(resultState, slideVisible, flowModel, okClick, receiptClick, showFailure, contentComposer, flags >> 3 & 0x70 | 0x200 | shiftedFlags & 0x1c00 | shiftedFlags & 0xe000);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            // The theme's slot 4 bits (13–15) shift right by 12 into BrandTheme's slot 0, and 0x30
            // marks slot 1, the content lambda, as static.
            app.ui.feedback.AppThemeKt.BrandTheme(theme, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, -1557331273, true, new ResultContent()), restartComposer, dirtyFlags >> 12 & 0xe | 0x30, 0);
        }
        // Closes the restart group on both the skipped and the composed paths; the early return
        // above closes its own because it leaves before this point.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            AcquirerTheme restartTheme = theme;
            final class TransactionResultRestart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                public TransactionResultRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArgument, Object changedArgument) {
                    androidx.compose.runtime.Composer nextComposer = (androidx.compose.runtime.Composer) composerArgument;
                    TransactionResultKt.transactionResult(transactionViewState, resultViewState, visible, timerValue, restartTheme, onStartTimer, onOkClick, onReceiptClick, onShowFailureClick, onPlayFailureSound, onPlayDankortSound, nextComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new TransactionResultRestart());
        }
    }

    /**
     * Emits a Column that fills the width and holds a Canvas bar 50 high. The caller's modifier
     * and backgroundColor are built into the Canvas modifier, not the Column's, so size or padding
     * from the caller applies only to the bar. A defaulted modifier becomes Modifier.Companion and
     * a defaulted ignoreDeclineCardFeedback becomes false; default bits for the two colours only
     * mark their slots static.
     */
    public static final void resultCard(androidx.compose.ui.Modifier modifier, long backgroundColor, long borderColor, boolean ignoreDeclineCardFeedback, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-862908660);
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.Modifier modifierValue;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifierValue = modifier;
        } else if ((changed & 0xe) == 0) {
            modifierValue = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifierValue = modifier;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(backgroundColor) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(borderColor) ? 256 : 128;
        }
        int flagDefault = defaults & 8;
        if (flagDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(ignoreDeclineCardFeedback) ? 2048 : 1024;
        }
        // 0x16db masks bit 0 plus the low and top bits of slots 0–3, and 1170 (0x492) is the low
        // bit of each slot, so all four slots must read Same or Static. Example: modifier 2,
        // colours 16 and 128, and flag 1024 add up to 1170.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifierValue = androidx.compose.ui.Modifier.Companion;
            }
            if (flagDefault != 0) {
                ignoreDeclineCardFeedback = false;
            }
            androidx.compose.ui.Modifier columnModifier = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            // The Column's layout node is emitted inline. Groups -483455358 and -1323940314 are
            // opened around it and must be closed in reverse order, together with endNode, at the
            // end of this branch.
            restartComposer.startReplaceableGroup(-483455358);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier skippableContent = columnModifier;
            // The current applier must be an Applier; otherwise invalidApplier throws and the
            // throw after it is never reached.
            if (!(restartComposer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            // On first composition the node is created from the ComposeUiNode constructor, and
            // later passes reuse it. The values below, from measure policy to key hash, are then
            // paired with the matching ComposeUiNode setters.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            f3_2.D(restartComposer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            f3_2.D(restartComposer, density, androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity());
            f3_2.D(restartComposer, layoutDirection, androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection());
            f3_2.D(restartComposer, viewConfiguration, androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration());
            // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
            e0.f3_2.D(restartComposer, restartComposer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            restartComposer.enableReusing();
            e0.f3_2.D(restartComposer, androidx.compose.ui.ComposedModifierKt.materializeModifier(restartComposer, skippableContent), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(restartComposer, restartComposer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            restartComposer.startReplaceableGroup(2058660585);
            // The Canvas modifier starts from the caller's modifier and backgroundColor, then
            // fills the width and sets a height of 50.
            androidx.compose.ui.Modifier canvasModifier = app.ui.compose.ComposeBridges.height(SizeKt.fillMaxWidth(androidx.appcompat.widget.o_2.h(modifierValue, backgroundColor), 1.0F), 50);
            Boolean flagKey = ignoreDeclineCardFeedback;
            androidx.compose.ui.graphics.Color borderColorKey = app.ui.compose.ComposeBridges.color(borderColor);
            // The drawing lambda is keyed on the flag and on the border colour boxed as Color.
            // backgroundColor is not a key because it is part of the modifier, not of the drawing.
            restartComposer.startReplaceableGroup(511388516);
            boolean invalid = restartComposer.changed(flagKey) | restartComposer.changed(borderColorKey);
            Object drawing = restartComposer.rememberedValue();
            if (invalid || drawing == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                drawing = new ResultCardDrawing(borderColor, ignoreDeclineCardFeedback);
                restartComposer.updateRememberedValue(drawing);
            }
            restartComposer.endReplaceableGroup();
            androidx.compose.foundation.CanvasKt.Canvas(canvasModifier, (kotlin.jvm.functions.Function1) drawing, restartComposer, 0);
            restartComposer.endReplaceableGroup();
            // endNode closes the Column node after its only child, the Canvas, and the two calls
            // after it close the groups opened before the node.
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart receives the resolved modifier and flag rather than the raw arguments,
            // along with the same defaults bits.
            scope.updateScope(new ResultCardRestart(modifierValue, backgroundColor, borderColor, ignoreDeclineCardFeedback, changed, defaults));
        }
    }

    /**
     * Wraps the result content in a fade-in and a slide offset. The start offset comes from 64 dp,
     * negative when visible is false, and is kept in a remembered Animatable. A remembered boolean
     * decides whether AnimatedVisibility shows the content. Both are remembered without keys, so a
     * later change to visible or to density does not reset them.
     */
    public static final void animateResultSlide(ResultUiState result, boolean visible, PaymentState transactionFlowModel, kotlin.jvm.functions.Function0 onOkClick, kotlin.jvm.functions.Function0 onReceiptClick, kotlin.jvm.functions.Function0 onConfirmSlideComplete, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1014028601);
        // dpToPx converts ±64 with the current density; at density 2.0 this gives 128 or -128.
        int slideDistance = wj.f0_2.f(app.ui.compose.ComposeBridges.dpToPx((androidx.compose.ui.unit.Density) restartComposer.consume(CompositionLocalsKt.getLocalDensity()), visible ? 64 : -64));
        restartComposer.startReplaceableGroup(-492369756);
        Object remembered = restartComposer.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (remembered == empty) {
            remembered = q.m0_2.v(Boolean.FALSE);
            restartComposer.updateRememberedValue(remembered);
        }
        restartComposer.endReplaceableGroup();
        MutableState resultVisible = (MutableState) remembered;
        restartComposer.startReplaceableGroup(-492369756);
        Object rememberedOffset = restartComposer.rememberedValue();
        if (rememberedOffset == empty) {
            // The Animatable starts at that distance with a visibility threshold of 0.01, so
            // animations on it settle once they are within 0.01 of their target.
            rememberedOffset = androidx.compose.animation.core.AnimatableKt.Animatable(slideDistance, 0.01F);
            restartComposer.updateRememberedValue(rememberedOffset);
        }
        restartComposer.endReplaceableGroup();
        androidx.compose.animation.core.Animatable offset = (androidx.compose.animation.core.Animatable) rememberedOffset;
        // The constant key "offset" launches the effect once, when this call enters composition;
        // recomposition does not restart it. SlideOffsetEffect receives the visibility state and
        // the Animatable, and 70 marks the key's slot static.
        EffectsKt.LaunchedEffect("offset", new SlideOffsetEffect(resultVisible, offset, null), restartComposer, 70);
        boolean booleanValue = (Boolean) resultVisible.getValue();
        // The fade runs 500 ms with no delay and FastOutSlowIn easing, starting from alpha 0.
        TweenSpec fadeSpec = androidx.compose.animation.core.AnimationSpecKt.tween(500, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing());
        androidx.compose.animation.core.TwoWayConverter converter = androidx.compose.animation.core.VectorConvertersKt.getVectorConverter(kotlin.jvm.internal.FloatCompanionObject.INSTANCE);
        // 196608 is 3 << 16, marking slot 5, the content lambda, static. defaults 26 (0b11010)
        // leaves the modifier, the exit transition and the label (parameters 1, 3 and 4) to their
        // defaults, which is why null is passed for them.
        androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(booleanValue, null, androidx.compose.animation.EnterExitTransitionKt.fadeIn(fadeSpec, 0.0F), null, null,
                (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, 1499766289, true, new ResultSlideContent(result, offset, visible, onConfirmSlideComplete, changed, transactionFlowModel, onReceiptClick, onOkClick)), restartComposer, 196608, 26);
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ResultSlideRestart(changed, transactionFlowModel, result, onOkClick, onReceiptClick, onConfirmSlideComplete, visible));
        }
    }

    /**
     * Lays out a full-size Column, centred horizontally, holding a weight-1 spacer, a Row and a
     * weight-3 spacer. The free height is split 1:3, so the Row sits about a quarter of the way
     * down. The Row shows the scheme's animation and passes onResult to the chosen player, or
     * calls it directly when no scheme applies. Slots: descriptor 0, onResult 1,
     * onAllAnimationsComplete 2, modifier 3; defaults bit 8 replaces the modifier with
     * Modifier.Companion.
     */
    public static final void statusAnimation(Descriptor descriptor, kotlin.jvm.functions.Function0 onResult, kotlin.jvm.functions.Function0 onAllAnimationsComplete, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1882569418);
        androidx.compose.ui.Modifier modifierValue = (defaults & 8) != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
        // The effect block is remembered per onResult, and LaunchedEffect is keyed on onResult
        // too, so a new callback cancels the running effect and launches a fresh one.
        restartComposer.startReplaceableGroup(1157296644);
        boolean invalid = restartComposer.changed(onResult);
        Object effect = restartComposer.rememberedValue();
        if (invalid || effect == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            effect = new StatusAnimationEffect(onResult, null);
            restartComposer.updateRememberedValue(effect);
        }
        restartComposer.endReplaceableGroup();
        // changed >> 3 & 0xe moves onResult's slot 1 bits into LaunchedEffect's slot 0, its key,
        // and 0x40 sets the top bit of slot 1, the block. Example: a same onResult, 16, becomes 2.
        EffectsKt.LaunchedEffect(onResult, (kotlin.jvm.functions.Function2) effect, restartComposer, changed >> 3 & 0xe | 0x40);
        androidx.compose.ui.Modifier.Companion emptyModifier = androidx.compose.ui.Modifier.Companion;
        androidx.compose.ui.Modifier columnModifier = SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0F);
        androidx.compose.ui.Alignment.Horizontal horizontalAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
        restartComposer.startReplaceableGroup(-483455358);
        androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), horizontalAlignment, restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        androidx.compose.runtime.CompositionLocal densityLocal = CompositionLocalsKt.getLocalDensity();
        androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) restartComposer.consume(densityLocal);
        androidx.compose.runtime.CompositionLocal layoutDirectionLocal = CompositionLocalsKt.getLocalLayoutDirection();
        androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) restartComposer.consume(layoutDirectionLocal);
        androidx.compose.runtime.CompositionLocal viewConfigurationLocal = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration viewConfiguration = (ViewConfiguration) restartComposer.consume(viewConfigurationLocal);
        kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
        androidx.compose.ui.Modifier columnContent = columnModifier;
        // Follows the same node pattern as resultCard: the applier check, then create or reuse,
        // then the values paired with the ComposeUiNode setters. The setter functions fetched here
        // are reused for the Row node below.
        if (!(restartComposer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(nodeFactory);
        } else {
            restartComposer.useNode();
        }
        restartComposer.disableReusing();
        kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
        f3_2.D(restartComposer, columnPolicy, setMeasurePolicy);
        kotlin.jvm.functions.Function2 setDensity = androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity();
        f3_2.D(restartComposer, density, setDensity);
        kotlin.jvm.functions.Function2 setLayoutDirection = androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection();
        f3_2.D(restartComposer, layoutDirection, setLayoutDirection);
        kotlin.jvm.functions.Function2 setViewConfiguration = androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration();
        f3_2.D(restartComposer, viewConfiguration, setViewConfiguration);
        // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
        e0.f3_2.D(restartComposer, restartComposer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        restartComposer.enableReusing();
        e0.f3_2.D(restartComposer, androidx.compose.ui.ComposedModifierKt.materializeModifier(restartComposer, columnContent), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(restartComposer, restartComposer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
        restartComposer.startReplaceableGroup(2058660585);
        androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE.weight(emptyModifier, 1.0F, true), restartComposer, 0);
        float top;
        float bottom = top = 200;
        // The Row gets horizontal padding 0 and vertical padding top (200) through paddingHV, then
        // a maximum width of 420. It centres its child both ways.
        androidx.compose.ui.Modifier rowModifier = app.ui.compose.ComposeBridges.maxWidth(app.ui.compose.ComposeBridges.paddingHV(androidx.compose.ui.Modifier.Companion, 0.0F, top), 420);
        androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();
        androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
        // The Row's node repeats the Column pattern with its own measure policy, reading density,
        // layout direction and view configuration again from the same locals.
        restartComposer.startReplaceableGroup(693286680);
        androidx.compose.ui.layout.MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        androidx.compose.ui.unit.Density rowDensity = (androidx.compose.ui.unit.Density) restartComposer.consume(densityLocal);
        androidx.compose.ui.unit.LayoutDirection rowLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) restartComposer.consume(layoutDirectionLocal);
        ViewConfiguration rowViewConfiguration = (ViewConfiguration) restartComposer.consume(viewConfigurationLocal);
        androidx.compose.ui.Modifier rowContent = rowModifier;
        if (!(restartComposer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
            throw null;
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(nodeFactory);
        } else {
            restartComposer.useNode();
        }
        restartComposer.disableReusing();
        f3_2.D(restartComposer, rowPolicy, setMeasurePolicy);
        f3_2.D(restartComposer, rowDensity, setDensity);
        f3_2.D(restartComposer, rowLayoutDirection, setLayoutDirection);
        f3_2.D(restartComposer, rowViewConfiguration, setViewConfiguration);
        // The node reads the composition's locals (Compose 1.7: SetResolvedCompositionLocals), as Layout sets them.
        e0.f3_2.D(restartComposer, restartComposer.getCurrentCompositionLocalMap(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        restartComposer.enableReusing();
        e0.f3_2.D(restartComposer, androidx.compose.ui.ComposedModifierKt.materializeModifier(restartComposer, rowContent), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(restartComposer, restartComposer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
        restartComposer.startReplaceableGroup(2058660585);
        Object rememberedFactory;
        kotlin.jvm.functions.Function1 viewFactory;
        int shiftedFlags;
        // Plays the card scheme's animation; schemes without one report the result at once
        if (CardSchemes.hasSchemeAnimation(descriptor)) {
            // The hasSchemeAnimation case gets a view factory remembered per onResult, which
            // AndroidView uses to build the view.
            restartComposer.startReplaceableGroup(1379277747);
            restartComposer.startReplaceableGroup(1157296644);
            boolean factoryInvalid = restartComposer.changed(onResult);
            rememberedFactory = restartComposer.rememberedValue();
            if (factoryInvalid || rememberedFactory == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedFactory = new SchemeAnimationViewFactory(onResult);
                restartComposer.updateRememberedValue(rememberedFactory);
            }
            restartComposer.endReplaceableGroup();
            viewFactory = (kotlin.jvm.functions.Function1) rememberedFactory;
            shiftedFlags = changed >> 6;
            // The modifier's slot 3 (bits 10–12) shifted right by 6 becomes slot 1 (bits 4–6) of
            // androidx.compose.ui.viewinterop.AndroidView_androidKt.a.
            androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(viewFactory, modifierValue, null, restartComposer, shiftedFlags & 0x70, 4);
            restartComposer.endReplaceableGroup();
        } else if (!CardSchemes.hasAlternateSchemeAnimation(descriptor)) {
            // The isDankort factory also receives onAllAnimationsComplete and is rebuilt when
            // either callback changes. The modifier's bits move into AndroidView's slot 1 as in
            // the first branch.
            if (CardSchemes.isDankort(descriptor)) {
                restartComposer.startReplaceableGroup(1379279537);
                shiftedFlags = changed >> 6;
                restartComposer.startReplaceableGroup(511388516);
                boolean factoryInvalid = restartComposer.changed(onAllAnimationsComplete) | restartComposer.changed(onResult);
                Object dankortFactory = restartComposer.rememberedValue();
                if (factoryInvalid || dankortFactory == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    dankortFactory = new DankortAnimationViewFactory(onAllAnimationsComplete, onResult);
                    restartComposer.updateRememberedValue(dankortFactory);
                }
                restartComposer.endReplaceableGroup();
                viewFactory = (kotlin.jvm.functions.Function1) dankortFactory;
                androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(viewFactory, modifierValue, null, restartComposer, shiftedFlags & 0x70, 4);
                restartComposer.endReplaceableGroup();
            } else if (CardSchemes.isBankAxept(descriptor)) {
                // The isBankAxept case plays a drawable through animationView. The modifier moves
                // from slot 3 down by 6 into slot 1, and onResult moves from slot 1 up by 9 into
                // slot 4 (bits 13–15). defaults 12 sets the default bits of parameters 2 and 3,
                // the two booleans.
                restartComposer.startReplaceableGroup(1379280721);
                app.ui.feedback.StatusScreensKt.animationView(io.renbeza.ui.transaction.R.drawable.bankaxept_animation, modifierValue, false, false, onResult, restartComposer,
                        changed >> 6 & 0x70 | 0xe000 & changed << 9, 12);
                restartComposer.endReplaceableGroup();
            } else {
                int videoResource;
                // The video cases are checked in the order isPostFinance, isAmex, then isDiscover
                // or isDiners. All of them come after hasSchemeAnimation,
                // hasAlternateSchemeAnimation, isDankort and isBankAxept, so a descriptor matching
                // several checks gets the first.
                if (CardSchemes.isPostFinance(descriptor)) {
                    restartComposer.startReplaceableGroup(1379281002);
                    videoResource = io.renbeza.ui.transaction.R.raw.postfinance_success_anim;
                    // For videoAnimation the modifier moves from slot 3 down by 9 into slot 0, and
                    // onResult from slot 1 up by 3 into slot 2. The resource id's slot stays 0, so
                    // videoAnimation compares it itself. Example: a same onResult, 16, becomes
                    // 128.
                    videoAnimation(modifierValue, videoResource, onResult, restartComposer, changed >> 9 & 0xe | changed << 3 & 0x380);
                    restartComposer.endReplaceableGroup();
                } else if (CardSchemes.isAmex(descriptor)) {
                    restartComposer.startReplaceableGroup(1379281278);
                    videoResource = io.renbeza.ui.transaction.R.raw.amex_success_anim;
                    videoAnimation(modifierValue, videoResource, onResult, restartComposer, changed >> 9 & 0xe | changed << 3 & 0x380);
                    restartComposer.endReplaceableGroup();
                } else if (!CardSchemes.isDiscover(descriptor) && !CardSchemes.isDiners(descriptor)) {
                    // No scheme matched. The empty group keeps this branch distinct from the
                    // others in the slot table, and onResult is called directly during
                    // composition, so it is called again on every pass that reaches here.
                    restartComposer.startReplaceableGroup(1379281833);
                    restartComposer.endReplaceableGroup();
                    onResult.invoke();
                } else {
                    restartComposer.startReplaceableGroup(1379281567);
                    videoResource = io.renbeza.ui.transaction.R.raw.discover_diners_anim;
                    videoAnimation(modifierValue, videoResource, onResult, restartComposer, changed >> 9 & 0xe | changed << 3 & 0x380);
                    restartComposer.endReplaceableGroup();
                }
            }
        } else {
            // The hasAlternateSchemeAnimation case uses a separate factory, also remembered per
            // onResult, shown through AndroidView with the modifier in slot 1.
            restartComposer.startReplaceableGroup(1379278492);
            restartComposer.startReplaceableGroup(1157296644);
            boolean factoryInvalid = restartComposer.changed(onResult);
            rememberedFactory = restartComposer.rememberedValue();
            if (factoryInvalid || rememberedFactory == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedFactory = new AlternateSchemeAnimationViewFactory(onResult);
                restartComposer.updateRememberedValue(rememberedFactory);
            }
            restartComposer.endReplaceableGroup();
            viewFactory = (kotlin.jvm.functions.Function1) rememberedFactory;
            shiftedFlags = changed >> 6;
            androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(viewFactory, modifierValue, null, restartComposer, shiftedFlags & 0x70, 4);
            restartComposer.endReplaceableGroup();
        }
        // These calls close in reverse order of opening: the Row content group, the Row node and
        // the Row's two groups, then the weight-3 spacer inside the Column, then the Column's
        // content group, node and two groups.
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE.weight(emptyModifier, 3.0F, true), restartComposer, 0);
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        // The restart keeps the resolved modifier along with the original changed and defaults
        // bits.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StatusAnimationRestart(descriptor, onResult, onAllAnimationsComplete, modifierValue, changed, defaults));
        }
    }
}
