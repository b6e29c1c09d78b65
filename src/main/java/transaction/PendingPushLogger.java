/*
 * Logs how handling of a pending transaction push ended, through the owning manager's logger, and
 * always returns Unit. A non-null failure is logged at level 6 with the push's request id and the
 * failure. Otherwise a non-null transaction is logged at level 4 with its parent id and itself.
 * When both are null, the push itself is logged at level 4 with its request id.
 */
package transaction;

import app.log.LogMessage;
import app.log.LogRecord;
import app.log.RichLogger;
import failure.Failure;
import io.renbeza.sdk.internal.rest.response.PendingTransactionPush;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

public final class PendingPushLogger extends Lambda implements Function2 {
  public final PendingTransactionManager owner;
  public final PendingTransactionPush push;

  public PendingPushLogger(PendingTransactionManager owner, PendingTransactionPush push) {
    super(2);
    this.owner = owner;
    this.push = push;
  }

  @Override
  public final Object invoke(Object txnArg, Object failureArg) {
    app.payment2.Transaction2 txn = (app.payment2.Transaction2) txnArg;
    Failure failure = (Failure) failureArg;
    // Text shown in place of a request id the push lacks. It is used by both the failure branch
    // and the branch where both arguments are null.
    Object fallbackId = "no request id";
    if (failure != null) {
      RichLogger logger = this.owner.logger;
      String message = failure.getMessage();
      Object[] args = new Object[2];
      UUID requestId = this.push.getRequestId();
      args[0] = requestId != null ? requestId : fallbackId;
      args[1] = failure;
      logger.logFormatted(6, "__2573AC193BA06334D8AED0AFFFF40C050FC17222D6D9B939D640FC0084E06F364DA7E9E74EACBF4914E33FA5472F09E4__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", args);
    }
    else if (txn != null) {
      RichLogger logger = this.owner.logger;
      // Only this branch checks the logger for null and for level 4 before building a message.
      // Here a message that is a LogRecord goes to logRecord, any other non-null message goes to
      // logValue, and null is dropped.
      if (logger != null && logger.isLoggable(4)) {
        LogMessage logMessage = logger.buildMessage(new Object[] { txn.getParentId(), txn }, "__2573AC193BA06334D8AED0AFFFF40C059281EC0FE6DAC528569DC99CF6F390CF69F6C1460AC76BE1E72E90E8E2FEC07D__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
        if (logMessage instanceof LogRecord) {
          logger.logRecord(4, logMessage, logger.getPrefix());
        } else if (logMessage != null) {
          logger.logValue(4, logMessage, logger.getPrefix());
        }
      }
    }
    else {
      RichLogger logger = this.owner.logger;
      Object[] args = new Object[2];
      PendingTransactionPush pushValue = this.push;
      UUID requestId = pushValue.getRequestId();
      args[0] = requestId != null ? requestId : fallbackId;
      args[1] = pushValue;
      logger.logFormatted(4, "__2573AC193BA06334D8AED0AFFFF40C05ECF909F91FCDBD05D11B4E994D8E073B6AC5A798945457AB29427E3051EA8D9AD507A52E5015DC8C1BFDF8512F387A26D260DCA430063333BEA0B5B3D1F363D7__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", args);
    }
    return Unit.INSTANCE;
  }
}
