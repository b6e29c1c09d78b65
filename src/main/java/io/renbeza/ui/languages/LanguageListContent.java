package io.renbeza.ui.languages;

import app.ui.base.ItemListAccessor;
import base.LanguageItemContent;

import dh.Function1;

import eh.Intrinsics;
import eh.Lambda;

import java.util.List;

import tg.Unit;

import w.LazyListScope;

/**
 * Fills the lazy column from the state's list. Rows read the same list instance that is passed
 * here.
 */
public final class LanguageListContent extends Lambda implements Function1 {

    public final LanguagesViewState state;
    public final Function1<LanguagesViewState.Language, Unit> onLanguageClick;
    public final int changedFlags;

    public LanguageListContent(LanguagesViewState state, Function1<? super LanguagesViewState.Language, Unit> onLanguageClick, int changedFlags) {
        super(1);
        this.state = state;
        this.onLanguageClick = (Function1<LanguagesViewState.Language, Unit>) onLanguageClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object T(Object obj) {
        LazyListScope _this = (LazyListScope) obj;
        Intrinsics.g(_this, "$this$LazyColumn");
        // An empty list gives a column with no rows, not an error.
        List<LanguagesViewState.Language> list = state.languages;
        Function1<LanguagesViewState.Language, Unit> onClick = onLanguageClick;
        int flags = changedFlags;
        // One list item per language
        _this.a(list.size(), new ItemListAccessor(list), l0.b_2.c(-632812321, new LanguageItemContent(list, onClick, flags), true));
        return Unit.a;
    }
}
