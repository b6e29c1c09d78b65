package cloud;

import androidx.compose.material3.n1_2;
import androidx.compose.material3.o1_2;
import androidx.compose.ui.platform.a3_2;
import androidx.compose.ui.platform.i1_2;

import b2.m_2;

import app.payment.ui.AcquirerTheme;

import e0.b3_2;
import e0.f3_2;
import e0.i_2;
import e0.m2_2;
import e0.z1_2;

import eh.j_2;
import eh.l_2;

import h1.b0_2;
import h1.q_2;

import j1.g_2;
import j1.z_2$a;

import p0.f_2;

import p1.y_2;

import q.m0_2;

import app.clickable.v1_2;

import tg.o_2;

import app.layout2.h_2;
import app.layout2.k1_2;
import app.layout2.s0_2;

public final class CloudScreenKt {
  /**
   * Draws an image, a message and a sync button, inside AppTheme with the given modifier. Bit 2 of
   * defaults makes modifier null and bit 4 swaps onSync for EmptyAction.
   */
  public static final void SyncScreen(CloudViewState viewState, AcquirerTheme modifier, dh.a_2<o_2> onSync, i_2 composer, int changed, int defaults) {
    j_2.g(viewState, "viewState");
    e0.j_2 restart = composer.n(-873870026);
    final AcquirerTheme actualModifier = (defaults & 2) != 0 ? null : modifier;
    final dh.a_2<o_2> action = (defaults & 4) != 0 ? EmptyAction.INSTANCE : onSync;
    final class ScreenContent extends l_2 implements dh.p_2 {
      public ScreenContent() {
        super(2);
      }

      @Override // dh.p_2
      public final Object t0(Object composerValue, Object changedValue) {
        i_2 composer = (i_2) composerValue;
        // When these changed bits equal 2 and composer.q() is true, the whole body is skipped
        // through composer.u().
        if ((((Number) changedValue).intValue() & 11) == 2 && composer.q()) {
          composer.u();
        } else {
          f_2.a_2 companion = f_2.a_2.a;
          f_2 rootModifier = k1_2.b();
          CloudViewState cloudViewState = viewState;
          dh.a_2<o_2> syncAction = action;
          int outerChanged = changed;
          composer.e(-483455358);
          b0_2 columnPolicy = h_2.a(v.b_2.c, p0.a_2.a_3.h, composer);
          composer.e(-1323940314);
          b3_2 localDensity = i1_2.e_4;
          b2.c_2 density = (b2.c_2) composer.t(localDensity);
          b3_2 localLayoutDirection = i1_2.k_4;
          m_2 layoutDirection = (m_2) composer.t(localLayoutDirection);
          b3_2 localViewConfiguration = i1_2.p_3;
          a3_2 viewConfiguration = (a3_2) composer.t(localViewConfiguration);
          z_2$a nodeFactory = g_2.a_2.b_4;
          l0.a_2 columnContent = q_2.b(rootModifier);
          // The throw is reached only if m0_2.q() returns.
          if (!(composer.s() instanceof e0.d_2)) {
            m0_2.q();
            throw null;
          }
          composer.p();
          // composer.k() decides between creating the node with nodeFactory and calling x(); both
          // paths then continue identically.
          if (composer.k()) {
            composer.C(nodeFactory);
          } else {
            composer.x();
          }
          composer.r();
          // Each value is paired with its own g_2.a_2 key, so keep values and keys matched.
          f3_2.D(composer, columnPolicy, g_2.a_2.e_4);
          f3_2.D(composer, density, g_2.a_2.d_4);
          f3_2.D(composer, layoutDirection, g_2.a_2.f);
          f3_2.D(composer, viewConfiguration, g_2.a_2.g);
          composer.g();
          columnContent.R(new m2_2(composer), composer, 0);
          composer.e(2058660585);
          // Shared by the outer padding, the text's top padding and the button's side padding.
          float padding = 16;
          f_2 innerModifier = v.j_2.a(k1_2.c(m0_2.y(companion, padding)), 1.0f);
          v.b_2$b innerArrangement = v.b_2.e;
          p0.b_2.a_2 innerAlignment = p0.a_2.a_3.i;
          composer.e(-483455358);
          b0_2 innerColumnPolicy = h_2.a(innerArrangement, innerAlignment, composer);
          composer.e(-1323940314);
          b2.c_2 innerDensity = (b2.c_2) composer.t(localDensity);
          m_2 innerLayoutDirection = (m_2) composer.t(localLayoutDirection);
          a3_2 innerViewConfiguration = (a3_2) composer.t(localViewConfiguration);
          l0.a_2 innerColumnContent = q_2.b(innerModifier);
          if (!(composer.s() instanceof e0.d_2)) {
            m0_2.q();
            throw null;
          }
          composer.p();
          if (composer.k()) {
            composer.C(nodeFactory);
          } else {
            composer.x();
          }
          composer.r();
          f3_2.D(composer, innerColumnPolicy, g_2.a_2.e_4);
          f3_2.D(composer, innerDensity, g_2.a_2.d_4);
          f3_2.D(composer, innerLayoutDirection, g_2.a_2.f);
          f3_2.D(composer, innerViewConfiguration, g_2.a_2.g);
          composer.g();
          innerColumnContent.R(new m2_2(composer), composer, 0);
          composer.e(2058660585);
          f_2 imageSize = k1_2.d(companion, 200);
          j_2.g(imageSize, "<this>");
          // A weight must be greater than zero or the IllegalArgumentException below is thrown;
          // with 1.0f this branch always runs.
          if ((1.0f > 0.0 ? 1 : 0) != 0) {
            f_2 imageModifier = k1_2.c(imageSize.g0(new s0_2(1.0f, false)));
            v1_2.b(m1.d_2.b(io.renbeza.ui.main.R.drawable.cloud_payment, composer), null, imageModifier, h1.f_2.a_2.b, 0.0f, null, composer, 24624, 104);
            f_2 textModifier = k1_2.c(m0_2.C(companion, 0.0f, padding, 0.0f, 0.0f, 13));
            String messageText = androidx.appcompat.widget.o_2.u(io.renbeza.ui.main.R.string.main_cloud_sync_message, composer);
            y_2 textStyle = ((n1_2) composer.t(o1_2.a_5)).g;
            androidx.compose.material3.i1_2.b(messageText, textModifier, 0L, 0L, null, null, null, 0L, null, new a2.h_2(3), 0L, 2, false, 0, 0, null, textStyle, composer, 48, 48, 62972);
            // These four calls close the inner column's sections in the reverse order they were
            // opened; dropping or reordering one breaks every following group.
            composer.E();
            composer.F();
            composer.E();
            composer.E();
            // The button stays disabled while loading, so repeated taps cannot start another sync.
            boolean enabled = !cloudViewState.isLoading;
            // Moves onSync's bits down into the low slot and sets 384. For example, changed 576
            // gives 576>>6=9, &14=8, |384=392.
            app.ui.feedback.StatusScreensKt.ActionButton(syncAction, androidx.appcompat.widget.o_2.u(io.renbeza.ui.main.R.string.main_cloud_sync_label, composer), m0_2.C(companion, padding, 0.0f, padding, 40, 2), enabled, composer, outerChanged >> 6 & 14 | 384, 0);
            composer.E();
            composer.F();
            composer.E();
            composer.E();
            return o_2.a;
          }
          String message = "invalid weight " + 1.0f + "; must be greater than zero";
          throw new IllegalArgumentException(message.toString());
        }
        return o_2.a;
      }
    }

    // For example, changed 16 gives 16>>3=2, &14=2, |48=50.
    app.ui.feedback.AppThemeKt.AppTheme(actualModifier, l0.b_2.b(restart, 1588178974, new ScreenContent()), restart, (changed >> 3) & 14 | 48, 0);

    z1_2 scope = restart.X();
    if (scope != null) {
      final class ScreenRestart extends l_2 implements dh.p_2 {
        public ScreenRestart() {
          super(2);
        }

        @Override // dh.p_2
        public final Object t0(Object composerValue, Object changedValue) {
          i_2 composer = (i_2) composerValue;
          ((Number) changedValue).intValue();
          // defaults is passed unchanged, so the same substitutions happen on every rerun; changed
          // gets bit 1 set.
          CloudScreenKt.SyncScreen(viewState, actualModifier, action, composer, androidx.appcompat.widget.o_2.v(changed | 1), defaults);
          return o_2.a;
        }
      }
      scope.d = new ScreenRestart();
    }
  }
}
