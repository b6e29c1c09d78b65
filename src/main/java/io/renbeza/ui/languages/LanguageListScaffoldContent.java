package io.renbeza.ui.languages;

import dh.Function1;
import dh.Function3;

import e0.Composer;

import eh.Intrinsics;
import eh.Lambda;

import q.m0_2;

import tg.Unit;

import app.layout2.k1_2;
import app.layout2.w0_2;

/**
 * Scaffold body. It places the language list inside the padding value the scaffold provides.
 */
public final class LanguageListScaffoldContent extends Lambda implements Function3 {

    public final LanguagesViewState state;
    public final Function1<LanguagesViewState.Language, Unit> onLanguageClick;
    public final int changedFlags;

    public LanguageListScaffoldContent(LanguagesViewState state, Function1<? super LanguagesViewState.Language, Unit> onLanguageClick, int changedFlags) {
        super(3);
        this.state = state;
        this.onLanguageClick = (Function1<LanguagesViewState.Language, Unit>) onLanguageClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object R(Object obj, Object obj2, Object obj3) {
        int $dirty;
        w0_2 it = (w0_2) obj;
        Composer $composer = (Composer) obj2;
        $dirty = ((Number) obj3).intValue();
        Intrinsics.g(it, "it");
        // When the caller sent no bits for the padding argument, they are worked out here as 4 or
        // 2.
        if (($dirty & 0x0000000E) == 0) {
            $dirty |= $composer.G(it) ? 4 : 2;
        }
        if (($dirty & 0x00000000000000000000000000000000000000000000000000000000000000005B) != 0x00000012 || !$composer.q()) {
            w.e_2.a(m0_2.x(k1_2.b(), it), null, null, false, null, null, null, false, new LanguageListContent(state, onLanguageClick, changedFlags), $composer, 0, 0x000000FE);
        } else {
            $composer.u();
        }
        return Unit.a;
    }
}
