/*
 * Starts the session's native client for one user and returns a Pair of SamStatus and an Exception
 * or null. With no client it returns SC_LC_NO_CLIENT, and with a session already started it
 * returns OK; neither case touches the cache, the metric or the logs. Otherwise it opens a
 * "sam_start" cache entry, records the user, calls start, folds the result or failure into one
 * status, records it on the "sam" metric and logs the outcome.
 */
package app.sam;

import app.cache.CacheOps;
import app.metrics.Metric;
import app.tag.Tag2;
import io.renbeza.sam.Client;
import io.renbeza.sam.Status;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SamStartTask extends Lambda implements Function0 {
   public final Tag2 $user;
   public final SamSession session;

   public SamStartTask(SamSession session, Tag2 user) {
      super(0);
      this.session = session;
      this.$user = user;
   }

   @Override
   public final Object invoke() {
      Client client = this.session.client;
      if (client == null) {
         return new Pair(ClientStatus.SC_LC_NO_CLIENT, null);
      } else if (this.session.isStarted()) {
         return new Pair(OkStatus.INSTANCE, null);
      } else {
         // mask 4: the third argument takes its default
         CacheOps.begin$default(this.session.cache, this.session, "sam_start", 4);
         Object startResult;
         try {
            // Started is checked again after the cache entry opens. If it has become true,
            // Status.NONE is used instead of calling start, so the client is not started twice.
            if (this.session.isStarted()) {
               startResult = Status.NONE;
            } else {
               this.session.currentUser = this.$user;
               startResult = this.session.client.start(this.session.contextProvider.get(), this.$user.getName());
            }
         } catch (Throwable startError) {
            startResult = startError;
            this.session.log.logErrorWithCause(6, startError, "__BB437687290247C63DDF91A3EDD97185D66E574AE61409E1AD2882455C3E0CF2CD43454D3AF2290B22F2BAEA0C4CB9CD__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", new Object[]{this.$user, this.session});
         }

         // A returned Status maps through SamStatus.of. A thrown SamException keeps its own
         // status, and any other failure becomes SC_LC_START_EXCEPTION.
         SamStatus samStatus = startResult instanceof Status ? SamStatus.Companion.of((Status)startResult) : (startResult instanceof SamException ? ((SamException)startResult).status : ClientStatus.SC_LC_START_EXCEPTION);
         // An Error is mapped to a status but not returned, since only Exceptions are kept.
         Exception exception = startResult instanceof Exception ? (Exception)startResult : null;
         Metric metric = this.session.metrics.getMetric("sam");
         // The metric is written only while it is disabled, so once a start has enabled it, later
         // results do not overwrite it.
         if (metric != null && !metric.isEnabled()) {
            metric.setEnabled(true);
            metric.setNamed("sam_start", samStatus);
            metric.setObject(samStatus.getSafeMode(), "sam_safe_mode");
         }

         if (samStatus.getError() || exception != null) {
            this.session.alertLogger.logFormatted(6, "__339C4A99DDC133BAC8B8E37E2B00AD2B387AD1BDA92B84D1F056921D34C05FD9__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__1C004D06630578E7349964CCCCDCFDBA__%s", new Object[]{samStatus, exception == null ? "no failure" : exception, this.$user, this.session});
         } else {
            this.session.alertLogger.logFormatted(4, "__E132C7DA1D58FB2376991E2E2F79CEBE__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s", new Object[]{samStatus, this.$user, this.session});
         }

         return new Pair(samStatus, exception);
      }
   }
}
