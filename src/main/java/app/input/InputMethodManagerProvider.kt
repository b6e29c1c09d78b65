package app.input

import android.content.Context
import android.view.inputmethod.InputMethodManager

internal class InputMethodManagerProvider(
    private val view: SettingsUiState
) : () -> InputMethodManager {
    override fun invoke(): InputMethodManager {
        // The service is looked up from the view's context on every call.
        return view.view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as InputMethodManager
    }
}
