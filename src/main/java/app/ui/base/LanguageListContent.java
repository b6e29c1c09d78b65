package app.ui.base;

import androidx.appcompat.widget.o_2;
import androidx.compose.material3.e0_2;
import androidx.compose.material3.n1_2;
import androidx.compose.material3.o1_2;
import androidx.compose.material3.x_2;
import androidx.compose.ui.platform.a3_2;
import androidx.compose.ui.platform.i1_2;

import b2.m_2;

import dh.r_2;

import e0.b3_2;
import e0.f3_2;
import e0.i_2;
import e0.m2_2;

import eh.j_2;
import eh.l_2;

import h1.b0_2;
import h1.q_2;

import io.renbeza.ui.languages.LanguageClickAction;
import io.renbeza.ui.languages.LanguagesViewState;

import j1.g_2;
import j1.g_2$a_2$a;
import j1.g_2$a_2$b;
import j1.g_2$a_2$c;
import j1.g_2$a_2$e;
import j1.z_2$a;

import java.util.List;

import p1.y_2;

import q.m0_2;

import app.clickable.u_2;
import app.clickable.v1_2;

import app.layout2.e1_2;
import app.layout2.k1_2;

import w.f_2;

/**
 * Item content for one language: a full-width clickable row with the name and, only for the active
 * language, a check icon.
 */
public final class LanguageListContent extends l_2 implements r_2 {
   public final List languages;
   public final dh.l_2 onSelect;

   public LanguageListContent(List list, dh.l_2 function1, int flags) {
      super(4);
      this.languages = list;
      this.onSelect = function1;
   }

   @Override
   public final Object Z(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      f_2 itemScope = (f_2) scopeArg;
      int index = ((Number) indexArg).intValue();
      i_2 composer = (i_2) composerArg;
      int changed = ((Number) changedArg).intValue();
      j_2.g(itemScope, "$this$items");
      // Fills in unknown change bits by asking the composer: 4 or 2 for the scope, 32 or 16 for
      // the index.
      if ((changed & 14) == 0) {
         changed = (composer.G(itemScope) ? 4 : 2) | changed;
      }
      if ((changed & 112) == 0) {
         changed |= composer.h(index) ? 32 : 16;
      }
      // When both parameters are flagged unchanged and the composer allows skipping, the item is
      // not recomposed.
      if ((changed & 731) == 146 && composer.q()) {
         composer.u();
      } else {
         LanguagesViewState.Language language = (LanguagesViewState.Language) languages.get(index);
         p0.f_2.a_2 modifier = p0.f_2.a_2.a;
         p0.f_2 fillWidth = k1_2.c(modifier);
         // Keyed on onSelect and language, a new LanguageClickAction is built only when either
         // changes or nothing is cached.
         composer.e(511388516);
         boolean invalid = composer.G(onSelect) | composer.G(language);
         Object onClick = composer.f();
         if (invalid || onClick == i_2.a_2.a) {
            onClick = new LanguageClickAction(onSelect, language);
            composer.y(onClick);
         }
         composer.E();
         p0.f_2 clickableModifier = u_2.d(fillWidth, (dh.a_2) onClick);
         composer.e(-483455358);
         b0_2 columnMeasurePolicy = v.h_2.a(v.b_2.c, p0.a_2.a_3.h, composer);
         composer.e(-1323940314);
         b3_2 localDensity = i1_2.e_4;
         b2.c_2 density = (b2.c_2) composer.t(localDensity);
         b3_2 localLayoutDirection = i1_2.k_4;
         m_2 layoutDirection = (m_2) composer.t(localLayoutDirection);
         b3_2 localViewConfiguration = i1_2.p_3;
         a3_2 viewConfiguration = (a3_2) composer.t(localViewConfiguration);
         z_2$a constructor = g_2.a_2.b_4;
         l0.a_2 rowLayout = q_2.b(clickableModifier);
         // The node needs an applier of the expected type; otherwise composition fails here.
         if (!(composer.s() instanceof e0.d_2)) {
            m0_2.q();
            throw null;
         }
         composer.p();
         // Creates the node while inserting and reuses the existing one otherwise.
         if (composer.k()) {
            composer.C(constructor);
         } else {
            composer.x();
         }
         composer.r();
         // Measure policy, density, layout direction and view configuration are pushed onto the
         // node on every composition.
         g_2$a_2$c measurePolicySetter = g_2.a_2.e_4;
         f3_2.D(composer, columnMeasurePolicy, measurePolicySetter);
         g_2$a_2$a densitySetter = g_2.a_2.d_4;
         f3_2.D(composer, density, densitySetter);
         g_2$a_2$b layoutDirectionSetter = g_2.a_2.f;
         f3_2.D(composer, layoutDirection, layoutDirectionSetter);
         g_2$a_2$e viewConfigurationSetter = g_2.a_2.g;
         f3_2.D(composer, viewConfiguration, viewConfigurationSetter);
         composer.g();
         rowLayout.R(new m2_2<>(composer), composer, 0);
         composer.e(2058660585);
         p0.f_2 rowModifier = k1_2.c(modifier);
         p0.b_2.b_3 verticalAlignment = p0.a_2.a_3.g;
         composer.e(693286680);
         b0_2 rowMeasurePolicy = e1_2.a(v.b_2.f, verticalAlignment, composer);
         composer.e(-1323940314);
         b2.c_2 rowDensity = (b2.c_2) composer.t(localDensity);
         m_2 rowLayoutDirection = (m_2) composer.t(localLayoutDirection);
         a3_2 rowViewConfiguration = (a3_2) composer.t(localViewConfiguration);
         l0.a_2 rowContent = q_2.b(rowModifier);
         if (!(composer.s() instanceof e0.d_2)) {
            m0_2.q();
            throw null;
         }
         composer.p();
         if (composer.k()) {
            composer.C(constructor);
         } else {
            composer.x();
         }
         composer.r();
         f3_2.D(composer, rowMeasurePolicy, measurePolicySetter);
         f3_2.D(composer, rowDensity, densitySetter);
         f3_2.D(composer, rowLayoutDirection, layoutDirectionSetter);
         f3_2.D(composer, rowViewConfiguration, viewConfigurationSetter);
         composer.g();
         rowContent.R(new m2_2<>(composer), composer, 0);
         composer.e(2058660585);
         // 16 of padding on each side.
         p0.f_2 inset = m0_2.B(modifier, 16, 16, 16, 16);
         String name = language.name;
         y_2 textStyle = ((n1_2) composer.t(o1_2.a_5)).h;
         androidx.compose.material3.i1_2.b(name, inset, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532);
         composer.e(-1150056743);
         if (language.isActive) {
            p0.f_2 inset2 = m0_2.B(modifier, 16, 16, 16, 16);
            v1_2.b(m1.d_2.b(io.renbeza.ui.languages.R.drawable.ic_check, composer),
                    o_2.u(io.renbeza.ui.languages.R.string.common_selected_language_label, composer), inset2, null, 0.0F,
                    null, composer, 0, 120);
         }
         // Every group opened above with e(...) must be closed here in reverse order. Adding or
         // removing one without its matching close breaks composition.
         composer.E();
         composer.E();
         composer.F();
         composer.E();
         composer.E();
         e0_2.a(null, 0.0F, ((x_2) composer.t(androidx.compose.material3.y_2.a_5)).q(), composer, 0, 3);
         composer.E();
         composer.F();
         composer.E();
         composer.E();
      }
      return tg.o_2.a;
   }
}
