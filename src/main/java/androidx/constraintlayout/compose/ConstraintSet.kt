package androidx.constraintlayout.compose

import app.layout.constraint.BuilderLayout
import app.layout.constraint.ElementCollector

/**
 * Stand-in for constraintlayout-compose's ConstraintSet { ... } (the artifact is not served): the
 * description runs on the app's copy of the library's constraint-set scope ([ElementCollector])
 * through [BuilderLayout] each time the layout is measured.
 */
class ConstraintSet(description: (ElementCollector) -> Unit) {
    @JvmField
    val layout = BuilderLayout(description)
}
