package io.renbeza.ui.common.viewmodel

import app.async.AsyncHandle

/** Lets go of a pending request: it is cancelled, so its callback never comes. */
internal fun AsyncHandle.dispose() = cancel()
