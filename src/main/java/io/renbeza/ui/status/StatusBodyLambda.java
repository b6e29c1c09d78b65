package io.renbeza.ui.status;

import androidx.compose.ui.platform.a3_2;
import androidx.compose.ui.platform.i1_2;

import app.ui.feedback.ResultState;
import app.ui.feedback.StatusScreensKt;

import b2.m_2;

import dh.a_2;
import dh.q_2;

import e0.f3_2;
import e0.i_2;
import e0.m2_2;

import eh.j_2;
import eh.l_2;

import h1.b0_2;

import j1.z_2$a;

import q.m0_2;

import tg.o_2;

import v.b_2$b;
import app.layout2.h_2;
import app.layout2.k1_2;
import app.layout2.w0_2;

public final class StatusBodyLambda extends l_2 implements q_2 {
    public final StatusViewState state;
    public final a_2<o_2> onFirstAction;
    public final a_2<o_2> onSecondAction;
    public final a_2<o_2> onThirdAction;
    public final a_2<o_2> onFourthAction;
    public final a_2<o_2> onFifthAction;
    public final int changed;
    public final a_2<o_2> onSixthAction;
    public final a_2<o_2> onSeventhAction;
    public final int changed1;

    public StatusBodyLambda(StatusViewState state, a_2<o_2> onFirstAction, a_2<o_2> onSecondAction, a_2<o_2> onThirdAction, a_2<o_2> onFourthAction, a_2<o_2> onFifthAction, a_2<o_2> onSixthAction, a_2<o_2> onSeventhAction, int i, int i2) {
        super(3);
        this.state = state;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object R(Object obj, Object obj2, Object obj3) {
        w0_2 scaffoldPadding = (w0_2)obj;
        i_2 composer = (i_2)obj2;
        int intValue = ((Number)obj3).intValue();
        j_2.g(scaffoldPadding, "it");
        // When bits 0 to 3 of intValue are clear, 4 or 2 is added from composer.G(scaffoldPadding)
        // before the 0x5b test. For example, 0 with G true gives 4, which is not 18, so the body
        // is drawn.
        if ((((((intValue & 0xe) == 0) ? intValue | (composer.G(scaffoldPadding) ? 4 : 2) : intValue) & 0x5b) == 18) && composer.q()) {
            composer.u();
        }
        else {
            p0.f_2 modifierB = m0_2.x(k1_2.b(), scaffoldPadding);
            b_2$b arrangement = v.b_2.e;
            p0.b_2.a_2 alignment = p0.a_2.a_3.i;
            NoArgCopies: {
            }
            // The seven actions are read into locals once, before any branch uses them.
            a_2<o_2> noArgFunction = onFirstAction;
            a_2<o_2> noArgFunction2 = onSecondAction;
            a_2<o_2> noArgFunction3 = onThirdAction;
            a_2<o_2> noArgFunction4 = onFourthAction;
            a_2<o_2> noArgFunction5 = onFifthAction;
            a_2<o_2> noArgFunction6 = onSixthAction;
            a_2<o_2> noArgFunction7 = onSeventhAction;
            composer.e(-483455358);
            b0_2 measurePolicyA = h_2.a(arrangement, alignment, composer);
            composer.e(-1323940314);
            b2.c_2 density = (b2.c_2)composer.t(i1_2.e_4);
            m_2 layoutDirection = (m_2)composer.t(i1_2.k_4);
            a3_2 viewConfiguration = (a3_2)composer.t(i1_2.p_3);
            j1.g_2.U.getClass();
            z_2$a nodeConstructor = j1.g_2.a_2.b_4;
            l0.a_2 composableBlockMaterialized = h1.q_2.b(modifierB);
            // If composer.s() is not an e0.d_2, this branch ends in an exception and nothing below
            // runs.
            if (!(composer.s() instanceof e0.d_2)) {
                m0_2.q();
                throw null;
            }
            composer.p();
            if (composer.k()) {
                composer.C(nodeConstructor);
            }
            else {
                composer.x();
            }
            composer.r();
            f3_2.D(composer, measurePolicyA, j1.g_2.a_2.e_4);
            f3_2.D(composer, density, j1.g_2.a_2.d_4);
            f3_2.D(composer, layoutDirection, j1.g_2.a_2.f);
            f3_2.D(composer, viewConfiguration, j1.g_2.a_2.g);
            composer.g();
            composableBlockMaterialized.R(new m2_2<>(composer), composer, 0);
            composer.e(2058660585);
            StatusViewState.Status status = state.status;
            if (status instanceof StatusViewState.Status.Invalid) {
                composer.e(541598643);
                StatusViewState.Status.Invalid invalid = (StatusViewState.Status.Invalid)state.status;
                // Shifting right by 9 moves the caller's flags for the six leading actions into
                // the 3-bit slots from 0x70 to 0x380000. The seventh action's slot, 0x1c00000,
                // comes from bits 1 to 3 of changed1 shifted left by 21. For example, changed1 0x6
                // gives 0xC00000.
                int changed = this.changed >> 9;
                StatusScreenKt.ValidationChecklist(invalid, noArgFunction, noArgFunction2, noArgFunction3, noArgFunction4, noArgFunction5, noArgFunction6, noArgFunction7, composer, changed & 0x380000 | (changed & 0x70 | changed & 0x380 | changed & 0x1c00 | 0xe000 & changed | 0x70000 & changed) | 0x1c00000 & this.changed1 << 21);
            }
            else {
                if (j_2.b(status, StatusViewState.Status.Valid.instance)) {
                    composer.e(541599286);
                    StatusScreenKt.SuccessStatus(composer, 0);
                }
                else {
                    // A null status shows the processing progress message; Invalid lists the
                    // failing checks and Valid shows success.
                    if (status == null) {
                        composer.e(541599329);
                        StatusScreensKt.statusContent(null, ResultState.PROGRESS, androidx.appcompat.widget.o_2.u(io.renbeza.ui.common.R.string.common_processing_message, composer), null, composer, 48, 9);
                    }
                    else {
                        // Any other status draws nothing, but it still opens one group, so the
                        // first E() below always has a match.
                        composer.e(541599522);
                    }
                }
            }
            // These closing calls pair, in reverse order, with the branch group, e(2058660585),
            // p(), e(-1323940314) and e(-483455358). A new branch must keep that count balanced.
            composer.E();
            composer.E();
            composer.F();
            composer.E();
            composer.E();
        }
        return o_2.a;
    }
}
