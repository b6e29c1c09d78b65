/*
 * Shows card schemes in a RecyclerView, one row per CardInfo with its icon and scheme name. The
 * adapter is built with a CardInfo callback and a shared diff callback. onCreateViewHolder
 * inflates and binds each row by hand, and each holder keeps its binding so onBindViewHolder only
 * sets values. Clicks on a row's scheme card go to a ReceiptActionListener that is given the
 * adapter and the holder.
 */
package app.cardselect;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function1;


import kotlin.jvm.internal.Intrinsics;

import app.common.CardInfo;

import app.transaction.ItemCardSelectionBinding;

import app.ui.listeners.ReceiptActionListener;

import io.renbeza.ui.transaction.R;

import kotlin.Unit;

public final class CardSelectionAdapter extends ListAdapter {

    /**
     * Receives the chosen card; nothing in this class calls it, so code holding the adapter reads
     * it through this public field.
     */
    public final Function1<CardInfo, Unit> onCardSelected;

    public CardSelectionAdapter(final Function1<CardInfo, Unit> onCardSelected) {
        // Lists are diffed with the shared CardDiffCallback, so submitList compares rows by card
        // scheme.
        super(CardDiffCallback.INSTANCE);
        this.onCardSelected = onCardSelected;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_selection, parent, false);
        // Id of the child view looked up last, reported if it is missing.
        int viewId = R.id.icon;
        // Each required child is looked up in turn, and viewId moves forward before each lookup.
        // If icon and name are found but scheme_layout is not, the exception below names
        // scheme_layout.
        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (icon != null) {
            viewId = R.id.name;
            TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (name != null) {
                viewId = R.id.scheme_layout;
                MaterialCardView schemeLayout = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (schemeLayout != null) {
                    // The root is cast to ConstraintLayout, so the item layout's root must be one.
                    ItemCardSelectionBinding binding = new ItemCardSelectionBinding((ConstraintLayout) view, icon, name, schemeLayout);
                    CardViewHolder holder = new CardViewHolder(binding);
                    // Only the scheme card gets the click listener, not the row root; the listener
                    // is built with this adapter and the holder.
                    schemeLayout.setOnClickListener(new ReceiptActionListener(3, this, holder));
                    return holder;
                }
            }
        }
        // Reached only when a lookup returned null, so viewId holds the id of the missing view.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        CardInfo card = (CardInfo) getItem(position);
        final ItemCardSelectionBinding binding = holder.binding;
        // card.icon is used as a drawable resource id.
        binding.icon.setImageResource(card.icon);
        binding.name.setText(card.cardScheme);
    }

    public static final class CardDiffCallback extends DiffUtil.ItemCallback {

        public static final CardDiffCallback INSTANCE = new CardDiffCallback();

        @Override
        public final boolean areItemsTheSame(Object item1, Object item2) {
            // Two rows are the same item when their card schemes are equal, compared null-safely.
            return Intrinsics.areEqual(((CardInfo) item1).cardScheme, ((CardInfo) item2).cardScheme);
        }

        @Override
        public final boolean areContentsTheSame(Object item1, Object item2) {
            // Contents are also judged by the scheme alone, so a card whose icon changes but keeps
            // its scheme is not rebound by a diff.
            return Intrinsics.areEqual(((CardInfo) item1).cardScheme, ((CardInfo) item2).cardScheme);
        }
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {

        public final ItemCardSelectionBinding binding;

        public CardViewHolder(final ItemCardSelectionBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /** The item at position, for the row click listeners (ListAdapter.getItem is protected). */
    public final Object itemAt(int position) {
        return getItem(position);
    }
}
