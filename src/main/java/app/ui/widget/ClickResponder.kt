package app.ui.widget

import android.view.View

/** Receives the clicks of a view it is attached to through ClickHandler (kind 4). */
interface ClickResponder {
    fun onClick(view: View)
}
