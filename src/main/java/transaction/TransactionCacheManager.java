/*
 * Disposable that owns the current transaction data provider and a time-based LRU string cache.
 * dispose decides three things from the mode and source: whether the cache is cleared, whether the
 * current provider is detached, and which event ends its task. A failed task notification falls
 * back to checkState with the same error. isEnabled reports whether the last dispose cleared
 * state.
 */
package transaction;

import app.callback.Aborted;
import app.common2.LruTimeCache;
import app.context.SessionHost;
import app.core.Disposable;
import app.error.AppError;
import failure.FailureCategory;
import app.flow.FlowEvent;
import app.flow2.TaskRunner;
import app.font.FontUtils;
import app.log.RichLogger;
import app.payment2.Deployment;
import app.payment2.Tier;

public final class TransactionCacheManager implements Disposable {
   public volatile TransactionDataProvider current;
   public boolean clearing;
   public final SessionHost host;
   public final RichLogger logger;
   public final RichLogger traceLogger;
   public final LruTimeCache<String> cache;
   /** The host, logger and trace logger under the names IntentRouterActivity reads them by. */
   public final SessionHost sdk;
   public final RichLogger app;
   public final RichLogger storage;

   public TransactionCacheManager(SessionHost host) {
      this.host = host;
      this.logger = host.getLogger();
      this.traceLogger = host.getTraceLogger();
      this.cache = new LruTimeCache<>();
      this.sdk = host;
      this.app = this.logger;
      this.storage = this.traceLogger;
   }

   /**
    * Builds an APP-category error with the given code, detail, message and deployment. The
    * trailing constant is passed through unchanged.
    */
   public static AppError newTransaction(int code, int detail, String message, Deployment origin) {
      FailureCategory category = FailureCategory.APP;
      return new AppError(null, null, category, code, Integer.valueOf(detail), 0, null, message, null, origin, null, null,
            13795);
   }

   @Override
   public boolean isEnabled() {
      return this.clearing;
   }

   @Override
   public void dispose(Disposable.DisposeMode disposeMode, Deployment source) {
      // This flag is set before the early return, so a skipped PURGE still updates isEnabled.
      this.clearing = disposeMode.disposesState();
      if (disposeMode == Disposable.DisposeMode.PURGE && source == Deployment.ANDROID) {
         // A PURGE from ANDROID keeps both the cache and the current provider.
         return;
      }
      if (disposeMode.disposesState()) {
         LruTimeCache<String> cache = this.cache;
         // Entries are cleared under the cache's lock so the clear does not interleave with other
         // synchronized cache access.
         synchronized (cache) {
            cache.entries.clear();
         }
      }
      // The volatile field is read once, so the null check and the later use refer to the same
      // provider.
      TaskRunner processor = this.current;
      if (processor != null) {
         // The field is cleared before notifying, so a later dispose finds no provider and sends
         // no second event.
         this.current = null;
         String description = disposeMode.describe(source);
         String message = Deployment.POS_LINK + " - " + description;
         Tier tier;
         if (source == null || (tier = source.getTier()) == null) {
            // The error tier falls back to LOCAL when the source, or its tier, is null.
            tier = Tier.LOCAL;
         }
         AppError error = new AppError(null, null, FailureCategory.TRANSACTION, 12000, Integer.valueOf(100), 0, null,
               message, null, null, tier, null, 11747);
         FlowEvent event;
         if (disposeMode.disposesState()) {
            // A state-disposing mode ends the task with a Fault. Other modes send Aborted, with
            // the source defaulting to SDK.
            event = new Event.Fault(error, null, 6, 0);
         } else {
            event = new Aborted(source == null ? Deployment.SDK : source, error);
         }
         if (!processor.notifyTask(event)) {
            // If the task refuses the event, checkState receives the same error instead.
            processor.checkState(error);
         }
      }
   }

   @Override
   public String toString() {
      return FontUtils.describeWithArgs(this, new Object[]{this.current, this.cache}, false);
   }
}
