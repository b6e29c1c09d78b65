/*
 * Provides composables for a status screen and its buttons, written directly against the Compose
 * runtime's composer protocol. Each of the first nine functions opens a restart group, builds a
 * dirty mask of per-argument change flags, skips its body when nothing changed, and registers a
 * restart lambda that calls it again with the resolved values whenever a scope is returned.
 * statusContent stacks an animated image from animationView above a title and a message in a
 * centered column, choosing the animation from the ResultState. primaryTextButton and
 * tintedTextButton wrap their text in a content lambda and pass it to actionButton (a Material3
 * Button) or colorButton (an OutlinedButton with a border). secondaryTextButton also uses
 * colorButton, and screenScaffold puts topAppBar in a scaffold's top bar slot. Callers must lay
 * out changed and defaults the way these functions do: bit 0 first, then three bits per argument
 * in changed, and one bit per argument in defaults.
 */
package app.ui.feedback;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.material3.Typography;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;


import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocal;
import e0.f3_2;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.RecomposeScopeImpl;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;


import androidx.compose.ui.text.TextStyle;


import androidx.compose.foundation.BorderStroke;

import androidx.compose.ui.graphics.SolidColor;

import androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * Holds only static composables and no fields, so they share no state; everything they coordinate
 * passes through the composer and the changed and defaults masks.
 */
public final class StatusScreensKt {
    // Hosts an ImageView that plays the given animated drawable.
    public static final void animationView(int resId, androidx.compose.ui.Modifier modifier, boolean reverse, boolean repeat,
            kotlin.jvm.functions.Function0<kotlin.Unit> onAnimationEnd, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // dirty starts as the caller's flags. An argument's three-bit slot is filled in below only
        // when the caller left it 0: 2 means the argument equals the remembered value, 4 means it
        // differs, and 6 marks a defaulted argument. Later slots use the same values shifted by 3
        // bits each, so the modifier slot takes 16, 32 or 48.
        int dirty = changed;
        // The restart group opened here is closed by endRestartGroup on both the skip path and the
        // compose path, so both paths must reach the end of the method.
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-590014687);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(resId) ? 4 : 2) | changed;
        }
        // Default bits follow argument order: 1 resId, 2 modifier, 4 reverse, 8 repeat, 16
        // onAnimationEnd. Each bit is tested once to set the slot flag and again before composing
        // to substitute the default value.
        int modifierDefault = defaults & 2;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int reverseDefault = defaults & 4;
        if (reverseDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(reverse) ? 256 : 128;
        }
        int repeatDefault = defaults & 8;
        if (repeatDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(repeat) ? 2048 : 1024;
        }
        int callbackDefault = defaults & 0x10;
        kotlin.jvm.functions.Function0 currentOnAnimationEnd;
        if (callbackDefault != 0) {
            dirty |= 0x6000;
            currentOnAnimationEnd = onAnimationEnd;
        } else if ((0xe000 & changed) == 0) {
            currentOnAnimationEnd = onAnimationEnd;
            // Function arguments are compared with changedInstance, which checks identity, so a
            // new lambda instance counts as changed even when it behaves the same. Data arguments
            // such as resId and modifier use changed.
            dirty |= restartComposer.changedInstance(onAnimationEnd) ? 16384 : 8192;
        } else {
            currentOnAnimationEnd = onAnimationEnd;
        }
        // Skip when no argument changed and the composer allows skipping.
        if ((0xb6db & dirty) == 9362 && restartComposer.getSkipping()) {
            // Reached when dirty & 0xb6db equals 9362. With all five slots set to same, dirty is
            // 2+16+128+1024+8192 = 9362. A slot of 6 also passes, because the mask keeps only the
            // 2 and 8 bits of each slot. A slot of 4, or bit 0 set on a forced call, makes the
            // test fail.
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are substituted only on the compose path. The skip path keeps the raw
            // arguments, which is why the restart lambda passes the original defaults mask so they
            // are substituted again on the next run.
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.Modifier.Companion;
            }
            if (reverseDefault != 0) {
                reverse = false;
            }
            if (repeatDefault != 0) {
                repeat = false;
            }
            if (callbackDefault != 0) {
                currentOnAnimationEnd = NoOpAction.INSTANCE;
            }
            // These four values key the remembered factory. modifier is left out because it goes
            // to AndroidView and never into the view's setup.
            Object[] keys = {resId, reverse, repeat, currentOnAnimationEnd};
            // The replaceable group around the remembered slot keeps it at a fixed position in the
            // slot table. It is closed before AndroidView is called.
            restartComposer.startReplaceableGroup(-568225417);
            boolean keysChanged = false;
            // Every key is checked with |= and no early exit, so each key's stored copy is updated
            // in the slot table even after an earlier key has already reported a change.
            for (int index = 0; index < 4; index++) {
                keysChanged |= restartComposer.changed(keys[index]);
            }
            // Example: if only repeat flips from false to true, keysChanged becomes true, and a
            // new factory that captures repeat = true is built and stored. If nothing changed and
            // a value is stored, that same factory instance is reused.
            Object factory = restartComposer.rememberedValue();
            // getEmpty marks a slot that has never been written, so the first composition always
            // builds a factory.
            if (keysChanged || factory == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // These copies are needed because reverse, repeat and currentOnAnimationEnd are
                // reassigned above, and a Java local class may capture only effectively final
                // locals. resId is never reassigned, so it is captured directly.
                boolean reverseValue = reverse;
                boolean repeatValue = repeat;
                kotlin.jvm.functions.Function0 callback = currentOnAnimationEnd;
                // Builds the ImageView from the Context it is given and starts playback as part of
                // creation. The drawable, both flags and the callback are therefore fixed in each
                // view it creates.
                final class AnimationViewFactory extends Lambda implements kotlin.jvm.functions.Function1 {
                    public AnimationViewFactory() {
                        super(1);
                    }

                    @Override
                    public final Object invoke(Object argument) {
                        Context context = (Context) argument;
                        // Throws at once if the context is null, before any view is created.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                        ImageView view = new ImageView(context);
                        int drawableRes = resId;
                        boolean reverseFlag = reverseValue;
                        boolean repeatFlag = repeatValue;
                        kotlin.jvm.functions.Function0<kotlin.Unit> endCallback = callback;
                        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and
                        // height.
                        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                        // Playback is started with the captured values and the end callback before
                        // the view is returned to AndroidView.
                        ImageViewAnimations.play(view, drawableRes, reverseFlag, repeatFlag, endCallback);
                        return view;
                    }
                }
                factory = new AnimationViewFactory();
                // The new factory is written back into the same slot, so the next composition
                // reads it through rememberedValue.
                restartComposer.updateRememberedValue(factory);
            }
            restartComposer.endReplaceableGroup();
            // Only the modifier's flag is forwarded. It already sits in slot 1 (0x70), which is
            // where AndroidView's modifier goes. Defaults 4 marks the third argument, passed as
            // null, as defaulted.
            androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView((kotlin.jvm.functions.Function1) factory, currentModifier, null, restartComposer, dirty & 0x70, 4);
        }
        // A null scope means the runtime returned nothing to restart, so no restart lambda is
        // registered.
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart captures the resolved modifier, flags and callback. When the body was
            // skipped these are still the raw arguments, and the unchanged defaults mask replaces
            // them again.
            androidx.compose.ui.Modifier modifierValue = currentModifier;
            boolean reverseValue = reverse;
            boolean repeatValue = repeat;
            kotlin.jvm.functions.Function0 callbackValue = currentOnAnimationEnd;
            // Calls animationView again with the captured values and the same defaults. changed |
            // 1 sets bit 0, which the skip mask includes, so the rerun composes its body.
            final class AnimationViewRestart extends Lambda implements Function2 {
                public AnimationViewRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) changedArg).intValue();
                    StatusScreensKt.animationView(resId, modifierValue, reverseValue, repeatValue, callbackValue,
                            innerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new AnimationViewRestart());
        }
    }

    /**
     * Builds a centered column of the status animation, the title in titleMedium and the message
     * in bodyMedium. mode picks the drawable and whether it loops, and a null mode throws before
     * any group is opened.
     */
    public static final void statusContent(androidx.compose.ui.Modifier modifier, ResultState mode, String title, String message,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        int dirty = changed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-1645440311);
        // Default bits follow argument order: 1 modifier, 2 mode, 4 title, 8 message.
        int modifierDefault = defaults & 1;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(mode) ? 32 : 16;
        }
        int titleDefault = defaults & 4;
        String currentTitle;
        if (titleDefault != 0) {
            dirty |= 0x180;
            currentTitle = title;
        } else if ((changed & 0x380) == 0) {
            currentTitle = title;
            dirty |= restartComposer.changed(title) ? 256 : 128;
        } else {
            currentTitle = title;
        }
        int messageDefault = defaults & 8;
        String messageArgument;
        if (messageDefault != 0) {
            dirty |= 0xc00;
            messageArgument = message;
        } else if ((changed & 0x1c00) == 0) {
            messageArgument = message;
            dirty |= restartComposer.changed(message) ? 2048 : 1024;
        } else {
            messageArgument = message;
        }
        String currentMessage;
        // Four slots here. With all of them set to same, dirty & 0x16db is 2+16+128+1024 = 1170.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            // On skip, the raw message is kept so the restart lambda has a value to capture.
            // Because the defaults mask is unchanged, a defaulted message becomes the empty string
            // again once the body runs.
            currentMessage = messageArgument;
        } else {
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.Modifier.Companion;
            }
            // A defaulted title or message becomes an empty string, so both text calls always
            // receive non-null text in that case.
            currentMessage = "";
            if (titleDefault != 0) {
                currentTitle = "";
            }
            if (messageDefault == 0) {
                currentMessage = messageArgument;
            }
            // Column layout holding the animation, the title and the message.
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical verticalArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();
            androidx.compose.ui.Alignment.Horizontal horizontalAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            // Opens the column group, then a layout group. The node and a content group are opened
            // further down, and all four are closed at the end in reverse order.
            restartComposer.startReplaceableGroup(-483455358);
            // Builds a policy that stacks children vertically, using the center arrangement and
            // the horizontal centering read above.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals so
            // the node uses the values of the surrounding tree.
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            // This constructor is used only by createNode, on first insertion.
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            androidx.compose.ui.Modifier materializer = currentModifier;
            int materializerChanged = ((dirty & 0xe | 0x1b0) << 3 & 0x70) << 9 & 0x1c00 | 6;
            // The layout node is emitted only when a_5 is an androidx.compose.runtime.Applier. Otherwise androidx.compose.runtime.ComposablesKt.invalidApplier() runs and
            // throw null raises a NullPointerException if that call returns.
            if (!(restartComposer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            restartComposer.startReusableNode();
            // While inserting, a new layout node is created. On recomposition the existing node is
            // reused through useNode, so the setter calls below are what carry changed values to
            // it.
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
            e0.f3_2.D(restartComposer, androidx.compose.ui.ComposedModifierKt.materializeModifier(restartComposer, materializer), androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier()); e0.f3_2.D(restartComposer, restartComposer.getCompoundKeyHash(), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash());
            // The content group holds the three children: the animation, the title and the
            // message.
            restartComposer.startReplaceableGroup(2058660585);
            kotlin.Pair animationSpec;
            // Example: PROGRESS yields (spinner_animation, true), so the spinner is passed to
            // animationView with repeat on. FAILURE and SUCCESS yield their own drawables with
            // looping false.
            switch (mode) {
                case PROGRESS:
                    {
                        Integer drawable = io.renbeza.ui.common.R.drawable.spinner_animation;
                        Boolean looping = Boolean.TRUE;
                        animationSpec = new kotlin.Pair<>(drawable, looping);
                        break;
                    }
                case FAILURE:
                    {
                        Integer drawable = io.renbeza.ui.common.R.drawable.error_animation;
                        Boolean looping = Boolean.FALSE;
                        animationSpec = new kotlin.Pair<>(drawable, looping);
                        break;
                    }
                case SUCCESS:
                    {
                        Integer drawable = io.renbeza.ui.common.R.drawable.success_animation;
                        Boolean looping = Boolean.FALSE;
                        animationSpec = new kotlin.Pair<>(drawable, looping);
                        break;
                    }
                default:
                    // A ResultState constant with no case here throws NoWhenBranchMatchedException
                    // while the column is being built.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // Unboxes the pair. The Boolean cast needs a non-null second value, which all three
            // cases supply.
            int drawableRes = ((Number) animationSpec.getFirst()).intValue();
            boolean looping = (Boolean) animationSpec.getSecond();
            // Modifier.Companion starts the size chain for the animation and the padding chain for
            // the title. The animation's resId and repeat slots are left 0 in the changed value,
            // so animationView compares them itself.
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            // The size is 76 from SizeKt.f. changed 48 (0x30) marks the modifier slot as given.
            // defaults 20 is 4 + 16, so reverse is defaulted (false) and the end callback is
            // defaulted to NoOpAction.
            animationView(drawableRes, app.ui.compose.ComposeBridges.size(modifierCompanion, 76), false, looping, null, restartComposer, 48, 20);
            // Only the title gets a modifier. The message is passed null for that argument.
            androidx.compose.ui.Modifier titleModifier = app.ui.compose.ComposeBridges.paddingAll(modifierCompanion, 8);
            androidx.compose.runtime.CompositionLocal typography = androidx.compose.material3.TypographyKt.getLocalTypography();
            // dirty >> 6 & 0xe moves the title's flag from slot 2 to slot 0 for the text call, and
            // 0x30 sets the modifier slot to 6. Defaults 65532 clears bits 0 and 1, while the
            // message's 65534 clears only bit 0, because the title also passes a modifier.
            app.ui.compose.ComposeBridges.text(currentTitle, titleModifier, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, ((Typography) restartComposer.consume(typography)).getTitleMedium(), restartComposer,
                    dirty >> 6 & 0xe | 0x30, 0, 65532);
            // dirty >> 9 & 0xe moves the message's flag from slot 3 to slot 0.
            app.ui.compose.ComposeBridges.text(currentMessage, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, ((Typography) restartComposer.consume(typography)).getBodyMedium(), restartComposer, dirty >> 9 & 0xe,
                    0, 65534);
            // Closes the content group, the node, the layout group and the column group, in the
            // reverse of the order they were opened. A mismatch would put the slot table out of
            // step.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            // Copies are captured because currentModifier, currentTitle and currentMessage are
            // reassigned above. mode, changed and defaults are captured directly.
            androidx.compose.ui.Modifier modifierValue = currentModifier;
            String titleValue = currentTitle;
            String messageValue = currentMessage;
            // Reruns statusContent with the captured values. A defaulted title keeps its bit in
            // defaults and becomes empty again.
            final class StatusContentRestart extends Lambda implements Function2 {
                public StatusContentRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) changedArg).intValue();
                    StatusScreensKt.statusContent(modifierValue, mode, titleValue, messageValue, innerComposer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new StatusContentRestart());
        }
    }

    /**
     * Material3 Button with a fixed height, the full available width passed through
     * ComposeBridges.maxWidth, and the caller's content. When defaults bit 8 is set, colors fall
     * back to ComposeBridges.buttonColors.
     */
    public static final void actionButton(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.material3.ButtonColors colors,
            kotlin.jvm.functions.Function3 content, androidx.compose.runtime.Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        // onClick and content must be non-null. A null throws before the restart group opens.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(224947547);
        // Default bits: 1 onClick, 2 modifier, 4 enabled, 8 colors, 16 content.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changedInstance(onClick) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(enabled) ? 256 : 128;
        }
        androidx.compose.material3.ButtonColors currentColors;
        // colors is compared only when it was passed. A defaulted colors slot is marked same
        // (1024) without comparing, because its real value is computed later inside the defaults
        // group.
        if ((changed & 0x1c00) == 0) {
            int colorsChanged;
            if ((defaults & 8) == 0) {
                currentColors = colors;
                if (restartComposer.changed(colors)) {
                    colorsChanged = 2048;
                } else {
                    colorsChanged = 1024;
                }
            } else {
                currentColors = colors;
                colorsChanged = 1024;
            }
            dirty |= colorsChanged;
        } else {
            currentColors = colors;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 16384 : 8192;
        }
        if ((0xb6db & dirty) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // startDefaults opens a group for computing default values. Example: on a restart,
            // changed has bit 0 set, so if the defaults are still valid the group is skipped and
            // the colors the restart lambda captured from the earlier run are kept.
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    // Clearing the colors slot to 0 makes Button compare the colors itself,
                    // instead of trusting a flag recorded before the default was resolved.
                    dirty &= ~0x1c00;
                }
            } else {
                // modifier defaults to Modifier.Companion and enabled to true.
                currentModifier = modifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : currentModifier;
                enabled = enabledDefault != 0 ? true : enabled;
                if ((defaults & 8) != 0) {
                    // Default colors are read inside the defaults group because they need the
                    // composer.
                    currentColors = app.ui.compose.ComposeBridges.buttonColors(restartComposer, 0);
                    dirty &= ~0x1c00;
                }
            }
            // The Button call leaves its modifier slot 0, because it receives the chain built from
            // currentModifier rather than the caller's modifier, so Button compares it. 488 is
            // 8+32+64+128+256, one bit for each argument position passed as null.
            restartComposer.endDefaults();
            // The modifier chain applies 56 through SizeKt.d and 420 through SizeKt.e. The flags keep
            // onClick and enabled in place, move colors (0x1c00) up by 3 to 0xe000, and move
            // content (0xe000) up by 15 to 0x70000000.
            androidx.compose.material3.ButtonKt.Button(onClick, app.ui.compose.ComposeBridges.maxWidth(SizeKt.fillMaxWidth(app.ui.compose.ComposeBridges.height(currentModifier, 56), 1.0F), 420), enabled,
                    null, currentColors, null, null, null, null, content, restartComposer,
                    dirty & 0xe | dirty & 0x380 | dirty << 3 & 0xe000 | dirty << 15 & 0x70000000, 488);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        // The restart captures the resolved modifier, enabled and colors. onClick, content,
        // changed and defaults are never reassigned, so they are captured directly.
        if (scope != null) {
            androidx.compose.ui.Modifier modifierValue = currentModifier;
            boolean enabledValue = enabled;
            androidx.compose.material3.ButtonColors colorsValue = currentColors;
            // Reruns actionButton with bit 0 set, which on the defaults path keeps the colors
            // resolved earlier.
            final class ActionButtonRestart extends Lambda implements Function2 {
                public ActionButtonRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) changedArg).intValue();
                    StatusScreensKt.actionButton(onClick, modifierValue, enabledValue, colorsValue, content,
                            innerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new ActionButtonRestart());
        }
    }

    /**
     * Outlined button whose label is the text in titleMedium, followed by
     * ComposableSingletons.disabledContent. colorButton is left to supply its own default colors
     * and outline.
     */
    public static final void secondaryTextButton(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, String text, androidx.compose.ui.Modifier modifier,
            boolean enabled, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        int dirty = changed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1681217264);
        // Default bits: 1 onClick, 2 text, 4 modifier, 8 enabled.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changedInstance(onClick) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(text) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x380) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(enabled) ? 2048 : 1024;
        }
        // The same four-slot test as statusContent: 1170 is 2+16+128+1024.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.Modifier.Companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            // These copies are for the content lambda, since dirty and enabled are reassigned
            // above.
            int dirtyValue = dirty;
            boolean enabledValue = enabled;
            // Row content for the button. It passes the row scope on as the receiver of
            // AnimatedVisibility, so unlike the primary and tinted labels it compares the scope
            // and includes slot 0 in its skip mask.
            final class SecondaryTextButtonContent extends Lambda implements kotlin.jvm.functions.Function3 {
                public SecondaryTextButtonContent() {
                    super(3);
                }

                @Override
                public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    RowScopeInstance rowScope = (RowScopeInstance) scopeArg;
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    int innerChanged = ((Number) changedArg).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$SecondaryButton");
                    // If the caller left the row-scope slot 0, changed(rowScope) fills it with 4
                    // or 2.
                    int innerDirty = (innerChanged & 0xe) == 0
                            ? innerChanged | (innerComposer.changed(rowScope) ? 4 : 2)
                            : innerChanged;
                    // 0x5b keeps bit 0 and the 2 and 8 bits of slots 0 and 1. The value 18 is
                    // 2+16, meaning both slots are the same and the call is not forced.
                    if ((innerDirty & 0x5b) == 18 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        String label = text;
                        TextStyle textStyle = ((Typography) innerComposer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getTitleMedium();
                        // The text's flag sits in slot 1 of the outer dirty (0x70), and >> 3 & 0xe
                        // moves it to slot 0 for the text call. Example: an unchanged text gives
                        // 16 there, which becomes 2.
                        int textChanged = dirtyValue >> 3 & 0xe;
                        androidx.compose.runtime.Composer textComposer;
                        androidx.compose.runtime.Composer visibilityComposer = textComposer = innerComposer;
                        // After the label, AnimatedVisibility gets innerDirty & 0xe for its
                        // row-scope slot and 0x180000, which sets its content slot to 6. Defaults
                        // 30 (2+4+8+16) marks the four null arguments after the visibility flag as
                        // defaulted.
                        app.ui.compose.ComposeBridges.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, textStyle, textComposer, textChanged, 0, 65534);
                        // Extra content shown only while the button is disabled.
                        androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(rowScope, !enabledValue, null, null, null, null, ComposableSingletons.disabledContent,
                                visibilityComposer, innerDirty & 0xe | 0x180000, 30);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            // composableLambda keeps one remembered wrapper under this key and, with tracking on,
            // swaps in the new block on each run. The captured text and enabled stay current while
            // the wrapper's identity stays the same.
            androidx.compose.runtime.internal.ComposableLambda buttonContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, 1890117666, true, new SecondaryTextButtonContent());
            // Shifting right by 3 moves modifier from slot 2 to 1 and enabled from 3 to 2, the
            // order colorButton expects. Text has no slot there because it lives inside the
            // content lambda. 0x30000 sets content (slot 5) to 6, since the wrapper is remembered,
            // and defaults 24 (8+16) lets colorButton supply colors and outline.
            int shiftedDirty = dirty >> 3;
            colorButton(onClick, currentModifier, enabled, null, 0L, buttonContent, restartComposer,
                    0x30000 | dirty & 0xe | shiftedDirty & 0x70 | shiftedDirty & 0x380, 24);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        // Only modifier and enabled need copies, because onClick and text are never reassigned.
        if (scope != null) {
            androidx.compose.ui.Modifier modifierValue = currentModifier;
            boolean enabledValue = enabled;
            final class SecondaryTextButtonRestart extends Lambda implements Function2 {
                public SecondaryTextButtonRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) changedArg).intValue();
                    StatusScreensKt.secondaryTextButton(onClick, text, modifierValue, enabledValue, innerComposer,
                            androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new SecondaryTextButtonRestart());
        }
    }

    /**
     * OutlinedButton with the same sizing as actionButton, a border built from outlineColor, and
     * the caller's content. Default colors come from outlinedButtonColors. The default outline is
     * the scheme's primary when enabled and its outline color when disabled.
     */
    public static final void colorButton(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.material3.ButtonColors colors, long outlineColor,
            kotlin.jvm.functions.Function3 content, androidx.compose.runtime.Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(812379890);
        // Default bits: 1 onClick, 2 modifier, 4 enabled, 8 colors, 16 outlineColor, 32 content.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changedInstance(onClick) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x70) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int enabledDefault = defaults & 4;
        if (enabledDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(enabled) ? 256 : 128;
        }
        androidx.compose.material3.ButtonColors currentColors;
        if ((changed & 0x1c00) == 0) {
            int colorsChanged;
            if ((defaults & 8) == 0) {
                currentColors = colors;
                if (restartComposer.changed(colors)) {
                    colorsChanged = 2048;
                } else {
                    colorsChanged = 1024;
                }
            } else {
                currentColors = colors;
                colorsChanged = 1024;
            }
            dirty |= colorsChanged;
        } else {
            currentColors = colors;
        }
        // A defaulted outline is marked same (8192) without comparing, because its value is
        // replaced in the defaults group.
        if ((changed & 0xe000) == 0) {
            int outlineChanged;
            if ((defaults & 0x10) == 0 && restartComposer.changed(outlineColor)) {
                outlineChanged = 16384;
            } else {
                outlineChanged = 8192;
            }
            dirty |= outlineChanged;
        }
        int contentChanged;
        // A defaulted content gives 196608, which is 6 in slot 5 at 0x70000. Otherwise
        // changedInstance gives 131072 (differs) or 65536 (same).
        if ((defaults & 0x20) != 0) {
            contentChanged = 196608;
            dirty |= contentChanged;
        } else if ((0x70000 & changed) == 0) {
            contentChanged = restartComposer.changedInstance(content) ? 131072 : 65536;
            dirty |= contentChanged;
        }
        // Six slots: 74898 is the five-slot 9362 plus 65536 for content being the same.
        if ((0x5b6db & dirty) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // On a forced restart with valid defaults, the colors and outline resolved in the
            // earlier run stay in place and the flags of the defaulted ones are cleared. The
            // cleared colors slot moves to OutlinedButton, which then compares colors itself.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
            } else {
                currentModifier = modifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : currentModifier;
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if ((defaults & 8) != 0) {
                    // Default colors are read inside the defaults group because they need the
                    // composer.
                    currentColors = app.ui.compose.ComposeBridges.outlinedButtonColors(restartComposer, 0);
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10) != 0) {
                    // Default outline color depends on the enabled state.
                    if (enabled) {
                        // Each branch opens its own replaceable group key, so flipping enabled
                        // swaps that group instead of reading the other branch's slots.
                        restartComposer.startReplaceableGroup(-737609597);
                        outlineColor = app.ui.compose.ComposeBridges.primary((androidx.compose.material3.ColorScheme) restartComposer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
                    } else {
                        restartComposer.startReplaceableGroup(-737609558);
                        outlineColor = app.ui.compose.ComposeBridges.outline((androidx.compose.material3.ColorScheme) restartComposer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
                    }
                    // A single endReplaceableGroup closes whichever of the two branch groups was
                    // opened.
                    restartComposer.endReplaceableGroup();
                    dirty &= ~0xe000;
                }
            }
            // 424 is 8+32+128+256, marking the null arguments at positions 3, 5, 7 and 8. Position
            // 6, the border, is given here; that is the only difference from actionButton's 488.
            // The outline's own flag is not forwarded, because the border is built from it.
            restartComposer.endDefaults();
            // The outline is wrapped in BorderStroke(2, ...) and passed as the border argument. Flags:
            // onClick and enabled stay, colors moves to 0xe000, and content moves from 0x70000 up
            // by 12 to 0x70000000.
            androidx.compose.material3.ButtonKt.OutlinedButton(onClick, app.ui.compose.ComposeBridges.maxWidth(SizeKt.fillMaxWidth(app.ui.compose.ComposeBridges.height(currentModifier, 56), 1.0F), 420), enabled,
                    null, currentColors, null, app.ui.compose.ComposeBridges.borderStroke(2, outlineColor), null, null, content,
                    restartComposer, dirty & 0xe | dirty & 0x380 | dirty << 3 & 0xe000 | dirty << 12 & 0x70000000,
                    424);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            androidx.compose.ui.Modifier modifierValue = currentModifier;
            boolean enabledValue = enabled;
            androidx.compose.material3.ButtonColors colorsValue = currentColors;
            // The restart keeps the resolved outline, so once the body has run, a restart passes a
            // real color even when its default bit is set.
            long outlineColorValue = outlineColor;
            final class ColorButtonRestart extends Lambda implements Function2 {
                public ColorButtonRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) changedArg).intValue();
                    StatusScreensKt.colorButton(onClick, modifierValue, enabledValue, colorsValue, outlineColorValue,
                            content, innerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new ColorButtonRestart());
        }
    }

    /**
     * Filled button (through actionButton) whose content is the text in titleMedium. Default
     * colors come from ComposeBridges.buttonColors, and enabled defaults to true.
     */
    public static final void primaryTextButton(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, String text, androidx.compose.ui.Modifier modifier,
            boolean enabled, androidx.compose.material3.ButtonColors colors, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        int dirty = changed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1686178058);
        // Default bits: 1 onClick, 2 text, 4 modifier, 8 enabled, 16 colors.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changedInstance(onClick) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(text) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x380) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(enabled) ? 2048 : 1024;
        }
        androidx.compose.material3.ButtonColors currentColors;
        // colors takes slot 4 (0xe000) here, one slot later than in actionButton, because text
        // occupies slot 1.
        if ((0xe000 & changed) == 0) {
            int colorsChanged;
            if ((defaults & 0x10) == 0) {
                currentColors = colors;
                if (restartComposer.changed(colors)) {
                    colorsChanged = 16384;
                } else {
                    colorsChanged = 8192;
                }
            } else {
                currentColors = colors;
                colorsChanged = 8192;
            }
            dirty |= colorsChanged;
        } else {
            currentColors = colors;
        }
        // Five slots, with the same 9362 test as animationView.
        if ((0xb6db & dirty) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // On a forced restart with valid defaults, the colors captured earlier are kept, and a
            // defaulted colors slot is cleared so actionButton compares it.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = androidx.compose.ui.Modifier.Companion;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if ((defaults & 0x10) != 0) {
                    currentColors = app.ui.compose.ComposeBridges.buttonColors(restartComposer, 0);
                    dirty &= ~0xe000;
                }
            }
            restartComposer.endDefaults();
            // A copy for the content lambda, since dirty is reassigned above.
            int dirtyValue = dirty;
            // Label content that reads only text, so its skip test leaves the row-scope slot out.
            final class PrimaryTextButtonContent extends Lambda implements kotlin.jvm.functions.Function3 {
                public PrimaryTextButtonContent() {
                    super(3);
                }

                @Override
                public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    RowScopeInstance rowScope = (RowScopeInstance) scopeArg;
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    int innerChanged = ((Number) changedArg).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$PrimaryButton");
                    // 0x51 keeps bit 0 and the 16 and 64 bits. The body is skipped when those read
                    // exactly 16 and the composer allows skipping.
                    if ((innerChanged & 0x51) == 16 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        // dirtyValue >> 3 & 0xe moves text's slot-1 flag to slot 0, as in
                        // secondaryTextButton.
                        app.ui.compose.ComposeBridges.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, ((Typography) innerComposer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getTitleMedium(), innerComposer,
                                dirtyValue >> 3 & 0xe, 0, 65534);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            // The wrapper is remembered under its key, as in secondaryTextButton, so its identity
            // is stable across runs.
            androidx.compose.runtime.internal.ComposableLambda buttonContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, 1223911367, true, new PrimaryTextButtonContent());
            // Shifting right by 3 moves modifier from slot 2 to 1, enabled from 3 to 2 and colors
            // from 4 to 3, matching actionButton. 0x6000 sets content (slot 4) to 6, and defaults
            // 0 is passed because every argument is already resolved here.
            int shiftedDirty = dirty >> 3;
            actionButton(onClick, currentModifier, enabled, currentColors, buttonContent, restartComposer,
                    dirty & 0xe | 0x6000 | shiftedDirty & 0x70 | shiftedDirty & 0x380 | shiftedDirty & 0x1c00, 0);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            androidx.compose.ui.Modifier modifierValue = currentModifier;
            boolean enabledValue = enabled;
            // The restart captures the resolved colors, so actionButton never has to compute
            // defaults on this path.
            androidx.compose.material3.ButtonColors colorsValue = currentColors;
            final class PrimaryTextButtonRestart extends Lambda implements Function2 {
                public PrimaryTextButtonRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) changedArg).intValue();
                    StatusScreensKt.primaryTextButton(onClick, text, modifierValue, enabledValue, colorsValue,
                            innerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new PrimaryTextButtonRestart());
        }
    }

    /**
     * Outlined button (through colorButton) whose content is the text in titleMedium. Default
     * colors come from outlinedButtonColors, and the default outline is chosen from the color
     * scheme by enabled. Both are resolved here rather than in colorButton.
     */
    public static final void tintedTextButton(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, String text, androidx.compose.ui.Modifier modifier,
            boolean enabled, androidx.compose.material3.ButtonColors colors, long outlineColor, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        int dirty = changed;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClick, "onClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(1357817029);
        // Default bits: 1 onClick, 2 text, 4 modifier, 8 enabled, 16 colors, 32 outlineColor.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changedInstance(onClick) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(text) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x380) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(enabled) ? 2048 : 1024;
        }
        androidx.compose.material3.ButtonColors currentColors;
        if ((changed & 0xe000) == 0) {
            int colorsChanged;
            if ((defaults & 0x10) == 0) {
                currentColors = colors;
                if (restartComposer.changed(colors)) {
                    colorsChanged = 16384;
                } else {
                    colorsChanged = 8192;
                }
            } else {
                currentColors = colors;
                colorsChanged = 8192;
            }
            dirty |= colorsChanged;
        } else {
            currentColors = colors;
        }
        // The outline takes slot 5 (0x70000). A defaulted outline is marked same (65536) without
        // comparing, because it is replaced below.
        if ((0x70000 & changed) == 0) {
            int outlineChanged;
            if ((defaults & 0x20) == 0 && restartComposer.changed(outlineColor)) {
                outlineChanged = 131072;
            } else {
                outlineChanged = 65536;
            }
            dirty |= outlineChanged;
        }
        // Six slots, with the same 74898 test as colorButton.
        if ((0x5b6db & dirty) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // A forced restart with valid defaults keeps the resolved colors and outline and
            // clears the flags of any that were defaulted.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
            } else {
                currentModifier = modifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : currentModifier;
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if ((defaults & 0x10) != 0) {
                    currentColors = app.ui.compose.ComposeBridges.outlinedButtonColors(restartComposer, 0);
                    dirty &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    // Default outline color depends on the enabled state.
                    if (enabled) {
                        // Separate group keys per branch, for the same reason as in colorButton.
                        restartComposer.startReplaceableGroup(305290079);
                        outlineColor = app.ui.compose.ComposeBridges.primary((androidx.compose.material3.ColorScheme) restartComposer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
                    } else {
                        restartComposer.startReplaceableGroup(305290118);
                        outlineColor = app.ui.compose.ComposeBridges.outline((androidx.compose.material3.ColorScheme) restartComposer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme()));
                    }
                    restartComposer.endReplaceableGroup();
                    dirty &= ~0x70000;
                }
            }
            restartComposer.endDefaults();
            // A copy for the content lambda, since dirty is reassigned above.
            int dirtyValue = dirty;
            // Label content, identical in shape to the primary label: it reads only text.
            final class TintedTextButtonContent extends Lambda implements kotlin.jvm.functions.Function3 {
                public TintedTextButtonContent() {
                    super(3);
                }

                @Override
                public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    RowScopeInstance rowScope = (RowScopeInstance) scopeArg;
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    int innerChanged = ((Number) changedArg).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$SecondaryButton");
                    if ((innerChanged & 0x51) == 16 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        app.ui.compose.ComposeBridges.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, ((Typography) innerComposer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getTitleMedium(), innerComposer,
                                dirtyValue >> 3 & 0xe, 0, 65534);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            androidx.compose.runtime.internal.ComposableLambda buttonContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, 491014483, true, new TintedTextButtonContent());
            // shiftedDirty & 0xe000 carries the outline from slot 5 to 4, alongside the moved
            // modifier, enabled and colors. colorButton receives every value resolved, with
            // defaults 0, so it computes none of its own.
            int shiftedDirty = dirty >> 3;
            colorButton(onClick, currentModifier, enabled, currentColors, outlineColor, buttonContent,
                    restartComposer, 0x30000 | dirty & 0xe | shiftedDirty & 0x70 | shiftedDirty & 0x380
                            | shiftedDirty & 0x1c00 | shiftedDirty & 0xe000, 0);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            androidx.compose.ui.Modifier modifierValue = currentModifier;
            boolean enabledValue = enabled;
            androidx.compose.material3.ButtonColors colorsValue = currentColors;
            // Copies are needed because colors and outline may be replaced by defaults above.
            long outlineColorValue = outlineColor;
            final class TintedTextButtonRestart extends Lambda implements Function2 {
                public TintedTextButtonRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) changedArg).intValue();
                    StatusScreensKt.tintedTextButton(onClick, text, modifierValue, enabledValue, colorsValue,
                            outlineColorValue, innerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new TintedTextButtonRestart());
        }
    }

    /**
     * Scaffold whose top bar is topAppBar, given the title, the up-navigation callback and the
     * actions. content receives the scaffold's PaddingValues.
     */
    public static final void screenScaffold(String title, kotlin.jvm.functions.Function0<kotlin.Unit> onNavigateUpClick,
            kotlin.jvm.functions.Function3<? super RowScopeInstance, ? super androidx.compose.runtime.Composer, ? super Integer, kotlin.Unit> actions,
            kotlin.jvm.functions.Function3<? super PaddingValues, ? super androidx.compose.runtime.Composer, ? super Integer, kotlin.Unit> content, androidx.compose.runtime.Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        // onNavigateUpClick and content must be non-null. title and actions may be defaulted.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onNavigateUpClick, "onNavigateUpClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-1814375440);
        // Default bits: 1 title, 2 onNavigateUpClick, 4 actions, 8 content.
        int titleDefault = defaults & 1;
        String currentTitle;
        if (titleDefault != 0) {
            dirty = changed | 6;
            currentTitle = title;
        } else if ((changed & 0xe) == 0) {
            currentTitle = title;
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        } else {
            currentTitle = title;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedInstance(onNavigateUpClick) ? 32 : 16;
        }
        int actionsDefault = defaults & 4;
        kotlin.jvm.functions.Function3 currentActions;
        if (actionsDefault != 0) {
            dirty |= 0x180;
            currentActions = actions;
        } else if ((changed & 0x380) == 0) {
            currentActions = actions;
            dirty |= restartComposer.changedInstance(actions) ? 256 : 128;
        } else {
            currentActions = actions;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 2048 : 1024;
        }
        // Four slots, as in statusContent: 1170 = 2+16+128+1024.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // A defaulted title becomes null, not an empty string as in statusContent. Defaulted
            // actions become ComposableSingletons.scaffoldActions.
            if (titleDefault != 0) {
                currentTitle = null;
            }
            if (actionsDefault != 0) {
                currentActions = ComposableSingletons.scaffoldActions;
            }
            String titleValue = currentTitle;
            kotlin.jvm.functions.Function3 actionsValue = currentActions;
            int dirtyValue = dirty;
            // Top bar slot content. It reads the captured copies, since currentTitle,
            // currentActions and dirty are reassigned above.
            final class ScreenScaffoldTopBar extends Lambda implements Function2 {
                public ScreenScaffoldTopBar() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    // 0xb keeps bit 0 and the 2 and 8 bits of slot 0. The value 2 means unchanged
                    // and not forced.
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        boolean compositionLocal = androidx.compose.runtime.ComposerKt.isTraceInProgress();
                        String topBarTitle = titleValue;
                        kotlin.jvm.functions.Function0<kotlin.Unit> onNavigateUp = onNavigateUpClick;
                        kotlin.jvm.functions.Function3<RowScopeInstance, androidx.compose.runtime.Composer, Integer, kotlin.Unit> topBarActions = actionsValue;
                        int outerDirty = dirtyValue;
                        // The three flags keep slots 0 to 2, which line up with topAppBar's title,
                        // onNavigateUp and actions. Defaults 0 passes every value as resolved,
                        // including a null title.
                        StatusScreensKt.topAppBar(topBarTitle, onNavigateUp, topBarActions, innerComposer,
                                outerDirty & 0xe | outerDirty & 0x70 | outerDirty & 0x380, 0);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            // 0x30 sets the top bar slot to 6 because its wrapper is remembered, and dirty << 18 &
            // 0x70000000 moves content from slot 3 to slot 9. 509 is 511 minus 2, so every
            // argument from 0 to 8 except the top bar is marked defaulted.
            app.ui.compose.ComposeBridges.scaffold(null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, -579188052, true, new ScreenScaffoldTopBar()), null, null, null, 0, 0L,
                    0L, null, content, restartComposer, dirty << 18 & 0x70000000 | 0x30, 509);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            // Copies are needed because currentTitle and currentActions are reassigned above.
            String titleValue = currentTitle;
            kotlin.jvm.functions.Function3 actionsValue = currentActions;
            final class ScreenScaffoldRestart extends Lambda implements Function2 {
                public ScreenScaffoldRestart() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    androidx.compose.runtime.Composer innerComposer = (androidx.compose.runtime.Composer) composerArg;
                    ((Number) changedArg).intValue();
                    StatusScreensKt.screenScaffold(titleValue, onNavigateUpClick, actionsValue, content,
                            innerComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return kotlin.Unit.INSTANCE;
                }
            }
            scope.updateScope(new ScreenScaffoldRestart());
        }
    }

    /**
     * Top app bar whose title slot gets a composableLambda over TextLambda(currentTitle) and whose
     * navigation slot gets one over ButtonLambda(dirty, onNavigateUp). Its colors come from
     * topAppBarColors, given the scheme's primary.
     */
    public static final void topAppBar(String title, kotlin.jvm.functions.Function0 onNavigateUp, kotlin.jvm.functions.Function3 actions, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        androidx.compose.runtime.ComposerImpl restartComposer = (androidx.compose.runtime.ComposerImpl) composer.startRestartGroup(-908764729);
        // Default bits: 1 title, 2 onNavigateUp, 4 actions.
        int titleDefault = defaults & 1;
        int dirty;
        String currentTitle;
        if (titleDefault != 0) {
            dirty = changed | 6;
            currentTitle = title;
        } else if ((changed & 0xe) == 0) {
            currentTitle = title;
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        } else {
            currentTitle = title;
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedInstance(onNavigateUp) ? 32 : 16;
        }
        int actionsDefault = defaults & 4;
        kotlin.jvm.functions.Function3 currentActions;
        if (actionsDefault != 0) {
            dirty |= 0x180;
            currentActions = actions;
        } else if ((changed & 0x380) == 0) {
            currentActions = actions;
            dirty |= restartComposer.changedInstance(actions) ? 256 : 128;
        } else {
            currentActions = actions;
        }
        // Three slots: 146 is 2+16+128.
        if ((dirty & 0x2db) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // A defaulted title becomes null, which is then handed to TextLambda.
            if (titleDefault != 0) {
                currentTitle = null;
            }
            // Defaulted actions become ComposableSingletons.topBarActions. In the call below,
            // 0x186 (6 + 0x180) sets slots 0 and 2, the two remembered lambdas, to 6. 82 (2+16+64)
            // marks the null arguments at positions 1, 4 and 6 as defaulted.
            if (actionsDefault != 0) {
                currentActions = ComposableSingletons.topBarActions;
            }
            // dirty << 3 & 0x1c00 moves the actions slot (0x380) to the fourth argument's slot.
            // The bar colors come from SizeKt.d using the theme's s() color.
            app.ui.compose.ComposeBridges.topAppBar(androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, 1784566082, true, new TextLambda(currentTitle)),
                    null, androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(restartComposer, 1451922944, true, new ButtonLambda(dirty, onNavigateUp)),
                    currentActions, null,
                    app.ui.compose.ComposeBridges.topAppBarColors(
                            app.ui.compose.ComposeBridges.primary((androidx.compose.material3.ColorScheme) restartComposer.consume(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme())), restartComposer, 27),
                    null, restartComposer, dirty << 3 & 0x1c00 | 0x186, 82);
        }
        RecomposeScopeImpl scope = (RecomposeScopeImpl) restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart gets the resolved title and actions together with the original changed
            // and defaults.
            scope.updateScope(new TopAppBarRestart(currentTitle, onNavigateUp, currentActions, changed, defaults));
        }
    }

    // The names the other screens call these composables by (same parameters, same bit masks).
    // The slots are raw so the ComposableLambda objects the callers build fit them.

    /** secondaryTextButton under the name the cloud and status screens use. */
    public static final void ActionButton(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, String text, androidx.compose.ui.Modifier modifier,
            boolean enabled, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // Opens no restart group of its own, because secondaryTextButton opens one. changed and
        // defaults pass through unaltered since every argument keeps its position.
        secondaryTextButton(onClick, text, modifier, enabled, composer, changed, defaults);
    }

    /** tintedTextButton under the name the status screens use. */
    public static final void TextActionButton(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, String text, androidx.compose.ui.Modifier modifier,
            boolean enabled, androidx.compose.material3.ButtonColors colors, long outlineColor, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        // Passes straight through to tintedTextButton. The six argument slots and their default
        // bits line up one to one.
        tintedTextButton(onClick, text, modifier, enabled, colors, outlineColor, composer, changed, defaults);
    }

    /** colorButton under the name the web screen uses. */
    public static final void SecondaryButton(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, androidx.compose.ui.Modifier modifier, boolean enabled,
            androidx.compose.material3.ButtonColors colors, long outlineColor, kotlin.jvm.functions.Function3 content,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // Passes straight through to colorButton, so colorButton's restart lambda re-invokes
        // colorButton rather than this method.
        colorButton(onClick, modifier, enabled, colors, outlineColor, content, composer, changed, defaults);
    }

    /** screenScaffold under the name the web screen uses. */
    public static final void topBarScaffold(String title, kotlin.jvm.functions.Function0<kotlin.Unit> onNavigateUpClick,
            kotlin.jvm.functions.Function3 actions, kotlin.jvm.functions.Function3 content, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        // Passes straight through to screenScaffold with identical slots, so a defaulted title
        // here also becomes null.
        screenScaffold(title, onNavigateUpClick, actions, content, composer, changed, defaults);
    }
}
