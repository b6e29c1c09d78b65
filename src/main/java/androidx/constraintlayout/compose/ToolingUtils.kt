@file:JvmName("ToolingUtilsKt")

package androidx.constraintlayout.compose

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/*
 * Stand-in for constraintlayout-compose's ToolingUtilsKt (the artifact is not served): the
 * semantics property through which tools read a constraint layout's measurer.
 */

@JvmField
val DesignInfoDataKey: SemanticsPropertyKey<Measurer> = SemanticsPropertyKey("DesignInfoProvider")

/** Sets the designInfoProvider semantics property of [receiver] to [measurer]. */
fun designInfoProvider(receiver: SemanticsPropertyReceiver, measurer: Measurer) {
    receiver[DesignInfoDataKey] = measurer
}
