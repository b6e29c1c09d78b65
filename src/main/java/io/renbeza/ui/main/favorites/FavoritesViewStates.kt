package io.renbeza.ui.main.favorites

import app.payment2.Record
import favorites.FavoritesViewState
import result.AsyncResult

/**
 * FavoritesViewState under the names the view model builds it with: async is isLoading,
 * changeStore is isMoreStores (another store can be linked), linked the favorites (linked stores)
 * and stores all stores of the merchant.
 */
fun FavoritesViewState(
    async: Boolean,
    changeStore: Boolean,
    linked: AsyncResult<List<Record>>?,
    stores: AsyncResult<List<Record>>?,
): FavoritesViewState = favorites.FavoritesViewState(async, changeStore, linked, stores)
