/*
 * Runs with each new list of summaries. It shows the empty placeholder only when the list is
 * empty, then hands the list to the fragment's adapter, which diffs it against the rows already
 * shown. It returns Unit, as its Kotlin function type requires.
 */
package app.ui.reports;

import android.view.View;

import databinding.DailyReportsBinding;
import app.payment2.Summary;

import io.renbeza.ui.main.reports.DailyReportsFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntriesObserver extends Lambda implements Function1 {
    public final DailyReportsBinding binding;
    public final DailyReportsFragment fragment;

    public EntriesObserver(DailyReportsBinding binding, DailyReportsFragment dailyReportsFragment) {
        super(1);
        this.binding = binding;
        this.fragment = dailyReportsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List<Summary> list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        View view = this.binding.emptyView;
        Intrinsics.checkNotNullExpressionValue(view, "emptyView");
        boolean hasEntries = true;
        if (list.isEmpty()) {
            hasEntries = false;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty list shows the placeholder and a
        // non-empty list removes it from layout.
        view.setVisibility(!hasEntries ? 0 : 8);
        this.fragment.adapter.submitList(list);
        return Unit.INSTANCE;
    }
}
