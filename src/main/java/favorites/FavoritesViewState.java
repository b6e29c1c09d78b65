/*
 * Screen state for favorites: a loading flag, a flag for more stores, and async results for the
 * favorites list and the full store list. All four fields are final, and equals and hashCode both
 * use them, so states with matching fields compare equal.
 */
package favorites;

import base.ViewState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.payment2.Record;

import result.AsyncResult;

public final class FavoritesViewState implements ViewState {

  public final boolean isLoading;

  public final boolean isMoreStores;

  public final AsyncResult<List<Record>> favorites;

  public final AsyncResult<List<Record>> allStores;

  public FavoritesViewState() {
    // The no-argument and int constructors both give the empty state, with both flags false and
    // both results null; the int argument is ignored.
    this(0);
  }

  public FavoritesViewState(int i) {
    this(false, false, null, null);
  }

  public FavoritesViewState(boolean isLoading, boolean isMoreStores, AsyncResult<? extends List<? extends Record>> favorites, AsyncResult<? extends List<? extends Record>> allStores) {
    this.isLoading = isLoading;
    this.isMoreStores = isMoreStores;
    // The double cast only widens the generic type; the same object is stored.
    this.favorites = (AsyncResult<List<Record>>) (AsyncResult) favorites;
    this.allStores = (AsyncResult<List<Record>>) (AsyncResult) allStores;
  }

  @Override
  public final boolean equals(Object past) {
    if (this == past) {
      return true;
    }
    if (!(past instanceof FavoritesViewState)) {
      return false;
    }
    FavoritesViewState replacement = (FavoritesViewState) past;
    if (isLoading != replacement.isLoading) {
      return false;
    }
    if (isMoreStores != replacement.isMoreStores) {
      return false;
    }
    // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals.
    if (!Intrinsics.areEqual(favorites, replacement.favorites)) {
      return false;
    }
    if (!Intrinsics.areEqual(allStores, replacement.allStores)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the same four fields as equals, so equal states hash alike. For example, loading true,
    // more-stores false and both results null gives (0+1)*31 = 31, then 31*31 = 961, then 961*31 =
    // 29791, then plus 0 = 29791.
    int result = 0;
    int loadingHash = isLoading ? 1 : 0;
    result = (result + loadingHash) * 31;
    int moreStoresHash = isMoreStores ? 1 : 0;
    result = (result + moreStoresHash) * 31;
    AsyncResult<List<Record>> favoritesHash = favorites;
    result = (result + (favoritesHash == null ? 0 : favoritesHash.hashCode())) * 31;
    AsyncResult<List<Record>> allStoresHash = allStores;
    result = result + (allStoresHash != null ? allStoresHash.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    boolean isLoading = this.isLoading;
    boolean isMoreStores = this.isMoreStores;
    AsyncResult<List<Record>> favorites = this.favorites;
    AsyncResult<List<Record>> allStores = this.allStores;
    return "FavoritesViewState(isLoading=" + isLoading + ", isMoreStores=" + isMoreStores + ", favorites=" + favorites + ", allStores=" + allStores + ")";
  }
}
