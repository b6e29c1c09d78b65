package androidx.recyclerview.widget;

import android.content.Context;

/**
 * R8-merged class filed under androidx.recyclerview.widget (no public library counterpart): the
 * list divider the screens add with p_2(context), a vertical DividerItemDecoration.
 */
public final class p_2 extends DividerItemDecoration {
    public p_2(Context context) {
        super(context, VERTICAL);
    }
}
