/*
 * RecyclerView adapter for store records. DiffUtil matches rows by id and compares their contents
 * with equals. Each row's view type comes from the isActive function, and onBindViewHolder fills
 * the name, two category-derived lines, an ID label and an active check mark. isActive is called
 * twice per row, once for the view type and once for the check mark, so it must give the same
 * answer both times. Only rows whose view type differs from the active one get a click listener.
 */
package favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.clicks.ClickDispatcher;

import databinding.ItemStoreBinding;

import kotlin.jvm.internal.Intrinsics;

import app.payment.ui.PaymentUtilsKt;




import app.payment2.Record;

import app.codes.ResultCodeMapper;

public final class FavoritesAdapter extends ListAdapter {

  public static final class FavoritesDiffCallback extends DiffUtil.ItemCallback {
    public static final FavoritesDiffCallback INSTANCE = new FavoritesDiffCallback();
    /**
     * Records with equal contents need no rebind; areItemsTheSame decides identity by id alone.
     */
    @Override public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      return Intrinsics.areEqual((Record) oldItem, (Record) newItem);
    }
    @Override public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      Record oldRecord = (Record) oldItem;
      Record newRecord = (Record) newItem;
      return oldRecord.getId() == newRecord.getId();
    }
  }

  public static final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final ItemStoreBinding binding;
    public FavoriteViewHolder(ItemStoreBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }

  /**
   * Decides for each record whether it is the active store; it drives both the view type and the
   * check mark.
   */
  public final kotlin.jvm.functions.Function1<Record, Boolean> isActive;

  public final kotlin.jvm.functions.Function1<Record, kotlin.Unit> onItemClick;

  public FavoritesAdapter(kotlin.jvm.functions.Function1<Record, Boolean> isActiveFunction, kotlin.jvm.functions.Function1<Record, kotlin.Unit> onClickFunction) {
    super(FavoritesDiffCallback.INSTANCE);
    this.isActive = isActiveFunction;
    this.onItemClick = onClickFunction;
  }

  @Override
  public final int getItemViewType(int position) {
    kotlin.jvm.functions.Function1<Record, Boolean> function1 = isActive;
    Object item = getItem(position);
    Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
    // Active records get ResultCodeMapper.map(1) and all others map(2); onCreateViewHolder
    // compares against map(1) to decide whether a row gets a click listener.
    return ResultCodeMapper.map(((Boolean) ((kotlin.jvm.functions.Function1) function1).invoke(item)).booleanValue() ? 1 : 2);
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    FavoriteViewHolder this_ = (FavoriteViewHolder) holder;
    Record item = (Record) getItem(position);
    ItemStoreBinding binding = this_.binding;
    TextView textView = binding.name;
    textView.setText(item.getName());
    TextView textView2 = binding.lastFirstName;
    // Both this line and the next derive their text from the record's category, through
    // formatNameAndStreet and formatCityAndZip.
    textView2.setText(PaymentUtilsKt.formatNameAndStreet(item.getCategory()));
    TextView textView3 = binding.fullName;
    textView3.setText(PaymentUtilsKt.formatCityAndZip(item.getCategory()));
    TextView textView4 = binding.storeId;
    textView4.setText("ID: " + item.getDescription());
    View view = binding.storeId;
    Intrinsics.checkNotNullExpressionValue(view, "storeId");
    String description = item.getDescription();
    // 0 is View.VISIBLE and 8 is View.GONE; a blank description such as "  " hides the label
    // instead of showing "ID:   ".
    view.setVisibility(!kotlin.text.StringsKt.isBlank(description) ? 0 : 8);
    View view2 = binding.activeCheck;
    Intrinsics.checkNotNullExpressionValue(view2, "activeCheck");
    // The check mark is shown only for records that isActive accepts.
    view2.setVisibility(!((Boolean) isActive.invoke(item)).booleanValue() ? 8 : 0);
  }

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Context context = parent.getContext();
    LayoutInflater from = LayoutInflater.from(context);
    ItemStoreBinding binding = ItemStoreBinding.inflate(from, parent);
    FavoriteViewHolder viewHolder = new FavoriteViewHolder(binding);
    // Rows of the view type used for active records get no click listener here; other rows
    // dispatch clicks through ClickDispatcher with this adapter and the holder. RecyclerView
    // reuses holders only within one view type, so a holder without a listener is never rebound to
    // a row of the other type.
    if (viewType != ResultCodeMapper.map(1)) {
      binding.root.setOnClickListener(
        new ClickDispatcher(2, this, viewHolder));
    }
    return viewHolder;
  }

  /** The record at position, for the row click listener (ListAdapter.getItem is protected). */
  public final Record itemAt(int position) {
    return (Record) getItem(position);
  }
}
