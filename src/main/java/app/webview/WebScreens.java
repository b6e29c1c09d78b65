package app.webview;

import androidx.compose.material3.n1_2;
import androidx.compose.material3.o1_2;
import androidx.compose.ui.platform.a3_2;
import androidx.compose.ui.platform.i1_2;

import app.ui.feedback.StatusScreensKt;
import components.ThemeKt;

import e0.b3_2;
import e0.f3_2;
import e0.m2_2;
import e0.z1_2;

import h1.b0_2;
import h1.q_2;

import j1.g_2$a_2$a;
import j1.g_2$a_2$b;
import j1.g_2$a_2$c;
import j1.g_2$a_2$e;
import j1.z_2$a;

import p1.y_2;

import app.payment.ui.AcquirerTheme;

import q.m0_2;

import v.b_2$b;
import app.layout2.k1_2;

/**
 * Composable screens for the web view: the themed page, its error state and the WebView host.
 */
public final class WebScreens {

    // Themed screen with a top bar; its content shows the page, an error or progress.
    public static final void WebScreen(WebViewState viewState, AcquirerTheme acquirerTheme, String url, dh.a_2<tg.o_2> onNavigateUpClick, dh.a_2<tg.o_2> onRefreshClick, e0.i_2 composer, int i) {
        eh.j_2.g(viewState, "viewState");
        eh.j_2.g(url, "url");
        eh.j_2.g(onNavigateUpClick, "onNavigateUpClick");
        eh.j_2.g(onRefreshClick, "onRefreshClick");
        e0.j_2 n = composer.n(1863774850);
        int i2;
        // Each parameter has its own slot: viewState 14, acquirerTheme 112, url 896,
        // onNavigateUpClick 7168, onRefreshClick 57344. A slot is set only if the caller left it
        // at 0; for url, n.G true sets 256 and false sets 128.
        if ((i & 14) == 0) {
            i2 = (n.G(viewState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= n.G(acquirerTheme) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= n.G(url) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= n.j(onNavigateUpClick) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= n.j(onRefreshClick) ? 16384 : 8192;
        }
        // With all five checks false the flags are 2+16+128+1024+8192 = 9362, and only that value
        // together with n.q() skips the body.
        if ((46811 & i2) == 9362 && n.q()) {
            n.u();
        } else {
            // Copied because i2 is reassigned, so the local class cannot capture it.
            int dirty = i2;
            final class ScaffoldContent extends eh.l_2 implements dh.p_2 {
                ScaffoldContent() {
                    super(2);
                }

                @Override
                public final Object t0(Object composerArg, Object changedArg) {
                    e0.i_2 scaffoldComposer = (e0.i_2) composerArg;
                    if ((((Number) changedArg).intValue() & 11) == 2 && scaffoldComposer.q()) {
                        scaffoldComposer.u();
                    } else {
                        // dirty >> 6 & 112 moves onNavigateUpClick's slot (7168) down to 112; 2048
                        // becomes 32.
                        StatusScreensKt.topBarScaffold(null, onNavigateUpClick, null, l0.b_2.b(scaffoldComposer, -886793309, new WebContent(viewState, url, dirty, onRefreshClick)), scaffoldComposer, dirty >> 6 & 112 | 3072, 5);
                    }
                    return tg.o_2.a;
                }
            }
            // i2 >> 3 & 14 moves acquirerTheme's slot (112) down to 14; 32 becomes 4.
            ThemeKt.appTheme(acquirerTheme, l0.b_2.b(n, 131801450, new ScaffoldContent()), n, i2 >> 3 & 14 | 48, 0);
        }
        z1_2 scope = n.X();
        if (scope != null) {
            final class Recompose extends eh.l_2 implements dh.p_2 {
                Recompose() {
                    super(2);
                }

                @Override
                public final Object t0(Object composerArg, Object changedArg) {
                    e0.i_2 recomposeComposer = (e0.i_2) composerArg;
                    ((Number) changedArg).intValue();
                    // Restarts with the caller's original flags i, not the computed i2.
                    WebScreens.WebScreen(viewState, acquirerTheme, url, onNavigateUpClick, onRefreshClick, recomposeComposer, androidx.appcompat.widget.o_2.v(i | 1));
                    return tg.o_2.a;
                }
            }
            scope.d = new Recompose();
        }
    }

    // Generic error message with a retry button below it.
    public static final void ErrorScreen(dh.a_2 onRetry, e0.i_2 composer, int i) {
        e0.j_2 n = composer.n(-36730629);
        int i2;
        // Only onRetry has a slot; n.j(onRetry) true sets 4, false sets 2.
        if ((i & 14) == 0) {
            i2 = (n.j(onRetry) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i2 & 11) == 2 && n.q()) {
            n.u();
        } else {
            p0.f_2.a_2 companion = p0.f_2.a_2.a;
            p0.f_2 modifier = k1_2.b();
            n.e(-483455358);
            b0_2 measurePolicy = v.h_2.a(v.b_2.c, p0.a_2.a_3.h, n);
            n.e(-1323940314);
            b3_2 localDensity = i1_2.e_4;
            b2.c_2 density = (b2.c_2) n.t(localDensity);
            b3_2 localLayoutDirection = i1_2.k_4;
            b2.m_2 layoutDirection = (b2.m_2) n.t(localLayoutDirection);
            b3_2 localViewConfiguration = i1_2.p_3;
            a3_2 viewConfiguration = (a3_2) n.t(localViewConfiguration);
            z_2$a constructor = j1.g_2.a_2.b_4;
            l0.a_2 materializerOf = q_2.b(modifier);
            // The outer column needs an e0.d_2 applier; otherwise throw null raises
            // NullPointerException.
            if (!(n.a_5 instanceof e0.d_2)) {
                m0_2.q();
                throw null;
            }
            n.p();
            if (n.L) {
                n.C(constructor);
            } else {
                n.x();
            }
            n.x = false;
            g_2$a_2$c setMeasurePolicy = j1.g_2.a_2.e_4;
            f3_2.D(n, measurePolicy, setMeasurePolicy);
            g_2$a_2$a setDensity = j1.g_2.a_2.d_4;
            f3_2.D(n, density, setDensity);
            g_2$a_2$b setLayoutDirection = j1.g_2.a_2.f;
            f3_2.D(n, layoutDirection, setLayoutDirection);
            g_2$a_2$e setViewConfiguration = j1.g_2.a_2.g;
            f3_2.D(n, viewConfiguration, setViewConfiguration);
            n.g();
            materializerOf.R(new m2_2<>(n), n, 0);
            n.e(2058660585);
            p0.f_2 fillWidth = k1_2.c(companion);
            // The same 16 is used around the message and as the button's first and third padding
            // arguments.
            float padding = 16;
            p0.f_2 messageModifier = v.j_2.a(m0_2.y(fillWidth, padding), 1.0F);
            b_2$b verticalArrangement = v.b_2.e;
            p0.b_2.a_2 horizontalAlignment = p0.a_2.a_3.i;
            n.e(-483455358);
            b0_2 messagePolicy = v.h_2.a(verticalArrangement, horizontalAlignment, n);
            n.e(-1323940314);
            b2.c_2 messageDensity = (b2.c_2) n.t(localDensity);
            b2.m_2 messageLayoutDirection = (b2.m_2) n.t(localLayoutDirection);
            a3_2 messageViewConfiguration = (a3_2) n.t(localViewConfiguration);
            l0.a_2 messageMaterializer = q_2.b(messageModifier);
            // The nested message column repeats the outer column's applier check and node setup.
            if (!(n.a_5 instanceof e0.d_2)) {
                m0_2.q();
                throw null;
            }
            n.p();
            if (n.L) {
                n.C(constructor);
            } else {
                n.x();
            }
            n.x = false;
            f3_2.D(n, messagePolicy, setMeasurePolicy);
            f3_2.D(n, messageDensity, setDensity);
            f3_2.D(n, messageLayoutDirection, setLayoutDirection);
            f3_2.D(n, messageViewConfiguration, setViewConfiguration);
            n.g();
            messageMaterializer.R(new m2_2<>(n), n, 0);
            n.e(2058660585);
            p0.f_2 textModifier = k1_2.c(companion);
            String message = androidx.appcompat.widget.o_2.u(io.renbeza.ui.common.R.string.common_error_generic, n);
            y_2 textStyle = ((n1_2) n.t(o1_2.a_5)).g;
            androidx.compose.material3.i1_2.b(message, textModifier, 0L, 0L, null, null, null, 0L, null, new a2.h_2(3), 0L, 0, false, 0, 0, null, textStyle, n, 48, 0, 65020);
            // These four calls come before the button, so the button is composed after the message
            // column is closed.
            n.U(false);
            n.U(true);
            n.U(false);
            n.U(false);
            // i2 & 14 passes onRetry's slot unchanged, since onRetry is also the button's first
            // argument.
            StatusScreensKt.SecondaryButton(onRetry, m0_2.C(companion, padding, 0.0F, padding, 40, 2), false, null, 0L, WebComposables.secondaryButtonContent, n, i2 & 14 | 196656, 28);
            n.U(false);
            n.U(true);
            n.U(false);
            n.U(false);
        }
        z1_2 scope = n.X();
        if (scope != null) {
            // Restarts with the original flags i, not i2.
            scope.d = new ErrorStateContent(i, onRetry);
        }
    }

    // Hosts a WebView for the url; the factory and loader are remembered per url.
    public static final void WebViewHost(int i, e0.i_2 composer, String str) {
        e0.j_2 n = composer.n(-823261214);
        // The url slot is filled inline like in WebScreen; the body is skipped only if the result
        // masked with 11 is 2 and n.q() holds.
        if ((((i & 14) == 0 ? (n.G(str) ? 4 : 2) | i : i) & 11) == 2 && n.q()) {
            n.u();
        } else {
            p0.f_2 modifier = k1_2.b();
            // Factory and loader are both rebuilt when n.G(str) is true or nothing is stored yet,
            // so a new url gets a new pair.
            n.e(1157296644);
            boolean urlChanged = n.G(str);
            Object factory = n.e0();
            if (urlChanged || factory == e0.i_2.a_2.a) {
                factory = new WebViewFactory(str);
                n.M0(factory);
            }
            n.U(false);
            dh.l_2 factoryFunction = (dh.l_2) factory;
            n.e(1157296644);
            boolean urlChanged2 = n.G(str);
            Object update = n.e0();
            if (urlChanged2 || update == e0.i_2.a_2.a) {
                update = new WebViewLoader(str);
                n.M0(update);
            }
            n.U(false);
            c2.c_2.a(factoryFunction, modifier, (dh.l_2) update, n, 48, 0);
        }
        z1_2 scope = n.X();
        if (scope != null) {
            // Restarts with the original flags i and the same url.
            scope.d = new WebContentLambda(str, i);
        }
    }
}
