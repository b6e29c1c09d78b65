/*
 * Shows a flat list of view items (day headers, transaction rows and a trailing footer) in a
 * RecyclerView, and compares each newly submitted list with the old one through DiffCallback.
 * getItemViewType turns each item into its Kind ordinal, and onCreateViewHolder maps that ordinal
 * back to the matching holder and binding. onBindViewHolder then casts the item at each position
 * to the subtype that fits its holder. The locale field must be set before the first bind, because
 * day titles and row dates are formatted with it. A click on a transaction row looks up the item
 * at the holder's current position and passes its transaction to onItemClick.
 */
package io.renbeza.ui.main.transactions

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTransactionBinding
import databinding.ItemTransactionDateBinding
import databinding.ItemTransactionFooterBinding
import app.payment.ui.formatDate
import app.payment.ui.formatDayTitle
import app.payment.ui.getTransactionCardIconRes
import io.renbeza.ui.main.R
import app.payment2.Transaction2 as Transaction
import java.util.Locale

class TransactionsAdapter(
    val onItemClick: (Transaction) -> Unit
) : ListAdapter<TransactionsViewState.ViewItem, RecyclerView.ViewHolder>(DiffCallback) {

    /** The row at position, for the row click listener (getItem is protected). */
    fun itemAt(position: Int): TransactionsViewState.ViewItem = getItem(position)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it has to
     * be set before any date or transaction row is bound.
     */
    lateinit var locale: Locale

    override fun getItemViewType(position: Int): Int {
        // Both this method and onCreateViewHolder use the Kind ordinal, so they stay in step. A
        // Kind that has no branch in onCreateViewHolder reaches its throwing else.
        return getItem(position).kind.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DateViewHolder -> {
                // This cast only holds if an item whose kind is Date is always a DateItem, because
                // the holder was picked from the kind and not from the item's class.
                val item = getItem(position) as TransactionsViewState.ViewItem.DateItem
                holder.binding.title.text = with(item.transaction) {
                    val context = holder.binding.title.context
                    when {
                        DateUtils.isToday(timestamp) -> context.getString(R.string.main_transactions_today_title)
                        // Adding one day and testing for today checks whether the timestamp is
                        // yesterday: yesterday at 15:00 plus 24 hours falls on today at 15:00.
                        // Older timestamps fall through to the formatted day title.
                        DateUtils.isToday(timestamp + DateUtils.DAY_IN_MILLIS) -> context.getString(R.string.main_transactions_yesterday_title)
                        else -> formatDayTitle(this, locale)
                    }
                }
            }
            is TransactionViewHolder -> {
                val item = getItem(position) as TransactionsViewState.ViewItem.TransactionItem
                with(holder.binding) {
                    with(item.transaction) {
                        cardType.setImageResource(getTransactionCardIconRes())
                        date.text = formatDate(locale)
                        // `amount` here is the transaction's amount, so the view is reached through the holder
                        holder.binding.amount.text = merchantLocation.formatWithDefaults(locale, 2)
                        transactionStatus.transaction = this
                    }
                }
            }
            is FooterViewHolder -> {
                val item = getItem(position) as TransactionsViewState.ViewItem.FooterItem
                // The spinner stays visible while more rows may still load, and it is removed from
                // layout once the list is exhausted.
                holder.binding.progress.visibility =
                    if (item.isExhausted) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TransactionsViewState.ViewItem.Kind.Date.ordinal -> DateViewHolder(
                ItemTransactionDateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            TransactionsViewState.ViewItem.Kind.Item.ordinal -> TransactionViewHolder(
                ItemTransactionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ).apply {
                binding.root.setOnClickListener {
                    // The position is read when the click happens, not captured at bind time, so a
                    // row that a diff has moved still reports its current item. NO_POSITION means
                    // the holder is detached or its position is pending, and the click is then
                    // dropped.
                    val position = absoluteAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val transaction =
                        (getItem(position) as TransactionsViewState.ViewItem.TransactionItem).transaction
                    onItemClick(transaction)
                }
            }
            TransactionsViewState.ViewItem.Kind.Footer.ordinal -> FooterViewHolder(
                ItemTransactionFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("viewType: $viewType is not supported")
        }
    }

    object DiffCallback :
        DiffUtil.ItemCallback<TransactionsViewState.ViewItem>() {

        /**
         * Items of different subtypes never match, so DiffUtil treats them as a removal plus an
         * insertion. Within a subtype, date headers match on timestamp, transaction rows on full
         * transaction equality, and footers on isExhausted.
         */
        override fun areItemsTheSame(
            oldItem: TransactionsViewState.ViewItem,
            newItem: TransactionsViewState.ViewItem
        ): Boolean {

            return when {
                oldItem is TransactionsViewState.ViewItem.DateItem
                        && newItem is TransactionsViewState.ViewItem.DateItem -> oldItem.transaction.timestamp == newItem.transaction.timestamp
                oldItem is TransactionsViewState.ViewItem.TransactionItem
                        && newItem is TransactionsViewState.ViewItem.TransactionItem -> oldItem.transaction == newItem.transaction
                oldItem is TransactionsViewState.ViewItem.FooterItem
                        && newItem is TransactionsViewState.ViewItem.FooterItem -> oldItem.isExhausted == newItem.isExhausted
                else -> false
            }
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted, and a false result
         * rebinds the row. Transaction rows compare only their ids here.
         */
        override fun areContentsTheSame(
            oldItem: TransactionsViewState.ViewItem,
            newItem: TransactionsViewState.ViewItem
        ): Boolean {
            return when {
                oldItem is TransactionsViewState.ViewItem.DateItem && newItem is TransactionsViewState.ViewItem.DateItem -> oldItem.transaction.timestamp == newItem.transaction.timestamp
                oldItem is TransactionsViewState.ViewItem.TransactionItem && newItem is TransactionsViewState.ViewItem.TransactionItem -> oldItem.transaction.id == newItem.transaction.id
                oldItem is TransactionsViewState.ViewItem.FooterItem && newItem is TransactionsViewState.ViewItem.FooterItem -> oldItem.isExhausted == newItem.isExhausted
                else -> false
            }
        }
    }

    /**
     * Each holder keeps its binding so that onBindViewHolder can reach the row's views directly.
     */
    class DateViewHolder(val binding: ItemTransactionDateBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TransactionViewHolder(val binding: ItemTransactionBinding) :
        RecyclerView.ViewHolder(binding.root)

    class FooterViewHolder(val binding: ItemTransactionFooterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
