/*
 * Menu click handler that hides the fragment's card menu item if it has been created, then sends
 * CardSelect to the view model and returns true to consume the click.
 */
package app.transaction;

import android.view.MenuItem;

import app.callback.CardSelect;

public final class SelectCardClickListener implements MenuItem.OnMenuItemClickListener {
    public final TransactionFragment fragment;

    public SelectCardClickListener(TransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        var fragment = this.fragment;
        var cardMenuItem = fragment.cardMenuItem;
        if (cardMenuItem != null) {
            cardMenuItem.setVisible(false);
        }

        var viewModel = fragment.getViewModel();
        viewModel.execute(CardSelect.INSTANCE);
        return true;
    }
}
