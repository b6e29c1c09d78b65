/*
 * Serves as the click listener for four screens, and kind picks which one. Kind 0 opens an email
 * dialog for a receipt view. Kinds 1 and 2, and any other value, read the clicked row's item from
 * a store list, daily report or card selection adapter and pass it to that adapter's callback. The
 * first object holds the owner and the second holds its context or view holder. Their runtime
 * types must match the kind, or the casts throw ClassCastException.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.DialogUtilsKt;
import app.cardselect.CardSelectionAdapter;
import app.stores.StoreListAdapter;
import app.ui.reports.DailyReportsAdapter;

import io.renbeza.ui.common.widget.ReceiptView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiptActionListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    public ReceiptActionListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which view's click handling runs with the two stored objects
        switch (this.kind) {
            // Reports the dialog as open before creating it. The ReceiptDismissListener attached
            // below later reports false, so every true sent here is paired with a false when the
            // dialog closes. The dialog is kept in receiptView.emailDialog.
            case 0: {
                ReceiptView receiptView = (ReceiptView) this.first;
                Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(receiptView, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                receiptView.onEmailDialogOpen.invoke(Boolean.TRUE);
                AlertDialog dialog = DialogUtilsKt.createEmailDialog(context, receiptView.getOnEmailSubmit());
                dialog.setOnDismissListener(new ReceiptDismissListener(receiptView));
                receiptView.emailDialog = dialog;
                return;
            }
            case 1: {
                StoreListAdapter adapter = (StoreListAdapter) this.first;
                RecyclerView.ViewHolder viewHolder = (StoreListAdapter.StoreViewHolder) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Function1 onItemClick = adapter.onStoreClick;
                // The position is read at click time rather than bind time, so a row shifted by a
                // later list update still yields the item it currently shows.
                Object item = adapter.itemAt(viewHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "getItem(viewHolder.adapterPosition)");
                onItemClick.invoke(item);
                return;
            }
            case 2: {
                DailyReportsAdapter adapter = (DailyReportsAdapter) this.first;
                RecyclerView.ViewHolder viewHolder = (DailyReportsAdapter.DailyReportViewHolder) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Function1 onItemClick = adapter.onItemClick;
                Object item = adapter.itemAt(viewHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "getItem(viewHolder.adapterPosition)");
                onItemClick.invoke(item);
                return;
            }
            // Covers kind 3 and any other unmatched value, and treats the first object as a card
            // selection adapter.
            default: {
                CardSelectionAdapter adapter = (CardSelectionAdapter) this.first;
                RecyclerView.ViewHolder itemViewHolder = (CardSelectionAdapter.CardViewHolder) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(itemViewHolder, "$itemViewHolder");
                Function1 onItemClick = adapter.onCardSelected;
                Object item = adapter.itemAt(itemViewHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(item, "getItem(itemViewHolder.adapterPosition)");
                onItemClick.invoke(item);
                return;
            }
        }
    }
}
