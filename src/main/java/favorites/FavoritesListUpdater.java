/*
 * Callback that takes a list of store records and submits a reordered copy to the favorites
 * adapter. The first record that the view model calls the same store goes first, and every record
 * it does not call the same store follows, sorted by trimmed name.
 */
package favorites;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.renbeza.ui.main.favorites.FavoritesFragment;
import io.renbeza.ui.main.favorites.FavoritesViewModel;

import app.payment2.Record;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FavoritesListUpdater extends Lambda implements kotlin.jvm.functions.Function1 {

  public final FavoritesFragment fragment;

  public FavoritesListUpdater(FavoritesFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke(Object past) {
    Iterable it = (List) past;
    Intrinsics.checkNotNullParameter(it, "it");

    final FavoritesFragment fragment = this.fragment;
    final ListAdapter storeAdapter = fragment.storeAdapter;
    final FavoritesViewModel viewModel = (FavoritesViewModel) fragment.viewModelLazy.getValue();

    /** Put active store first in the list. */
    List updated = new ArrayList<>();
    Iterator iterator = it.iterator();
    Object candidate;
    // Stops at the first record isSameStore accepts; candidate ends up null when none matches, and
    // then no record is put first.
    do {
      if (!iterator.hasNext()) {
        candidate = null;
        break;
      }
      candidate = iterator.next();
    } while (!viewModel.isSameStore((Record) candidate));
    final Record activeStore = (Record) candidate;
    if (activeStore != null) {
      updated.add(activeStore);
    }

    /** Sort rest of the list by name. */
    List otherStores = new ArrayList<>();
    // This loop keeps only records isSameStore rejects, so any matching record after the first
    // appears in neither part.
    for (final Object store : it) {
      if (!viewModel.isSameStore((Record) store)) {
        otherStores.add(store);
      }
    }
    // StoreNameComparator trims names and compares them with String.compareTo, which is
    // case-sensitive. For example, with beta active among beta, " alpha" and Gamma, the result is
    // beta, Gamma, " alpha".
    updated.addAll(CollectionsKt.sortedWith(otherStores, new StoreNameComparator<>()));
    storeAdapter.submitList(updated);

    return kotlin.Unit.INSTANCE;
  }

}
