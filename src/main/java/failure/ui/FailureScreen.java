package failure.ui;

import androidx.compose.material3.e0_2;
import androidx.compose.material3.j0_2;
import androidx.compose.material3.n1_2;
import androidx.compose.material3.o1_2;
import androidx.compose.material3.x_2;
import androidx.compose.ui.platform.a3_2;
import androidx.compose.ui.platform.i1_2;
import androidx.compose.ui.platform.x1_2$a;

import app.ui.feedback.AppThemeKt;

import e0.b3_2;
import e0.f3_2;
import e0.m2_2;
import e0.z1_2;

import failure.ui.FailureDialogFragment.State.FailureDetails;

import h1.b0_2;

import j1.g_2$a_2$a;
import j1.g_2$a_2$b;
import j1.g_2$a_2$c;
import j1.g_2$a_2$e;
import j1.z_2$a;

import p1.y_2;

import q.m0_2;

import app.clickable.g3_2;
import app.clickable.h3_2;

import v.b_2$i;
import app.layout2.e1_2;
import app.layout2.g1_2;
import app.layout2.k1_2;

public final class FailureScreen {
   /**
    * Shows a failure's fields below a retry/dismiss bar. changed packs three flag bits per
    * argument from bit 1 (masks 14, 112, 896). defaults values 2 and 4 swap in do-nothing onRetry
    * and onDismiss.
    */
   public static final void FailureDetails(final FailureDetails failureDetails, dh.a_2<tg.o_2> onRetry, dh.a_2<tg.o_2> onDismiss, e0.i_2 composer, final int changed, final int defaults) {
      int dirty;
      e0.j_2 composerImpl;
      eh.j_2.g(failureDetails, "failureDetails");
      composerImpl = composer.n(1113620597);
      dirty = changed;
      if ((defaults & 1) != 0) {
         // A defaulted argument gets 6 (0b110) in its slot, so G is not called for it.
         dirty |= 6;
      } else if ((changed & 14) == 0) {
         // The slot gets 4 when G reports a change and 2 otherwise. A slot the caller already
         // filled is kept as passed.
         dirty |= composerImpl.G(failureDetails) ? 4 : 2;
      }
      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 112) == 0) {
         dirty |= composerImpl.j(onRetry) ? 32 : 16;
      }
      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 896) == 0) {
         dirty |= composerImpl.j(onDismiss) ? 256 : 128;
      }
      // 731 masks bit 0 plus the 2s and 8s bits of each slot. It equals 146 (2+16+128) only when
      // bit 0 is clear and every slot reads unchanged. Only then, and only if q() is true, does
      // u() replace the body.
      if ((dirty & 731) != 146 || !composerImpl.q()) {
         if ((defaults & 2) != 0) {
            // Defaults are swapped in only on this branch. defaults is passed again on restart, so
            // the swap repeats there.
            onRetry = EmptyAction.INSTANCE;
         }
         if ((defaults & 4) != 0) {
            onDismiss = NoOpCallback.INSTANCE;
         }
         // Final copies so ScreenContent can capture the callbacks and flags.
         final dh.a_2<tg.o_2> retryAction = onRetry;
         final dh.a_2<tg.o_2> dismissAction = onDismiss;
         final int dirtyFlags = dirty;
         final class ScreenContent extends eh.l_2 implements dh.p_2 {
            public ScreenContent() {
               super(2);
            }

            @Override
            public final Object t0(Object composerArg, Object changedArg) {
               e0.i_2 content = (e0.i_2) composerArg;
               // 11 is 0b1011. The lambda body is replaced by u() only when these bits equal 2 and
               // q() is true.
               if ((((Number) changedArg).intValue() & 11) != 2 || !content.q()) {
                  p0.f_2.a_2 base = p0.f_2.a_2.a;
                  p0.f_2 fillSize = k1_2.b();

                  // Outer column: action bar, divider and the scrollable details
                  content.e(-483455358);
                  b_2$i top = v.b_2.c;
                  p0.b_2.a_2 start = p0.a_2.a_3.h;
                  b0_2 columnPolicy = v.h_2.a(top, start, content);
                  content.e(-1323940314);
                  b3_2 localDensity = i1_2.e_4;
                  b2.c_2 density = (b2.c_2) content.t(localDensity);
                  b3_2 localLayoutDirection = i1_2.k_4;
                  b2.m_2 layoutDirection = (b2.m_2) content.t(localLayoutDirection);
                  b3_2 localViewConfiguration = i1_2.p_3;
                  a3_2 viewConfiguration = (a3_2) content.t(localViewConfiguration);
                  j1.g_2.U.getClass();
                  z_2$a constructor = j1.g_2.a_2.b_4;
                  l0.a_2 materialized = h1.q_2.b(fillSize);
                  // If s() is not an e0.d_2, m0_2.q() runs and throw null raises a
                  // NullPointerException.
                  if (!(content.s() instanceof e0.d_2)) {
                     m0_2.q();
                     throw null;
                  }

                  content.p();
                  if (content.k()) {
                     content.C(constructor);
                  } else {
                     content.x();
                  }

                  content.r();
                  g_2$a_2$c setMeasurePolicy = j1.g_2.a_2.e_4;
                  f3_2.D(content, columnPolicy, setMeasurePolicy);
                  g_2$a_2$a setDensity = j1.g_2.a_2.d_4;
                  f3_2.D(content, density, setDensity);
                  g_2$a_2$b setLayoutDirection = j1.g_2.a_2.f;
                  f3_2.D(content, layoutDirection, setLayoutDirection);
                  g_2$a_2$e setViewConfiguration = j1.g_2.a_2.g;
                  f3_2.D(content, viewConfiguration, setViewConfiguration);
                  content.g();
                  materialized.R(new m2_2<>(content), content, 0);
                  content.e(2058660585);
                  // Shifting dirty right by 3 moves onRetry's slot (bits 4–6) and onDismiss's
                  // (7–9) into FailureActions' first and second slots. Example: dirty 148
                  // (4+16+128) becomes 18, both callbacks unchanged.
                  FailureScreen.FailureActions(retryAction, dismissAction, content, dirtyFlags >> 3 & 14 | dirtyFlags >> 3 & 112);
                  // Mask 7 (0b111) leaves the first three arguments at their defaults.
                  e0_2.a(null, 0.0F, 0L, content, 0, 7);

                  // Remembered scroll state for the details column
                  content.e(-1464256199);
                  // No extra keys, so only the saver and the stored value decide the scroll state.
                  Object[] inputs = new Object[0];
                  m0.o_2 saver = h3_2.i;
                  Integer initial = 0;
                  content.e(1157296644);
                  boolean initialChanged = content.G(initial);
                  Object remembered = content.f();
                  // A new s.a3_2(0) is stored only when G reports the constant key 0 as changed,
                  // or when the slot still holds the e0.i_2.a_2.a marker. Otherwise the stored one
                  // is reused.
                  if (initialChanged || remembered == e0.i_2.a_2.a) {
                     remembered = new s.a3_2(0);
                     content.y(remembered);
                  }

                  content.E();
                  // The details column scrolls with this one state object, so its position follows
                  // this remembered value.
                  h3_2 verticalScrollState = (h3_2) ak.q_2.f(inputs, saver, (dh.a_2) remembered, content, 4);
                  content.E();
                  eh.j_2.g(verticalScrollState, "state");
                  p0.f_2 scrollModifier = m0_2.z(p0.e_2.a(base, x1_2$a.b, new g3_2(verticalScrollState, null, false, true)), 0, 8);

                  content.e(-483455358);
                  b0_2 scrollColumnPolicy = v.h_2.a(top, start, content);
                  content.e(-1323940314);
                  b2.c_2 scrollDensity = (b2.c_2) content.t(localDensity);
                  b2.m_2 scrollLayoutDirection = (b2.m_2) content.t(localLayoutDirection);
                  a3_2 scrollViewConfiguration = (a3_2) content.t(localViewConfiguration);
                  l0.a_2 scrollMaterialized = h1.q_2.b(scrollModifier);
                  if (!(content.s() instanceof e0.d_2)) {
                     m0_2.q();
                     throw null;
                  }

                  content.p();
                  if (content.k()) {
                     content.C(constructor);
                  } else {
                     content.x();
                  }

                  content.r();
                  f3_2.D(content, scrollColumnPolicy, setMeasurePolicy);
                  f3_2.D(content, scrollDensity, setDensity);
                  f3_2.D(content, scrollLayoutDirection, setLayoutDirection);
                  f3_2.D(content, scrollViewConfiguration, setViewConfiguration);
                  content.g();
                  scrollMaterialized.R(new m2_2<>(content), content, 0);
                  content.e(2058660585);
                  // Fields appear in this order, with VerticalSpacing between each pair and none
                  // after the stack trace.
                  FailureScreen.LabelRow("Descriptor", failureDetails.descriptor, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabeledValue("ID", failureDetails.id, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabeledValue("Domain", failureDetails.domain, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  Integer code = failureDetails.code;
                  // Numeric codes become text here. A null code stays null and is shown as "Not
                  // available".
                  FailureScreen.LabeledValue("Code", code != null ? code.toString() : null, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  Integer detailedCode = failureDetails.detailedCode;
                  FailureScreen.LabeledValue("Detailed code", detailedCode != null ? detailedCode.toString() : null, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabeledValue("Support code", failureDetails.supportCode, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabelRow("Failure", failureDetails.failure, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabelRow("Message", failureDetails.message, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabelRow("Value", failureDetails.value, content, 6);
                  FailureScreen.VerticalSpacing(content, 0);
                  FailureScreen.LabelRow("Stack trace", failureDetails.stackTrace, content, 6);
                  content.E();
                  content.F();
                  content.E();
                  content.E();
                  content.E();
                  content.F();
                  content.E();
                  content.E();
               } else {
                  content.u();
               }

               return tg.o_2.a;
            }
         }
         // Mask 1 leaves the theme's first argument at its default. 48 is passed as its changed
         // flags.
         AppThemeKt.BrandTheme(null, l0.b_2.b(composerImpl, -620849523, new ScreenContent()), composerImpl, 48, 1);
      } else {
         composerImpl.u();
      }

      final dh.a_2<tg.o_2> restartRetry = onRetry;
      final dh.a_2<tg.o_2> restartDismiss = onDismiss;
      z1_2 scope = composerImpl.X();
      if (scope != null) {
         // Recomposes this screen with the same arguments
         final class Restart extends eh.l_2 implements dh.p_2 {
            public Restart() {
               super(2);
            }

            @Override
            public final Object t0(Object composerArg, Object changedArg) {
               e0.i_2 restartComposer = (e0.i_2) composerArg;
               ((Number) changedArg).intValue();
               // Re-enters with the caller's changed plus bit 0 and the same defaults. The
               // lambda's own changedArg is read but not used.
               FailureScreen.FailureDetails(failureDetails, restartRetry, restartDismiss, restartComposer, androidx.appcompat.widget.o_2.v(changed | 1), defaults);
               return tg.o_2.a;
            }
         }
         scope.d = new Restart();
      }

   }

   /**
    * Shows label and value, with "Not available" for a null value. changed holds the label slot
    * (14) and the value slot (112).
    */
   public static final void LabeledValue(String label, String value, e0.i_2 composer, int changed) {
      e0.j_2 composerImpl;
      composerImpl = composer.n(-1260626655);
      int dirty = changed;
      if ((changed & 14) == 0) {
         dirty |= composerImpl.G(label) ? 4 : 2;
      }

      if ((changed & 112) == 0) {
         dirty |= composerImpl.G(value) ? 32 : 16;
      }

      // 91 (0b1011011) masks bit 0 and the 2s and 8s bits of both slots. 18 (2+16) means both
      // reported unchanged.
      if ((dirty & 91) != 18 || !composerImpl.q()) {
         p0.f_2 modifier = m0_2.z(k1_2.c(p0.f_2.a_2.a), 16, 8);
         composerImpl.e(693286680);
         b0_2 rowPolicy = e1_2.a(v.b_2.a, p0.a_2.a_3.f, composerImpl);
         composerImpl.e(-1323940314);
         b2.c_2 density = (b2.c_2) composerImpl.t(i1_2.e_4);
         b2.m_2 layoutDirection = (b2.m_2) composerImpl.t(i1_2.k_4);
         a3_2 viewConfiguration = (a3_2) composerImpl.t(i1_2.p_3);
         j1.g_2.U.getClass();
         z_2$a constructor = j1.g_2.a_2.b_4;
         l0.a_2 materialized = h1.q_2.b(modifier);
         if (!(composerImpl.a_5 instanceof e0.d_2)) {
            m0_2.q();
            throw null;
         }

         composerImpl.p();
         if (composerImpl.L) {
            composerImpl.C(constructor);
         } else {
            composerImpl.x();
         }

         composerImpl.x = false;
         f3_2.D(composerImpl, rowPolicy, j1.g_2.a_2.e_4);
         f3_2.D(composerImpl, density, j1.g_2.a_2.d_4);
         f3_2.D(composerImpl, layoutDirection, j1.g_2.a_2.f);
         f3_2.D(composerImpl, viewConfiguration, j1.g_2.a_2.g);
         composerImpl.g();
         materialized.R(new m2_2<>(composerImpl), composerImpl, 0);
         composerImpl.e(2058660585);
         b3_2 localTypography = o1_2.a_5;
         y_2 labelStyle = ((n1_2) composerImpl.t(localTypography)).h;
         // dirty & 14 forwards the label's flags, because label is the text call's first argument.
         // 65534 (every bit but bit 0) defaults the optional arguments before the style.
         androidx.compose.material3.i1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
               null, labelStyle, composerImpl, dirty & 14, 0, 65534);
         androidx.appcompat.widget.o_2.d(g1_2.a(), composerImpl, 0);
         // The text may be the substitute string, so 0 is passed instead of value's flags.
         androidx.compose.material3.i1_2.b(value == null ? "Not available" : value, null, 0L, 0L, null, null, null, 0L,
               null, null, 0L, 0, false, 0, 0, null, ((n1_2) composerImpl.t(localTypography)).k, composerImpl, 0, 0, 65534);
         composerImpl.U(false);
         composerImpl.U(true);
         composerImpl.U(false);
         composerImpl.U(false);
      } else {
         composerImpl.u();
      }

      z1_2 scope = composerImpl.X();
      if (scope != null) {
         // The constructor takes label, changed, value, which is not LabeledValue's parameter
         // order.
         scope.d = new LabelValueRow(label, changed, value);
      }

   }

   /**
    * Label with the value below it. The value is offset by spacing through valueModifier and falls
    * back to "Not available" when null.
    */
   public static final void LabelRow(String label, String value, e0.i_2 composer, int changed) {
      e0.j_2 composerImpl;
      composerImpl = composer.n(-1908558733);
      int dirty = changed;
      if ((changed & 14) == 0) {
         dirty |= composerImpl.G(label) ? 4 : 2;
      }

      if ((changed & 112) == 0) {
         dirty |= composerImpl.G(value) ? 32 : 16;
      }

      if ((dirty & 91) != 18 || !composerImpl.q()) {
         p0.f_2.a_2 base = p0.f_2.a_2.a;
         float spacing = 8;
         p0.f_2 modifier = m0_2.z(base, 16, spacing);
         composerImpl.e(-483455358);
         b0_2 columnPolicy = v.h_2.a(v.b_2.c, p0.a_2.a_3.h, composerImpl);
         composerImpl.e(-1323940314);
         b2.c_2 density = (b2.c_2) composerImpl.t(i1_2.e_4);
         b2.m_2 layoutDirection = (b2.m_2) composerImpl.t(i1_2.k_4);
         a3_2 viewConfiguration = (a3_2) composerImpl.t(i1_2.p_3);
         j1.g_2.U.getClass();
         z_2$a constructor = j1.g_2.a_2.b_4;
         l0.a_2 materialized = h1.q_2.b(modifier);
         if (!(composerImpl.a_5 instanceof e0.d_2)) {
            m0_2.q();
            throw null;
         }

         composerImpl.p();
         if (composerImpl.L) {
            composerImpl.C(constructor);
         } else {
            composerImpl.x();
         }

         composerImpl.x = false;
         f3_2.D(composerImpl, columnPolicy, j1.g_2.a_2.e_4);
         f3_2.D(composerImpl, density, j1.g_2.a_2.d_4);
         f3_2.D(composerImpl, layoutDirection, j1.g_2.a_2.f);
         f3_2.D(composerImpl, viewConfiguration, j1.g_2.a_2.g);
         composerImpl.g();
         materialized.R(new m2_2<>(composerImpl), composerImpl, 0);
         composerImpl.e(2058660585);
         b3_2 localTypography = o1_2.a_5;
         androidx.compose.material3.i1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
               null, ((n1_2) composerImpl.t(localTypography)).h, composerImpl, dirty & 14, 0, 65534);
         // Mask 13 (0b1101) keeps only the second value, spacing. The other three take their
         // defaults.
         p0.f_2 valueModifier = m0_2.C(base, 0.0F, spacing, 0.0F, 0.0F, 13);
         y_2 valueStyle = ((n1_2) composerImpl.t(localTypography)).l;
         // 65464 (0xFFB8) clears bits 0–2 and 6, so the text, valueModifier, the color and
         // u1.l_2.c are used as given.
         androidx.compose.material3.i1_2.b(value == null ? "Not available" : value, valueModifier,
               ((x_2) composerImpl.t(androidx.compose.material3.y_2.a_5)).n(), 0L, null, null, u1.l_2.c, 0L, null, null, 0L,
               0, false, 0, 0, null, valueStyle, composerImpl, 48, 0, 65464);
         composerImpl.U(false);
         composerImpl.U(true);
         composerImpl.U(false);
         composerImpl.U(false);
      } else {
         composerImpl.u();
      }

      z1_2 scope = composerImpl.X();
      if (scope != null) {
         // The constructor takes label, changed, value.
         scope.d = new ValueRow(label, changed, value);
      }

   }

   public static final void VerticalSpacing(e0.i_2 composer, int changed) {
      e0.j_2 composerImpl;
      composerImpl = composer.n(-322951300);
      // Any non-zero changed, such as bit 0 from the restart lambda, runs the body. With 0, u()
      // replaces it when q() is true.
      if (changed != 0 || !composerImpl.q()) {
         p0.f_2.a_2 base = p0.f_2.a_2.a;
         float spacing = 8;
         androidx.appcompat.widget.o_2.d(k1_2.d(base, spacing), composerImpl, 6);
         // Mask 6 (0b110) passes only the modifier.
         e0_2.a(k1_2.c(m0_2.z(base, 0, spacing)), 0.0F, 0L, composerImpl, 6, 6);
         androidx.appcompat.widget.o_2.d(k1_2.d(base, spacing), composerImpl, 6);
      } else {
         composerImpl.u();
      }

      z1_2 scope = composerImpl.X();
      if (scope != null) {
         scope.d = new VerticalSpacing(changed);
      }

   }

   /**
    * Retry button, the "Failure details" title and the dismiss button, separated by g1_2.a()
    * spacers, over the color scheme's b() background.
    */
   public static final void FailureActions(final dh.a_2 onRetry, final dh.a_2 onDismiss, e0.i_2 composer, int changed) {
      int dirty;
      e0.j_2 composerImpl;
      composerImpl = composer.n(498926653);
      dirty = changed;
      if ((changed & 14) == 0) {
         dirty |= composerImpl.j(onRetry) ? 4 : 2;
      }

      if ((changed & 112) == 0) {
         dirty |= composerImpl.j(onDismiss) ? 32 : 16;
      }

      if ((dirty & 91) != 18 || !composerImpl.q()) {
         p0.f_2 fillWidth = k1_2.c(p0.f_2.a_2.a);
         b3_2 localColorScheme = androidx.compose.material3.y_2.a_5;
         p0.f_2 withBackground = androidx.appcompat.widget.o_2.h(fillWidth, ((x_2) composerImpl.t(localColorScheme)).b());
         float padding = 8;
         p0.f_2 modifier = m0_2.B(withBackground, padding, padding, padding, padding);
         p0.b_2.b_3 verticalAlignment = p0.a_2.a_3.g;
         composerImpl.e(693286680);
         b0_2 rowPolicy = e1_2.a(v.b_2.a, verticalAlignment, composerImpl);
         composerImpl.e(-1323940314);
         b2.c_2 density = (b2.c_2) composerImpl.t(i1_2.e_4);
         b2.m_2 layoutDirection = (b2.m_2) composerImpl.t(i1_2.k_4);
         a3_2 viewConfiguration = (a3_2) composerImpl.t(i1_2.p_3);
         j1.g_2.U.getClass();
         z_2$a constructor = j1.g_2.a_2.b_4;
         l0.a_2 materialized = h1.q_2.b(modifier);
         if (!(composerImpl.a_5 instanceof e0.d_2)) {
            m0_2.q();
            throw null;
         }

         composerImpl.p();
         if (composerImpl.L) {
            composerImpl.C(constructor);
         } else {
            composerImpl.x();
         }

         composerImpl.x = false;
         f3_2.D(composerImpl, rowPolicy, j1.g_2.a_2.e_4);
         f3_2.D(composerImpl, density, j1.g_2.a_2.d_4);
         f3_2.D(composerImpl, layoutDirection, j1.g_2.a_2.f);
         f3_2.D(composerImpl, viewConfiguration, j1.g_2.a_2.g);
         composerImpl.g();
         materialized.R(new m2_2<>(composerImpl), composerImpl, 0);
         composerImpl.e(2058660585);
         // Click handler remembered per retry callback
         composerImpl.e(1157296644);
         // The retry click is an ActionWrapper remembered per onRetry. A new wrapper is made only
         // when G reports onRetry changed, so the button keeps the same lambda across calls.
         boolean retryChanged = composerImpl.G(onRetry);
         Object retryClick = composerImpl.e0();
         if (retryChanged || retryClick == e0.i_2.a_2.a) {
            retryClick = new ActionWrapper(onRetry);
            composerImpl.M0(retryClick);
         }

         composerImpl.U(false);
         // 196608 is 3 << 16, a flag value in the sixth argument's slot, where the constant
         // content lambda sits. Mask 30 (0b11110) defaults arguments two to five.
         j0_2.a((dh.a_2) retryClick, null, false, null, null, FailureActionContent.retryContent, composerImpl, 196608, 30);
         androidx.appcompat.widget.o_2.d(g1_2.a(), composerImpl, 0);
         androidx.compose.material3.i1_2.b("Failure details", null, ((x_2) composerImpl.t(localColorScheme)).g(), 0L, null, null, null, 0L,
               null, null, 0L, 0, false, 0, 0, null, ((n1_2) composerImpl.t(o1_2.a_5)).g, composerImpl, 6, 0, 65530);
         androidx.appcompat.widget.o_2.d(g1_2.a(), composerImpl, 0);
         // onDismiss goes in unwrapped. Its slot shifts from bits 4–6 to bits 1–3 because it is
         // the first argument here.
         j0_2.a(onDismiss, null, false, null, null, FailureActionContent.dismissContent, composerImpl, dirty >> 3 & 14 | 196608, 30);
         composerImpl.U(false);
         composerImpl.U(true);
         composerImpl.U(false);
         composerImpl.U(false);
      } else {
         composerImpl.u();
      }

      z1_2 scope = composerImpl.X();
      if (scope != null) {
         // The constructor takes onRetry, onDismiss, changed.
         scope.d = new FailureDetailsContent(onRetry, onDismiss, changed);
      }

   }
}
