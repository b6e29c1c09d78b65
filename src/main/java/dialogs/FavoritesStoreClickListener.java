package dialogs;

import android.content.DialogInterface;

import app.payment2.Record;
import io.renbeza.ui.main.favorites.FavoritesFragment;

/**
 * The proceed button of the favorites "change store" dialog: closes the dialog and opens the
 * config screen for the chosen store, whose result reloads the favorites.
 */
public final class FavoritesStoreClickListener implements DialogInterface.OnClickListener {

    public final FavoritesFragment fragment;

    public final Record store;

    /** Which of the fragment's dialog actions this listener stands for. */
    public final int which;

    public FavoritesStoreClickListener(FavoritesFragment fragment, Record store, int which) {
        this.fragment = fragment;
        this.store = store;
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        dialog.dismiss();
        fragment.configLauncher.launch(store.getId());
    }
}
