package app.ui.clicks2

import android.widget.EditText

/** A search field with a clear action (ClickHandler kind 0): its text is emptied, then onQueryCleared runs. */
interface ClearableSearchField {
    val editText: EditText?

    fun onQueryCleared()
}

/** Whatever a search screen does when its clear button is pressed (ClickHandler kind 1). */
interface SearchHandler {
    fun onClear()
}
