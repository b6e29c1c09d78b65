/*
 * The body lambda of the screen scaffold. Given the inner padding, the composer and the change
 * bits, it lays out a LazyColumn that fills the available size, insets it by that padding and
 * fills it through LanguageListContent. Otherwise it skips to the end of its group.
 */
package io.renbeza.ui.languages;






import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingValues;

public final class LanguageListScaffoldContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final LanguagesViewState state;
    public final kotlin.jvm.functions.Function1<LanguagesViewState.Language, kotlin.Unit> onLanguageClick;
    public final int changedFlags;

    public LanguageListScaffoldContent(LanguagesViewState state, kotlin.jvm.functions.Function1<? super LanguagesViewState.Language, kotlin.Unit> onLanguageClick, int changedFlags) {
        super(3);
        this.state = state;
        this.onLanguageClick = (kotlin.jvm.functions.Function1<LanguagesViewState.Language, kotlin.Unit>) onLanguageClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int $dirty;
        PaddingValues it = (PaddingValues) obj;
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj2;
        $dirty = ((Number) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // When the padding's low bits are zero its change state is unknown, so the composer is
        // asked: 4 marks it changed, 2 unchanged.
        if (($dirty & 0x0000000E) == 0) {
            $dirty |= $composer.changed(it) ? 4 : 2;
        }
        // The body is skipped only when the masked bits equal 0x12 and the composer is skipping; a
        // padding marked 4 leaves bit 1 clear, so the masked value cannot be 0x12 and the list is
        // laid out again.
        if (($dirty & 0x00000000000000000000000000000000000000000000000000000000000000005B) != 0x00000012 || !$composer.getSkipping()) {
            // Each run builds a new LanguageListContent carrying the same state, callback and
            // flags into the list scope.
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(androidx.compose.foundation.layout.PaddingKt.padding(SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f), it), null, null, false, null, null, null, false, new LanguageListContent(state, onLanguageClick, changedFlags), $composer, 0, 0x000000FE);
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
