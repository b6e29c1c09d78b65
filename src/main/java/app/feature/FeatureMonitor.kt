package app.feature

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Watches a feature switch read by [enabled], checking it every [periodMillis] ms.
 */
class FeatureMonitor(private val enabled: () -> Boolean, private val periodMillis: Long = 1000L) {
    enum class FeatureState { ENABLED, DISABLED }

    fun current(): FeatureState = if (enabled()) FeatureState.ENABLED else FeatureState.DISABLED

    /**
     * The feature's state: the current one first, then every check's. With [distinct] only
     * changes are emitted.
     */
    fun states(distinct: Boolean): Flow<FeatureState> {
        val checks = flow {
            while (true) {
                emit(current())
                delay(periodMillis)
            }
        }
        return if (distinct) checks.distinctUntilChanged() else checks
    }
}
