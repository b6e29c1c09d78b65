/*
 * Dialog click handler shared by two screens; the which value fixed at construction picks the
 * branch. With 0 it launches the favorites fragment's configLauncher. With any other value it maps
 * the chosen item to a card-await strategy and publishes it through SettingsViewModel.
 */
package favorites;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;

import base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import io.renbeza.ui.main.favorites.FavoritesFragment;
import io.renbeza.ui.main.settings.SettingsFragment;
import io.renbeza.ui.main.settings.SettingsViewModel;

import app.callback.ReadUntil;

public final class FavoritesChoiceClickListener implements DialogInterface.OnClickListener {

  /**
   * The fragment must match this value: a FavoritesFragment for 0 and a SettingsFragment
   * otherwise, or the cast throws.
   */
  public final int which;

  public final BaseFragment fragment;

  public FavoritesChoiceClickListener(BaseFragment fragment, int choice) {
    this.which = choice;
    this.fragment = fragment;
  }

  @Override public final void onClick(DialogInterface dialog, int choice) {
    int which = this.which;
    BaseFragment fragment = this.fragment;
    switch (which) {
      case 0: {
        FavoritesFragment this_ = (FavoritesFragment) fragment;

        Intrinsics.checkNotNullParameter(this_, "this$0");

        final ActivityResultLauncher<Long> configLauncher = this_.configLauncher;
        if (configLauncher != null) {
          // Launches with a null input; if configLauncher was never set, the exception below is
          // thrown before the dialog is dismissed.
          configLauncher.launch(null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("configLauncher");
          throw null;
        }

        dialog.dismiss();
        break;
      }
      default: {
        SettingsFragment this_ = (SettingsFragment) fragment;

        Intrinsics.checkNotNullParameter(this_, "this$0");

        // In this branch the dialog is dismissed before the setting changes, while the favorites
        // branch dismisses after launching.
        dialog.dismiss();

        ReadUntil readUntil = null;
        // Maps the clicked item index: 1, 2 and 3 pick a ReadUntil value, while 0 or any other
        // index leaves it null, so a choice of 5 stores null as the strategy.
        switch (choice) {
          default:
          case 0:
            break;
          case 1:
            readUntil = ReadUntil.UNTIL_CARD_READ;
            break;
          case 2:
            readUntil = ReadUntil.UNTIL_CARD_REMOVED;
            break;
          case 3:
            readUntil = ReadUntil.UNTIL_CARD_REMOVED_ON_PIN;
            break;
        }
        SettingsViewModel model = this_.getSettingsViewModel();
        model.settings.setCardAwaitStrategy(readUntil);
        model.publishState();
        break;
      }
    }
  }
}
