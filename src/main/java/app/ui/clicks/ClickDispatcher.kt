/*
 * Serves four click targets with one listener: kind selects the branch, and source and extra are
 * cast to the types that branch expects, so a kind paired with the wrong objects fails with a
 * ClassCastException at click time. Kind 1 drives onboarding, kind 2 forwards a favorite, kind 0
 * wraps another listener for a Snackbar, and every other kind forwards a transaction row.
 */
package app.ui.clicks

import android.view.View
import binding.OnboardingBinding
import favorites.FavoritesAdapter
import com.google.android.material.snackbar.Snackbar
import io.renbeza.ui.intro.IntroActivity
import io.renbeza.ui.intro.onboarding.OnboardingFragment
import io.renbeza.ui.main.transactions.TransactionsAdapter
import io.renbeza.ui.main.transactions.TransactionsViewState

class ClickDispatcher(val kind: Int, val source: Any, val extra: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val binding = source as OnboardingBinding
                val fragment = extra as OnboardingFragment
                // Page 0 moves the pager to page 1; on any other page, onboarding is marked
                // complete before the activity routes onward.
                if (binding.viewPager.currentItem == 0) {
                    binding.viewPager.currentItem = 1
                } else {
                    fragment.viewModel2.storage.completeOnboarding()
                    (fragment.requireActivity() as IntroActivity).routeToNextScreen()
                }
            }

            2 -> {
                val adapter = source as FavoritesAdapter
                val viewHolder = extra as FavoritesAdapter.FavoriteViewHolder
                // The holder's adapter position is read at click time, so the item matches the
                // row's current place in the list.
                adapter.onItemClick(adapter.itemAt(viewHolder.getAdapterPosition()))
            }

            0 -> {
                val snackbar = source as Snackbar
                val listener = extra as View.OnClickListener
                listener.onClick(view)
                // The wrapped listener always runs before the Snackbar's b(1) call.
                snackbar.b(1)
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, so such a kind must still pass a
                // TransactionsAdapter and TransactionViewHolder.
                val adapter = source as TransactionsAdapter
                val holder = extra as TransactionsAdapter.TransactionViewHolder

                // If itemAt throws IndexOutOfBoundsException for the position, item becomes null
                // and the click is dropped.
                val item = holder.adapterPosition.let { position ->
                    try {
                        adapter.itemAt(position)
                    } catch (e: IndexOutOfBoundsException) {
                        null
                    }
                }

                // Only transaction rows with a non-null transaction reach onItemClick; other row
                // kinds are ignored.
                if (item is TransactionsViewState.ViewItem.TransactionItem) {
                    item.transaction?.let {
                        adapter.onItemClick(it)
                    }
                }
            }
        }
    }

}
