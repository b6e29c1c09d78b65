/*
 * Completion callback for a receipt send that logs the outcome and recipient through the host's
 * logger; the Boolean result is ignored and only the failure decides what is written.
 */
package transaction;

import app.log.LogMessage;
import app.log.RichLogger;
import failure.Failure;
import log.LogEntry;

public final class ReceiptSentLogger extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Boolean, Failure, kotlin.Unit> {
    public final TransactionCacheManager ops;
    /**
     * Shared reference read at invoke time, so a recipient assigned after construction still
     * appears in the log line.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef<String> recipient;

    public ReceiptSentLogger(TransactionCacheManager ops, kotlin.jvm.internal.Ref.ObjectRef<String> receiptRecipient) {
        super(2);
        this.ops = ops;
        this.recipient = receiptRecipient;
    }

    @Override
    public final kotlin.Unit invoke(Boolean bool, Failure failure) {
        RichLogger logger = this.ops.host.getLogger();
        // Success logs at level 4 and failure at level 5; for example a null failure and recipient
        // "x" give level 4 and the text "Sent receipt to 'x'".
        int level = failure == null ? 4 : 5;
        kotlin.jvm.internal.Ref.ObjectRef<String> recipientInfo = this.recipient;
        // With a missing logger or a disabled level nothing is logged; the callback still returns
        // kotlin.Unit.
        if (logger != null) {
            if (logger.isLoggable(level)) {
                String str = failure == null ? "Sent" : "Could not send";
                LogEntry entry = logger.buildMessage(new Object[]{str, recipientInfo.element}, "%s receipt to '%s'");
                // A LogMessage entry goes through logRecord, any other non-null entry through
                // logValue, and a null entry is dropped.
                if (entry instanceof LogMessage) {
                    logger.logRecord(level, entry, logger.getPrefix());
                } else if (entry != null) {
                    logger.logValue(level, entry, logger.getPrefix());
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
