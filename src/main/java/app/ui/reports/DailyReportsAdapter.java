/*
 * Shows daily summaries in a RecyclerView, one row per Summary with its date and formatted total.
 * Submitted lists are diffed with DailyReportDiffCallback. Each row root gets a kind 2
 * ReceiptActionListener, which fetches the row's summary through itemAt and hands it to
 * onItemClick. The locale must be assigned before the first row is bound, because binding formats
 * the date with it.
 */
package app.ui.reports;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.databinding.ItemDailyReportBinding;
import app.payment.ui.DialogUtilsKt;
import app.payment2.Money;
import app.payment2.Summary;
import app.ui.listeners.ReceiptActionListener;
import androidx.viewbinding.ViewBindings;

import io.renbeza.ui.main.R;
import io.renbeza.ui.main.reports.DailyReportsFragment$OnReportClick;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DailyReportsAdapter extends ListAdapter {
    /**
     * Receives the summary of a clicked row. It is supplied by the fragment's report-click handler
     * at construction.
     */
    public final Function1<Summary, Unit> onItemClick;
    /**
     * Assigned from outside after construction. While it is still null, onBindViewHolder throws
     * UninitializedPropertyAccessException.
     */
    public Locale locale;

    public static final class DailyReportViewHolder extends RecyclerView.ViewHolder {

        public final ItemDailyReportBinding binding;

        public DailyReportViewHolder(ItemDailyReportBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public DailyReportsAdapter(DailyReportsFragment$OnReportClick onReportClick) {
        super(DailyReportDiffCallback.INSTANCE);
        this.onItemClick = onReportClick;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_daily_report, recyclerView, false);
        // Each required child is looked up in turn; the first missing one is reported by its id
        int id = R.id.date;
        TextView dateView = (TextView) ViewBindings.findChildViewById(view, id);
        if (dateView != null) {
            id = R.id.icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconView != null) {
                id = R.id.label;
                TextView labelView = (TextView) ViewBindings.findChildViewById(view, id);
                if (labelView != null) {
                    id = R.id.total_amount;
                    TextView totalAmountView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (totalAmountView != null) {
                        // The icon and label views must exist, but only the date and total amount
                        // views are passed into the binding.
                        DailyReportViewHolder dailyReportViewHolder = new DailyReportViewHolder(new ItemDailyReportBinding((ConstraintLayout) view, dateView, totalAmountView));
                        ((ConstraintLayout) view).setOnClickListener(new ReceiptActionListener(2, this, dailyReportViewHolder));
                        return dailyReportViewHolder;
                    }
                }
            }
        }
        // Reached when any lookup returns null, and id still holds the id that failed. For
        // example, if the label is missing, id is R.id.label and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The item at position i is cast to Summary, so the list submitted to this adapter must
        // hold only Summary values.
        Object item = getItem(i);
        Summary summary = (Summary) item;
        DailyReportViewHolder dailyReportViewHolder = (DailyReportViewHolder) viewHolder;
        ItemDailyReportBinding binding = dailyReportViewHolder.binding;
        TextView textView = binding.date;
        long timestamp = summary.getTimestamp();
        Locale currentLocale = this.locale;
        if (currentLocale != null) {
            textView.setText(DialogUtilsKt.formatDate(timestamp, currentLocale));
            binding.totalAmount.setText(Money.formatWithDefaults(summary.getMoney(), null, 3));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("locale");
        throw null;
    }

    /**
     * Both checks compare whole summaries with equals. A summary whose data changed therefore
     * counts as a different item, and DiffUtil treats it as a removal plus an insertion rather
     * than an in-place change.
     */
    public static final class DailyReportDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

        public static final DailyReportDiffCallback INSTANCE = new DailyReportDiffCallback();

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            return Intrinsics.areEqual((Summary) obj, (Summary) obj2);
        }

        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            return Intrinsics.areEqual((Summary) obj, (Summary) obj2);
        }
    }

    /** The item at position, for the row click listeners (ListAdapter.getItem is protected). */
    public final Object itemAt(int position) {
        return getItem(position);
    }
}
