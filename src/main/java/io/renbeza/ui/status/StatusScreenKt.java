package io.renbeza.ui.status;

import androidx.compose.material3.n1_2;
import androidx.compose.material3.o1_2;
import androidx.compose.ui.platform.a3_2;
import androidx.compose.ui.platform.i1_2;

import b2.m_2;

import app.status.DualContentItem;
import app.status.EmptyStatusItemBlock;
import app.status.StatusCardContent;
import app.status.StatusItemWithContent;
import components.StatusMessageBlock;
import components.SuccessStatusBlock;
import app.status.TextButtonContent;

import e0.b3_2;
import e0.f3_2;
import e0.i_2;
import e0.m2_2;
import e0.z1_2;

import eh.j_2;
import eh.l_2;

import app.ui.feedback.AppThemeKt;
import app.ui.feedback.ResultState;
import app.ui.feedback.StatusScreensKt;

import h1.b0_2;
import h1.q_2;

import j1.z_2$a;

import app.payment.ui.AcquirerTheme;

import q.m0_2;

import tg.o_2;

import app.layout2.k1_2;
import app.layout2.x0_2;

import w.n0_2;

public final class StatusScreenKt {

    /**
     * Draws the status screen inside appTheme and screenScaffold. changed and changed1 hold a
     * 3-bit slot per argument from the caller. Bit k of defaults means argument k was omitted: bit
     * 0 is viewState, bit 1 theme, bits 2-10 the nine actions.
     */
    public static final void StatusScreen(StatusViewState viewState, AcquirerTheme acquirerTheme,
            dh.a_2<o_2> onFirstAction, dh.a_2<o_2> onSecondAction, dh.a_2<o_2> onThirdAction,
            dh.a_2<o_2> onFourthAction, dh.a_2<o_2> onFifthAction, dh.a_2<o_2> onSixthAction,
            dh.a_2<o_2> onSeventhAction, dh.a_2<o_2> onEighthAction, dh.a_2<o_2> onNinthAction, i_2 composer,
            int changed, int changed1, int defaults) {
        int dirty = changed;
        j_2.g(viewState, "viewState");
        e0.j_2 composerImpl = composer.n(1699281173);
        // Slot values used throughout are 2 for the same as last time, 4 for changed and 6 for
        // omitted and defaulted. A slot the caller already filled is kept and not compared again.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.G(viewState) ? 4 : 2) | changed;
        }
        int themeDefault = defaults & 2;
        if (themeDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.G(acquirerTheme) ? 32 : 16;
        }
        int firstDefault = defaults & 4;
        if (firstDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerImpl.j(onFirstAction) ? 256 : 128;
        }
        int secondDefault = defaults & 8;
        if (secondDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.j(onSecondAction) ? 2048 : 1024;
        }
        int thirdDefault = defaults & 0x10;
        dh.a_2 thirdAction;
        if (thirdDefault != 0) {
            dirty |= 0x6000;
            thirdAction = onThirdAction;
        } else if ((0xe000 & changed) == 0) {
            thirdAction = onThirdAction;
            dirty |= composerImpl.j(onThirdAction) ? 16384 : 8192;
        } else {
            thirdAction = onThirdAction;
        }
        int fourthDefault = defaults & 0x20;
        if (fourthDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composerImpl.j(onFourthAction) ? 131072 : 65536;
        }
        int fifthDefault = defaults & 0x40;
        if (fifthDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composerImpl.j(onFifthAction) ? 1048576 : 524288;
        }
        int sixthDefault = defaults & 0x80;
        if (sixthDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composerImpl.j(onSixthAction) ? 8388608 : 4194304;
        }
        int seventhDefault = defaults & 0x100;
        if (seventhDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composerImpl.j(onSeventhAction) ? 67108864 : 33554432;
        }
        int eighthDefault = defaults & 0x200;
        if (eighthDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composerImpl.j(onEighthAction) ? 536870912 : 268435456;
        }
        // changed holds ten slots (bits 1-30) plus bit 0, so onNinthAction has to go into slot 0
        // of changed1.
        int dirtyFlags = dirty;
        int ninthDefault = defaults & 0x400;
        int dirty1;
        if (ninthDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composerImpl.j(onNinthAction) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        AcquirerTheme theme;
        dh.a_2 firstAction;
        dh.a_2 secondAction;
        dh.a_2 fourthAction;
        dh.a_2 fifthAction;
        dh.a_2 sixthAction;
        dh.a_2 seventhAction;
        dh.a_2 ninthAction;
        e0.j_2 usedComposer;
        dh.a_2 eighthAction;
        // Skip when no parameter has changed
        if ((dirtyFlags & 0x5b6db6db) == 306783378 && (dirty1 & 0xb) == 2 && composerImpl.q()) {
            composerImpl.u();
            theme = acquirerTheme;
            firstAction = onFirstAction;
            secondAction = onSecondAction;
            fourthAction = onFourthAction;
            fifthAction = onFifthAction;
            sixthAction = onSixthAction;
            seventhAction = onSeventhAction;
            ninthAction = onNinthAction;
            usedComposer = composerImpl;
            eighthAction = onEighthAction;
        } else {
            // An omitted theme reaches appTheme as null, not as acquirerTheme.
            theme = themeDefault != 0 ? null : acquirerTheme;
            // Omitted callbacks become the shared DefaultActionN instances, so their identity
            // stays the same between runs.
            if (firstDefault != 0) {
                firstAction = DefaultAction1.instance;
            } else {
                firstAction = onFirstAction;
            }
            if (secondDefault != 0) {
                secondAction = DefaultAction2.instance;
            } else {
                secondAction = onSecondAction;
            }
            thirdAction = thirdDefault != 0 ? DefaultAction3.instance : thirdAction;
            fourthAction = fourthDefault != 0 ? DefaultAction4.instance : onFourthAction;
            fifthAction = fifthDefault != 0 ? DefaultAction5.instance : onFifthAction;
            sixthAction = sixthDefault != 0 ? DefaultAction6.instance : onSixthAction;
            seventhAction = seventhDefault != 0 ? DefaultAction7.instance : onSeventhAction;
            eighthAction = eighthDefault != 0 ? DefaultAction8.instance : onEighthAction;
            ninthAction = ninthDefault != 0 ? DefaultAction9.instance : onNinthAction;
            dh.a_2 second = secondAction;
            dh.a_2 first = firstAction;
            dh.a_2 third = thirdAction;
            dh.a_2 fourth = fourthAction;
            dh.a_2 fifth = fifthAction;
            dh.a_2 sixth = sixthAction;
            dh.a_2 seventh = seventhAction;
            dh.a_2 eighth = eighthAction;
            dh.a_2 ninth = ninthAction;
            int ninthDirty = dirty1;
            // Content handed to appTheme. Like the outer function, it skips only when its own
            // flags show slot 0 as unchanged.
            final class ScreenContent extends l_2 implements dh.p_2 {
                public ScreenContent() {
                    super(2);
                }

                @Override
                public final Object t0(Object composerObject, Object changedObject) {
                    i_2 innerComposer = (i_2) composerObject;
                    if ((((Number) changedObject).intValue() & 0xb) == 2 && innerComposer.q()) {
                        innerComposer.u();
                    } else {
                        String label = androidx.appcompat.widget.o_2.u(
                                io.renbeza.ui.common.R.string.common_status_label, innerComposer);
                        // onSecondAction fills the onBack position of screenScaffold, and
                        // onFirstAction feeds the top-bar icon.
                        dh.a_2<o_2> onBack = second;
                        dh.a_2<o_2> onFirst = first;
                        int flags = dirtyFlags;
                        l0.a_2 topBarIcon = l0.b_2.b(innerComposer, 2136549688,
                                new StatusTopBarLambda(flags, onFirst));
                        // dirtyFlags >> 6 & 0x70 moves onSecondAction's slot (bits 10-12) into the
                        // callee's slot 1, so 2048 becomes 32. 0xd80 marks the callee's slots 2
                        // and 3 as 6.
                        StatusScreensKt.screenScaffold(label, onBack, topBarIcon,
                                l0.b_2.b(innerComposer, -1458796204,
                                new StatusBodyLambda(viewState, third, fourth, fifth, sixth, seventh, eighth, ninth,
                                        dirtyFlags, ninthDirty)), innerComposer,
                                dirtyFlags >> 6 & 0x70 | 0xd80, 0);
                    }
                    return o_2.a;
                }
            }
            usedComposer = composerImpl;
            // dirtyFlags >> 3 & 0xe moves the theme slot (bits 4-6) into slot 0, and 0x30 marks
            // slot 1 as 6.
            AppThemeKt.appTheme(theme, l0.b_2.b(usedComposer, -1725093587, new ScreenContent()), usedComposer,
                    dirtyFlags >> 3 & 0xe | 0x30, 0);
        }
        // Restart this composable on recomposition
        z1_2 scope = usedComposer.X();
        if (scope != null) {
            // The rerun gets the resolved theme and actions together with the original defaults,
            // so omitted arguments are resolved the same way again.
            AcquirerTheme restartTheme = theme;
            dh.a_2 first = firstAction;
            dh.a_2 second = secondAction;
            dh.a_2 third = thirdAction;
            dh.a_2 fourth = fourthAction;
            dh.a_2 fifth = fifthAction;
            dh.a_2 sixth = sixthAction;
            dh.a_2 seventh = seventhAction;
            dh.a_2 eighth = eighthAction;
            dh.a_2 ninth = ninthAction;
            final class ScreenRestart extends l_2 implements dh.p_2 {
                public ScreenRestart() {
                    super(2);
                }

                @Override
                public final Object t0(Object composerObject, Object changedObject) {
                    i_2 innerComposer = (i_2) composerObject;
                    ((Number) changedObject).intValue();
                    // changed is passed with bit 0 set, which fails the skip mask and makes the
                    // body run in full.
                    StatusScreenKt.StatusScreen(viewState, restartTheme, first, second, third, fourth, fifth, sixth,
                            seventh, eighth, ninth, innerComposer, androidx.appcompat.widget.o_2.v(changed | 1),
                            androidx.appcompat.widget.o_2.v(changed1), defaults);
                    return o_2.a;
                }
            }
            scope.d = new ScreenRestart();
        }
    }

    /**
     * Lists the failed checks from invalid, with eight change slots in one word. 4793490
     * (0x492492) needs bit 0 clear and every slot at 2 or 6.
     */
    public static final void ValidationChecklist(StatusViewState.Status.Invalid invalid, dh.a_2 onFirstAction,
            dh.a_2 onSecondAction, dh.a_2 onThirdAction, dh.a_2 onFourthAction, dh.a_2 onFifthAction,
            dh.a_2 onSixthAction, dh.a_2 onSeventhAction, i_2 composer, int changed) {
        e0.j_2 composerImpl = composer.n(976449837);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.G(invalid) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.j(onFirstAction) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composerImpl.j(onSecondAction) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composerImpl.j(onThirdAction) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composerImpl.j(onFourthAction) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            dirty |= composerImpl.j(onFifthAction) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            dirty |= composerImpl.j(onSixthAction) ? 1048576 : 524288;
        }
        if ((((0x1c00000 & changed) == 0 ? dirty | (composerImpl.j(onSeventhAction) ? 8388608 : 4194304) : dirty)
                & 0x16db6db) == 4793490 && composerImpl.q()) {
            composerImpl.u();
        } else {
            p0.f_2 modifier = k1_2.b();
            float vertical = 8;
            float horizontal = 0;
            x0_2 padding = new x0_2(horizontal, vertical, horizontal, vertical);
            // keys must name every value the content captures. A value left out would keep its old
            // copy inside the reused content.
            Object[] keys = {invalid, onFirstAction, onSecondAction, onThirdAction, onFourthAction, onFifthAction,
                    onSixthAction, onSeventhAction};
            composerImpl.e(-568225417);
            boolean invalidated = false;
            for (int index = 0; index < 8; index++) {
                invalidated |= composerImpl.G(keys[index]);
            }
            // Reuse the remembered content unless one of the keys changed
            Object content = composerImpl.e0();
            // The content is built again when any key differs or the slot still holds i_2.a_2.a.
            if (invalidated || content == i_2.a_2.a) {
                ValidationChecklistContent newContent = new ValidationChecklistContent(invalid, onFirstAction,
                        onSecondAction, onThirdAction, onFourthAction, onFifthAction, onSixthAction, onSeventhAction);
                composerImpl.M0(newContent);
                content = newContent;
            }
            composerImpl.U(false);
            w.e_2.a(modifier, null, padding, false, null, null, null, false, (dh.l_2) content, composerImpl, 390,
                    250);
        }
        z1_2 scope = composerImpl.X();
        if (scope != null) {
            scope.d = new ValidationChecklistBlock(invalid, onFirstAction, onSecondAction, onThirdAction,
                    onFourthAction, onFifthAction, onSixthAction, onSeventhAction, changed);
        }
    }

    /**
     * Text button. The 0x5b test skips only when text is 2 or 6 and onClick is 16 or 48, for
     * example 2 + 16 = 18.
     */
    public static final void StatusButton(String text, dh.a_2 onClick, i_2 composer, int changed) {
        e0.j_2 composerImpl = composer.n(-367992403);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.G(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.j(onClick) ? 32 : 16;
        }
        if ((dirty & 0x5b) == 18 && composerImpl.q()) {
            composerImpl.u();
        } else {
            // dirty >> 3 & 0xe moves onClick's slot into slot 0 for the button call.
            androidx.compose.material3.o_2.c(onClick, null, false, null, null, null, null, null, null,
                    l0.b_2.b(composerImpl, -126617392, new StatusCardContent(text, dirty)), composerImpl,
                    dirty >> 3 & 0xe | 0x30000000, 510);
        }
        z1_2 scope = composerImpl.X();
        if (scope != null) {
            scope.d = new TextButtonContent(changed, text, onClick);
        }
    }

    /**
     * Title and subtitle stacked above a content list. Bit 2 of defaults replaces content with
     * EmptyStatusItemBlock.INSTANCE.
     */
    public static final void StatusMessage(String title, String subtitle, dh.l_2 content, i_2 composer, int changed,
            int defaults) {
        e0.j_2 composerImpl = composer.n(1302952892);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composerImpl.G(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerImpl.G(subtitle) ? 32 : 16;
        }
        int contentDefault = defaults & 4;
        dh.l_2 actualContent;
        if (contentDefault != 0) {
            dirty |= 0x180;
            actualContent = content;
        } else if ((changed & 0x380) == 0) {
            actualContent = content;
            dirty |= composerImpl.j(content) ? 256 : 128;
        } else {
            actualContent = content;
        }
        if ((dirty & 0x2db) == 146 && composerImpl.q()) {
            composerImpl.u();
        } else {
            // The substitution happens only when the body runs. The restart block also receives
            // defaults, so a rerun substitutes again.
            if (contentDefault != 0) {
                actualContent = EmptyStatusItemBlock.INSTANCE;
            }
            p0.f_2.a_2 modifier = p0.f_2.a_2.a;
            p0.f_2 columnModifier = m0_2.z(k1_2.c(modifier), 16, 8);
            composerImpl.e(-483455358);
            b0_2 measurePolicy = v.h_2.a(v.b_2.c, p0.a_2.a_3.h, composerImpl);
            composerImpl.e(-1323940314);
            b2.c_2 density = (b2.c_2) composerImpl.t(i1_2.e_4);
            m_2 layoutDirection = (m_2) composerImpl.t(i1_2.k_4);
            a3_2 viewConfiguration = (a3_2) composerImpl.t(i1_2.p_3);
            j1.g_2.U.getClass();
            z_2$a nodeFactory = j1.g_2.a_2.b_4;
            l0.a_2 skippableUpdate = q_2.b(columnModifier);
            // Emitting the column requires composerImpl.a_5 to be an e0.d_2, and any other value
            // ends in an exception.
            if (!(composerImpl.a_5 instanceof e0.d_2)) {
                m0_2.q();
                throw null;
            }
            composerImpl.p();
            if (composerImpl.L) {
                composerImpl.C(nodeFactory);
            } else {
                composerImpl.x();
            }
            composerImpl.x = false;
            f3_2.D(composerImpl, measurePolicy, j1.g_2.a_2.e_4);
            f3_2.D(composerImpl, density, j1.g_2.a_2.d_4);
            f3_2.D(composerImpl, layoutDirection, j1.g_2.a_2.f);
            f3_2.D(composerImpl, viewConfiguration, j1.g_2.a_2.g);
            composerImpl.g();
            skippableUpdate.R(new m2_2<>(composerImpl), composerImpl, 0);
            composerImpl.e(2058660585);
            b3_2 localTypography = o1_2.a_5;
            // dirty & 0xe and dirty >> 3 & 0xe hand each string's own slot to its text call as
            // slot 0.
            androidx.compose.material3.i1_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, ((n1_2) composerImpl.t(localTypography)).h, composerImpl, dirty & 0xe, 0, 65534);
            androidx.compose.material3.i1_2.b(subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, ((n1_2) composerImpl.t(localTypography)).k, composerImpl, dirty >> 3 & 0xe, 0, 65534);
            // dirty << 18 & 0xe000000 shifts content's slot (bits 7-9) to the callee's slot 8, so
            // 256 becomes 0x4000000.
            w.e_2.b(k1_2.c(modifier), null, null, true, null, null, null, false, actualContent, composerImpl,
                    dirty << 18 & 0xe000000 | 0xc06, 246);
            composerImpl.U(false);
            composerImpl.U(true);
            composerImpl.U(false);
            composerImpl.U(false);
        }
        z1_2 scope = composerImpl.X();
        if (scope != null) {
            scope.d = new StatusMessageBlock(title, subtitle, actualContent, changed, defaults);
        }
    }

    public static final void SuccessStatus(i_2 composer, int changed) {
        e0.j_2 composerImpl = composer.n(-2062939933);
        // The function takes no arguments, so only a changed value of 0 lets it skip.
        if (changed == 0 && composerImpl.q()) {
            composerImpl.u();
        } else {
            StatusScreensKt.statusContent(null, ResultState.SUCCESS,
                    androidx.appcompat.widget.o_2.u(io.renbeza.ui.common.R.string.status_success_title, composerImpl),
                    null, composerImpl, 48, 9);
        }
        z1_2 scope = composerImpl.X();
        if (scope != null) {
            scope.d = new SuccessStatusBlock(changed);
        }
    }

    public static final void AddStatusItem(n0_2 scope, dh.p_2 itemContent, dh.a_2 onClick) {
        scope.b(null, null, l0.b_2.c(466526694, new StatusItemWithContent(itemContent, onClick), true));
    }

    public static void AddStatusPanel(n0_2 scope, dh.p_2 header, dh.p_2 body, dh.l_2 content) {
        scope.b(null, null, l0.b_2.c(-1184897607, new DualContentItem(header, body, content), true));
    }
}
