package io.renbeza.ui.main.favorites

import stores.StoreRepository
import stores.StoresCallback

/** Asks for every store the terminal may be linked to; the callback gets the list or the failure. */
internal fun StoreRepository.requestStores(callback: StoresCallback) = start(callback)
