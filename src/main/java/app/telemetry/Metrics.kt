package app.telemetry

import app.core.Disposable
import app.log.RichLogger
import app.metrics.Metric
import app.parser.ResponseMappers
import app.payment2.Deployment
import kotlinx.coroutines.Job

/** Session metrics and the jobs that feed them. */
object Metrics {
    /**
     * A metric named [name]: a map metric, a trace metric and, with [logger], a logging metric;
     * the extra ones start disabled.
     */
    @JvmStatic
    fun create(name: String, logger: RichLogger?): Metric = ResponseMappers.createSubscription(name, logger)

    /** Cancels [job] (if any) with the dispose [mode] and [deployment] as the reason. */
    @JvmStatic
    fun cancel(job: Job?, mode: Disposable.DisposeMode, deployment: Deployment?) {
        ResponseMappers.sendIfNotNull(job, mode, deployment)
    }
}
