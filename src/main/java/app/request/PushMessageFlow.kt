/*
 * Wraps a Flow of Timed values and, for handler entries marked deduplicated, drops a value equal
 * to the last one while it is within 30 seconds of the last recorded pass. The last value and its
 * time live on the shared HandlerEntry, so the window carries across collections.
 */
package app.request

import app.log.DeferredLogMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PushMessageFlow(
   request: Flow<Timed>,
   private val handler: RequestDispatcher.HandlerEntry,
   private val monitor: RequestDispatcher
) : Flow<Timed> {
   private val source: Flow<Timed> = request
   override suspend fun collect(collector: FlowCollector<Timed>) {
      source.collect(object : FlowCollector<Timed> {
         override suspend fun emit(value: Timed) {
            // the very same instance as the last one always passes
            if (value !== handler.timed) {
               val now = System.currentTimeMillis()
               // lastEmitted is reset only on expiry or change, so repeated duplicates do not
               // extend the window.
               val elapsed = now - handler.lastEmitted
               // e.g. lastEmitted 0, an equal value at 10000 is dropped with 20000 remaining, and
               // one at 31000 passes and sets lastEmitted to 31000.
               val expired = elapsed >= 30000L
               // Compared with equals, so an equal but distinct instance counts as unchanged.
               val changed = handler.timed != value
               if (expired || changed) {
                  handler.lastEmitted = now
               }
               if (changed) {
                  handler.timed = value
               }

               // Entries that are not deduplicated pass every value but still update timed and
               // lastEmitted.
               val dropResult = handler.deduplicated && !expired && !changed
               if (dropResult) {
                  val logger = monitor.logger
                  val settings = monitor.host.logSettings
                  val verbose = settings.verbose || settings.trace
                  if (logger != null && verbose && logger.isEnabled(2)) {
                     val remainingTime = 30000L - elapsed
                     val message = logger.format(
                        arrayOf<Any?>(remainingTime, handler, value),
                        "__6ADD508DC072B9248F4CCBC1A74BAAAB7ACF64706185731E2DD989B283D2F88E44FA32ABAC3CC2CF18BE42ACE4DE1EFD__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
                     )
                     if (message is DeferredLogMessage) {
                        logger.logDeferred(2, message, logger.tag)
                     } else if (message != null) {
                        logger.log(2, message, logger.tag)
                     }
                  }
               } else {
                  val logger = monitor.logger
                  // Passed values are logged at level 3, dropped ones at level 2 only when verbose
                  // or trace is on.
                  if (logger != null && logger.isEnabled(3)) {
                     val message = logger.format(
                        arrayOf<Any?>(handler, value),
                        "__6ADD508DC072B9248F4CCBC1A74BAAAB2086F461F8735D38785CF066F368B078__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
                     )
                     if (message is DeferredLogMessage) {
                        logger.logDeferred(3, message, logger.tag)
                     } else if (message != null) {
                        logger.log(3, message, logger.tag)
                     }
                  }
               }

               if (!dropResult) {
                  collector.emit(value)
               }
            } else {
               // The identical instance is forwarded without updating lastEmitted.
               collector.emit(value)
            }
         }
      })
   }
}
