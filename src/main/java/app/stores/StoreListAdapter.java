/*
 * Lists stores in a RecyclerView and highlights the current search text in each row. filter
 * compiles the query into searchPattern. onBindViewHolder runs the store name and the two
 * formatted category names through highlightMatches with that pattern. The pattern only affects a
 * row when the row is next bound, so filter must be called before the new list is submitted.
 */
package app.stores;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import app.databinding.ItemStoreBinding;

import app.payment.ui.DialogUtilsKt;
import app.payment.ui.PaymentUtilsKt;

import app.payment2.Record;

import app.ui.listeners.ReceiptActionListener;


import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.Unit;

import kotlin.text.RegexOption;

public final class StoreListAdapter extends ListAdapter {

    public final Function1<Record, Unit> onStoreClick;
    public kotlin.text.Regex searchPattern;

    public StoreListAdapter(final Function1<Record, Unit> onStoreClick) {
        super(StoreDiffCallback.INSTANCE);
        this.onStoreClick = onStoreClick;
        this.searchPattern = new kotlin.text.Regex("");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parent, final int viewType) {
        // The whole row root is the click target, and its listener is built with this adapter and
        // the holder.
        final ItemStoreBinding binding = ItemStoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        final StoreViewHolder holder = new StoreViewHolder(binding);
        binding.root.setOnClickListener(new ReceiptActionListener(1, this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final StoreViewHolder holder = (StoreViewHolder) viewHolder;
        Record store = (Record) getItem(position);
        final ItemStoreBinding binding = holder.binding;
        binding.storeName.setText(DialogUtilsKt.highlightMatches(store.getName(), binding.root.getContext(), this.searchPattern));
        binding.lastFirstName.setText(DialogUtilsKt.highlightMatches(PaymentUtilsKt.formatLastFirstName(store.getCategory()), binding.root.getContext(), this.searchPattern));
        binding.fullName.setText(DialogUtilsKt.highlightMatches(PaymentUtilsKt.formatFullName(store.getCategory()), binding.root.getContext(), this.searchPattern));
        // The id line is always set, then hidden below when the description is blank.
        binding.storeId.setText("ID: " + store.getDescription());
        TextView storeId = binding.storeId;
        Intrinsics.checkNotNullExpressionValue(storeId, "storeId");
        // 8 and 0 are View.GONE and View.VISIBLE. GONE also frees the line's space, for example
        // when the description holds only spaces.
        storeId.setVisibility(kotlin.text.StringsKt.isBlank(store.getDescription()) ? 8 : 0);
    }

    // Highlights the query as literal, case-insensitive text.
    public final void filter(final String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // RegexOption values are Pattern flags: IGNORE_CASE is CASE_INSENSITIVE (2) and LITERAL is
        // LITERAL (16), so flags ends as 18.
        Set options = kotlin.collections.SetsKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE, RegexOption.LITERAL});
        int flags = 0;
        Iterator it = options.iterator();
        while (it.hasNext()) {
            flags |= ((RegexOption) it.next()).getValue();
        }
        // When CASE_INSENSITIVE is set, UNICODE_CASE (64) is added so case folding covers
        // non-ASCII letters, and 18 becomes 82. With LITERAL set, characters such as '.' or '(' in
        // the query match themselves and cannot make compile fail.
        Pattern nativePattern = Pattern.compile(query, (flags & 2) != 0 ? 64 | flags : flags);
        Intrinsics.checkNotNullExpressionValue(nativePattern, "compile(pattern, ensureU\u2026odeCase(options.toInt()))");
        this.searchPattern = new kotlin.text.Regex(nativePattern);
    }

    public static final class StoreDiffCallback extends DiffUtil.ItemCallback {

        public static final StoreDiffCallback INSTANCE = new StoreDiffCallback();

        @Override
        public final boolean areContentsTheSame(Object item1, Object item2) {
            // Always false, so every kept row counts as changed and is rebound on each submitList;
            // this is what refreshes highlighting after filter changes the pattern.
            return false;
        }

        @Override
        public final boolean areItemsTheSame(Object item1, Object item2) {
            // Two rows are the same store when their ids are equal.
            return ((Record) item1).getId() == ((Record) item2).getId();
        }
    }

    public static final class StoreViewHolder extends RecyclerView.ViewHolder {

        public final ItemStoreBinding binding;

        public StoreViewHolder(final ItemStoreBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /** The item at position, for the row click listeners (ListAdapter.getItem is protected). */
    public final Object itemAt(int position) {
        return getItem(position);
    }
}
