package app.webview;

import androidx.compose.ui.platform.a3_2;
import androidx.compose.ui.platform.i1_2;

import app.ui.feedback.ResultState;
import app.ui.feedback.StatusScreensKt;

import dh.q_2;

import e0.f3_2;
import e0.m2_2;

import h1.b0_2;

import j1.z_2$a;

import q.m0_2;

import app.layout2.k1_2;
import app.layout2.w0_2;

/**
 * Scaffold body: a box inside the scaffold padding showing progress, the page or the error screen
 * for the current state.
 */
public final class WebContent extends eh.l_2 implements q_2 {
    public final int $changed;
    public final dh.a_2<tg.o_2> onRetry;
    public final WebViewState state;
    public final String url;

    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Slots whose lookup throws NoSuchFieldError stay 0, and 0 selects the branch that
            // renders nothing.
            int[] iArr = new int[r.g_2.d(2).length];
            try {
                iArr[r.g_2.c(1)] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                iArr[r.g_2.c(2)] = 2;
            } catch (NoSuchFieldError e2) {
            }
            $EnumSwitchMapping$0 = iArr;
        }
    }

    public WebContent(WebViewState webViewState, String str, int i, dh.a_2<tg.o_2> onRetry) {
        super(3);
        this.state = webViewState;
        this.url = str;
        this.$changed = i;
        this.onRetry = onRetry;
    }

    @Override
    public final Object R(Object paddingArg, Object composerArg, Object changedArg) {
        w0_2 padding = (w0_2) paddingArg;
        e0.i_2 composer = (e0.i_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        eh.j_2.g(padding, "it");
        // The padding is checked only when the caller left its slot, 14, at 0; n.G true sets 4,
        // false 2.
        if ((intValue & 14) == 0) {
            intValue |= composer.G(padding) ? 4 : 2;
        }
        if ((intValue & 91) == 18 && composer.q()) {
            composer.u();
        } else {
            // The scaffold padding goes into the box modifier so the content is laid out inside
            // it.
            p0.f_2 modifier = m0_2.x(k1_2.b(), padding);
            p0.b_2 alignment = p0.a_2.a_3.c;
            WebViewState webViewState = this.state;
            String str = this.url;
            int i = this.$changed;
            dh.a_2<tg.o_2> onRetry = this.onRetry;
            composer.e(733328855);
            b0_2 measurePolicy = v.d_2.c(alignment, false, composer);
            composer.e(-1323940314);
            b2.c_2 density = (b2.c_2) composer.t(i1_2.e_4);
            b2.m_2 layoutDirection = (b2.m_2) composer.t(i1_2.k_4);
            a3_2 viewConfiguration = (a3_2) composer.t(i1_2.p_3);
            z_2$a constructor = j1.g_2.a_2.b_4;
            l0.a_2 content = h1.q_2.b(modifier);
            // Any applier that is not an e0.d_2 ends in throw null, which raises
            // NullPointerException.
            if (!(composer.s() instanceof e0.d_2)) {
                m0_2.q();
                throw null;
            } else {
                composer.p();
                if (composer.k()) {
                    composer.C(constructor);
                } else {
                    composer.x();
                }
                composer.r();
                f3_2.D(composer, measurePolicy, j1.g_2.a_2.e_4);
                f3_2.D(composer, density, j1.g_2.a_2.d_4);
                f3_2.D(composer, layoutDirection, j1.g_2.a_2.f);
                f3_2.D(composer, viewConfiguration, j1.g_2.a_2.g);
                composer.g();
                content.R(new m2_2<>(composer), composer, 0);
                composer.e(2058660585);
                // Without a state yet, progress is shown.
                if (!(webViewState.state != 0)) {
                    composer.e(-701967792);
                    StatusScreensKt.statusContent(null, ResultState.PROGRESS, androidx.appcompat.widget.o_2.u(io.renbeza.ui.common.R.string.common_processing_message, composer), null, composer, 48, 9);
                } else {
                    // With the table filled, state 1 hosts the page, state 2 shows the error, and
                    // any other value renders nothing.
                    int i2 = WhenMappings.$EnumSwitchMapping$0[r.g_2.c(webViewState.state)];
                    if (i2 == 1) {
                        composer.e(-701967996);
                        // (i >> 6) & 14 moves the url's slot from WebScreen's flags (896) down to
                        // 14, the slot WebViewHost checks; 256 becomes 4.
                        WebScreens.WebViewHost(((i >> 6) & 14) | 0, composer, str);
                    } else if (i2 != 2) {
                        composer.e(-701967539);
                    } else {
                        composer.e(-701967900);
                        // (i >> 12) & 14 moves onRefreshClick's slot (57344) down to 14; 16384
                        // becomes 4.
                        WebScreens.ErrorScreen(onRetry, composer, (i >> 12) & 14);
                    }
                }
                composer.E();
                composer.E();
                composer.F();
                composer.E();
                composer.E();
            }
        }
        return tg.o_2.a;
    }
}
