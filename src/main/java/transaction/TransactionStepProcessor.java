/*
 * Handles a StateInput step event by moving the transaction to PROCESSING_KERNEL with a
 * Progressing payload for the step. It works out the new timeout bits, deadline and lastCode, and
 * raises priority by one. These values are applied to the "knl" metric through
 * KernelParamsApplier. It then picks the step time and a log level, logs the inputs, and returns a
 * copy holding all of them.
 */
package transaction;

import app.callback.PaymentState;
import app.callback.PaymentState.Snapshot.Progressing;
import app.layout.CoreUtils;
import app.log.LogRecord;
import app.log.RichLogger;
import app.logformat.LogMessage;
import transaction.Event.StateInput;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Triple;
import strings.Concat;
import text.StringsKt__StringsKt;

public final class TransactionStepProcessor extends Lambda implements Function2 {
    public static final TransactionStepProcessor INSTANCE = new TransactionStepProcessor();

    public TransactionStepProcessor() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long j;
        Transaction2 txn = (Transaction2) obj;
        StateInput input = (StateInput) obj2;
        long now = System.currentTimeMillis();
        int i = txn.timeoutSecs;
        Triple triple;
        // If bit 32 of timeoutSecs is set, it is cleared, the deadline becomes now and lastCode is
        // reset to 1. For example, 0b100101 becomes 0b000101.
        if ((((i == 0 || (i & 32) != 32) ? 0 : 1) != 0)) {
            triple = new Triple(Integer.valueOf(i & -33), Long.valueOf(now), 1);
        } else {
            Progressing.Step step = input.step;
            Pair pair2;
            // For the two see-phone restart steps, the deadline keeps its old value or starts at
            // now, and lastCode counts up from 0. For example, null becomes 1 and 2 becomes 3.
            if (step == Progressing.Step.RESTARTING_SEE_PHONE || step == Progressing.Step.RESTARTING_SEE_PHONE_ENTER_PASSCODE) {
                Long l = txn.deadline;
                Integer num = txn.lastCode;
                pair2 = new Pair(Long.valueOf(l != null ? l.longValue() : now), Integer.valueOf((num != null ? num.intValue() : 0) + 1));
            } else {
                // Every other step keeps the deadline and lastCode unchanged.
                pair2 = new Pair(txn.deadline, txn.lastCode);
            }
            Long l2 = (Long) pair2.getFirst();
            Integer num2 = (Integer) pair2.getSecond();
            triple = new Triple(Integer.valueOf(txn.timeoutSecs), l2, num2);
        }
        int timeoutSecs = ((Number) triple.getFirst()).intValue();
        Long deadline = (Long) triple.getSecond();
        Integer lastCode = (Integer) triple.getThird();
        // priority is one more than the transaction's value. It is passed to the "knl" metric, the
        // log and the returned copy.
        int priority = txn.priority + 1;
        CoreUtils.enableAndRun(txn.getMetric("knl"), new KernelParamsApplier(txn, priority, lastCode));
        Progressing.Step step2 = input.step;
        boolean z;
        // SELECT_CARD, RESTARTING and RESTARTING_TRY_ANOTHER_CARD set the step time to the
        // transaction's existing deadline, or to startTime when there is none. All other steps use
        // now.
        switch (step2) {
            case SELECT_CARD:
            case RESTARTING:
            case RESTARTING_TRY_ANOTHER_CARD:
                z = false;
                break;
            default:
                z = true;
                break;
        }
        if (!z) {
            Long l3 = txn.deadline;
            if (l3 != null) {
                j = l3.longValue();
            } else {
                j = txn.startTime;
            }
            now = j;
        }
        int i2 = txn.snapshot.mode;
        // The first attempt logs at a level picked from the snapshot's mode flags
        int loggingLevel = 4;
        if (priority <= 1) {
            // Mode bits are tested in the order 8, 2, 4. For example, mode 0b0110 gives level 5
            // because bit 2 is tested before bit 4. Mode 0 gives level 3, and priority above 1
            // stays at level 4.
            if (((i2 != 0 && (i2 & 8) == 8) ? 1 : 0) != 0) {
                loggingLevel = 3;
            } else if (((i2 != 0 && (i2 & 2) == 2) ? 1 : 0) != 0) {
                loggingLevel = 5;
            } else if (((i2 != 0 && (i2 & 4) == 4) ? 1 : 0) != 0) {
                loggingLevel = 6;
            } else {
                loggingLevel = 3;
            }
        }
        RichLogger logger = txn.logSink;
        if (logger != null && logger.isLoggable(loggingLevel)) {
            // Mode and timeoutSecs are printed in binary, padded with zeros to 7 and 6 digits. For
            // example, mode 5 prints as 0000101.
            LogMessage it = logger.buildMessage(new Object[]{input.step, Integer.valueOf(priority), Concat.concat("", StringsKt__StringsKt.padStart(Integer.toBinaryString(Integer.valueOf(i2)), 7, '0')), Concat.concat("", StringsKt__StringsKt.padStart(Integer.toBinaryString(Integer.valueOf(timeoutSecs)), 6, '0')), deadline, lastCode, Long.valueOf(now)}, "__FFC070AD5A71465C1ABA5CBB104DD811704D1954ABC2D9C416297D4BDB93D1D2__%s__32A2BE5BEDBC687AE04042D6D5977858__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__76E0C1B3C8C8F129F05F6B8EBD90D64C__%s");
            if (it instanceof LogRecord) {
                logger.logRecord(loggingLevel, it, logger.getPrefix());
            } else if (it != null) {
                logger.logValue(loggingLevel, it, logger.getPrefix());
            }
        }
        // Progressing pairs the input step with the transaction's nextStep. The returned copy also
        // carries the timeout bits, deadline, step time, step, priority and lastCode worked out
        // above.
        return Transaction2.copyWith(txn, TransactionFlow2.copy(txn.snapshot, PaymentState.Status.PROCESSING_KERNEL, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null, new Progressing(step2, txn.nextStep), false, null, null, 65011709), null, null, null, null, null, 0, null, null, null, 0, timeoutSecs, 0, 0, 0, deadline, null, now, step2, false, priority, lastCode, null, null, null, null, null, null, null, null, null, -28590083, 3);
    }
}
