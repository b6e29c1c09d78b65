package io.renbeza.ui.main

import android.content.Context
import android.widget.Toast

/**
 * Shows text in a short toast.
 */
internal fun Context.toast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
