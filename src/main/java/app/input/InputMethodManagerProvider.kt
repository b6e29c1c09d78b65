/*
 * Looks up the view's InputMethodManager through its context's input method system service each
 * time it is invoked.
 */
package app.input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class InputMethodManagerProvider(
    private val view: View
) : () -> InputMethodManager {
    override fun invoke(): InputMethodManager {
        return view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
    }
}
