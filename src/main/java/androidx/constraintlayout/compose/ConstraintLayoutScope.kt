package androidx.constraintlayout.compose

import androidx.compose.runtime.MutableState

/**
 * Stand-in for constraintlayout-compose's ConstraintLayoutScope (the artifact is not served): the
 * scope of an inline-constrained layout, which keeps the state that asks its layout to remeasure.
 */
class ConstraintLayoutScope {
    /** The remeasure trigger: writing a new value makes the layout measure again. */
    @JvmField
    var a: MutableState<Long>? = null
}
