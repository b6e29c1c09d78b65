/*
 * Fills a LazyColumn with the language rows. Given the list scope, it registers one item per entry
 * of the view state's languages, reading entries through ItemListAccessor and drawing each with a
 * composable row. That row receives the whole list, the click callback and the change flags.
 */
package io.renbeza.ui.languages;

import app.ui.base.ItemListAccessor;



import java.util.List;



public final class LanguageListContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final LanguagesViewState state;
    public final kotlin.jvm.functions.Function1<LanguagesViewState.Language, kotlin.Unit> onLanguageClick;
    /**
     * Change bits from the screen, forwarded to each row unchanged.
     */
    public final int changedFlags;

    public LanguageListContent(LanguagesViewState state, kotlin.jvm.functions.Function1<? super LanguagesViewState.Language, kotlin.Unit> onLanguageClick, int changedFlags) {
        super(1);
        this.state = state;
        this.onLanguageClick = (kotlin.jvm.functions.Function1<LanguagesViewState.Language, kotlin.Unit>) onLanguageClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.foundation.lazy.LazyListScope _this = (androidx.compose.foundation.lazy.LazyListScope) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(_this, "$this$LazyColumn");
        List<LanguagesViewState.Language> list = state.languages;
        kotlin.jvm.functions.Function1<LanguagesViewState.Language, kotlin.Unit> onClick = onLanguageClick;
        // Passing null as the key function leaves the items keyed by their position in the list.
        int flags = changedFlags;
        // One list item per language
        _this.items(list.size(), null, new ItemListAccessor(list), (kotlin.jvm.functions.Function4) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-632812321, true, new app.ui.base.LanguageListContent(list, onClick, flags)));
        return kotlin.Unit.INSTANCE;
    }
}
