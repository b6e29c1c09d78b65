@file:JvmName("ConstraintLayoutKt")

package androidx.constraintlayout.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import app.layout.constraint.LayoutUtils

/*
 * Stand-in for constraintlayout-compose's ConstraintLayoutKt (the artifact is not served).
 */

/** The remembered measure policy of a constraint layout with [constraintSet], rebuilt when [needsUpdate] changes. */
fun rememberConstraintLayoutMeasurePolicy(
    needsUpdate: MutableState<Long>,
    constraintSet: ConstraintSet,
    measurer: Measurer,
    composer: Composer,
): MeasurePolicy = LayoutUtils.rememberMeasurePolicy(needsUpdate, constraintSet.layout, measurer, composer)
