package app.layout.constraint

import androidx.work.Operation
import androidx.work.WorkerParameters
import app.context.SessionHost
import app.log.RichLogger
import app.payment2.Deployment
import preference.Preferences

/**
 * The work runner's helpers (app.work.WorkRunner): the names of a work, the completion of a
 * WorkManager operation, a work's preference store and the deployment a work runs for.
 */
object WorkUtils {

    /**
     * The unique work name of a work id: the id alone without a class name, else the class name
     * and the id ("a.b.PingWorker:700"). One-time ids are negative, so one-time and periodic work
     * of the same id and class get different names.
     */
    @JvmStatic
    fun uniqueName(id: Int, className: String?): String =
        if (className == null || className.isBlank()) id.toString() else "$className:$id"

    /** The work name without its package, for the log lines. */
    @JvmStatic
    fun shortName(workName: String): String = ConstraintUtils.toShortName(workName)

    /**
     * Waits for the operation off the caller: logs its outcome under label and then hands
     * onComplete the failure, or null when the operation succeeded.
     */
    @JvmStatic
    fun observe(operation: Operation, label: String, logger: RichLogger, onComplete: (Nothing) -> Any?) {
        val result = operation.result
        result.addListener({
            val failure: Throwable? = try {
                result.get()
                null
            } catch (e: java.util.concurrent.ExecutionException) {
                e.cause ?: e
            } catch (t: Throwable) {
                t
            }
            if (failure != null) {
                logger.logThrowable(6, failure, "%s", label)
            } else if (logger.isLoggable(3)) {
                logger.log(3, "%s: %s", label, Operation.SUCCESS)
            }
            @Suppress("UNCHECKED_CAST")
            (onComplete as (Throwable?) -> Any?).invoke(failure)
        }, Runnable::run)
    }

    /** The preference store of the work named name in the host's session. */
    @JvmStatic
    fun record(host: SessionHost, name: String, commitSync: Boolean): Preferences =
        ConstraintUtils.toUniqueName(host, name, commitSync)

    /**
     * The deployment the work runs for: the entity name in its input data (key 546630987), SDK
     * when missing, blank or not a deployment (as WorkerBase reads it).
     */
    @JvmStatic
    fun transactionOf(parameters: WorkerParameters): Deployment {
        val name = parameters.inputData.getString(546630987.toString())
        if (name != null && name.isNotBlank()) {
            for (deployment in Deployment.values()) {
                if (deployment.name == name) {
                    return deployment
                }
            }
        }
        return Deployment.SDK
    }
}
