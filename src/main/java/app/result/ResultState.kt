package app.result

import app.common.ConsumableEvent
import app.payment2.Record
import result.AsyncResult

/**
 * State of the result screens (ResultViewModel): the store shown on the receipt, the seconds left
 * before the screen closes by itself (null while no countdown runs), and the outcome of the last
 * e-mail receipt request, delivered once.
 */
data class ResultState(
    @JvmField val record: Record? = null,
    @JvmField val countdown: Int? = null,
    @JvmField val receipt: ConsumableEvent<AsyncResult<Boolean>>? = null,
)
