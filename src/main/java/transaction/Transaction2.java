/*
 * Holds one step of a payment transaction's progress as a value: thirty-four constructor values
 * plus fields derived from the flow task's payload. Most PaymentState, FlowContext and metric
 * queries are passed on to the TransactionFlow2 snapshot or to the metric registry. Fields are
 * final, so applyAction, logRequest and the copy helpers make a successor through
 * copyWith$default, whose bit masks choose which values carry over. Every construction adds one to
 * the shared pending counter, and applying an event first takes one off. Failure helpers turn a
 * category, codes, messages and the stored backend result into an AppErrorBuilder or a fault
 * event.
 */
package transaction;

import app.callback.Aborted;
import app.callback.FlagEvent;
import app.callback.PaymentState;
import app.callback.Processor;
import app.callback.Step;
import app.connect.ConnectionId;
import app.context.ClientInfo;
import app.context.SessionHost;
import app.core.ActivityHolder;
import app.core.LocalizedResources;
import app.error.AppError;
import app.error.AppErrorBuilder;
import app.error.LocalizedMessage;
import app.flow.FlowContext;
import app.flow.FlowEvent;
import app.flow.FlowSupport;
import app.flow2.Context2;
import app.flow2.Listener;
import app.flow2.Task2;
import app.flow2.TaskBase;
import app.flow2.TaskHolder;
import app.log.LazyMessage;
import app.log.LogMessage;
import app.log.RichLogger;
import app.metrics.Metric;
import app.metrics.MetricRegistry;
import app.metrics.NoopMetricRegistry;
import app.payment2.Deployment;
import app.payment2.Descriptor;
import app.payment2.Tier;
import app.payment3.Amount2;
import app.payment3.JobRecord;
import app.payment3.Link;
import app.payment3.Money;
import app.payment3.TransactionResult;
import app.sam.TokenHandle;
import app.util.Describers;
import app.sensory.ValueUtils;
import failure.Failure;
import failure.FailureCategory;
import failure.FailureException;
import failure.HasFailure;
import io.renbeza.sdk.internal.rest.response.TransactionState;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import nfc.TransactionResult2;
import skm.SkmInfo;
import text.Strings;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class Transaction2 implements PaymentState, TaskHolder, MetricRegistry, Context2 {
    /**
     * copyWith$default keeps this only when bit 1 of its first mask is set; with the bit clear the
     * copy gets 0. It is also the value that startTime() answers with.
     */
    public final long txnId;
    /**
     * The flow snapshot that nearly every query delegates to. The constructor, equals, hashCode,
     * getFlow and getTask all dereference it, so it must not be null.
     */
    public final TransactionFlow2 snapshot;
    /**
     * Counter shared by a context and all of its copies. Each constructor call adds one and
     * applyAction takes one off for each event it consumes. The constructor dereferences it, so it
     * must be non-null.
     */
    public final AtomicInteger pending;
    /**
     * Registry that metric, putString, putBoolean and putEnum forward to. Successors built by
     * logRequest get NoopMetricRegistry instead.
     */
    public final MetricRegistry logger;
    /**
     * Device record whose state decides isCancellable and whose lazily computed job record feeds
     * logRequest. Null is read as the NOT_CREATED state.
     */
    public final DeviceRecord session;
    public final TokenHandle cardData;
    /**
     * Returned by both getCount and getRetryCount, and carried unchanged into the context that
     * logRequest builds.
     */
    public final Integer retryCount;
    /**
     * The context's own step. itemAt and getFailure consult it before they fall back to the
     * snapshot.
     */
    public final Step operation;
    public final ActivityHolder timer;
    /**
     * getActive requires this to be above zero.
     */
    public final int retries;
    /**
     * getActive reports false while this is non-null.
     */
    public final AppError blocker;
    /**
     * Its payment account reference goes into an error's payload while the snapshot is open;
     * without a parent that slot is null.
     */
    public final TransactionResult2 parent;
    public final TransactionState txnStatus;
    public final int maxRetries;
    /**
     * timeoutSecs, batchSize, limit and mode are only stored, copied, compared and hashed by this
     * class.
     */
    public final int timeoutSecs;
    public final int batchSize;
    public final int limit;
    public final int mode;
    /**
     * deadline, errorCode, the startTime field, nextStep, priority, lastCode, receipt, label,
     * reversal, tags, config, flow and summary likewise take part here only in copying, equals and
     * hashCode.
     */
    public final Long deadline;
    public final Integer errorCode;
    public final long startTime;
    public final PaymentState.Snapshot.Progressing.Step nextStep;
    /**
     * The constructor copies this into wasAwaiting, so both fields always hold the same value.
     */
    public final boolean offline;
    /** offline, under the name the kernel status reducer reads it by: the flow has awaited a card. */
    public final boolean wasAwaiting;
    public final int priority;
    public final Integer lastCode;
    public final AppError receipt;
    public final String label;
    public final AppError reversal;
    public final List<Descriptor> tags;
    /**
     * Backend result that buildResponse turns into a negative sub-code, an extra result message
     * and localized details.
     */
    public final TransactionResult errorDetail;
    public final app.payment3.Transaction2 config;
    public final PinController flow;
    /**
     * When present, logRequest wipes it and continues on a copy that lacks it.
     */
    public final SkmInfo sessionInfo;
    public final Amount2 summary;
    /**
     * The task payload, read once in the constructor. chain, logSink and trace come from it,
     * buildResponse reads its connection, client version and clock, and getEnvironment and getHost
     * return it.
     */
    public final TransactionFlow context;
    public final SessionHost chain;
    /**
     * The payload's storage logger, which finalize writes to.
     */
    public final RichLogger logSink;
    /**
     * The payload's secure-storage logger, which logRequest logs through.
     */
    public final RichLogger trace;
    /** trace, under the name the PIN controller logs the PIN result to. */
    public final RichLogger eventLog;
    /**
     * Lazily built text that toString returns.
     */
    public final Lazy description;
    /** How often the backend was asked (maxRetries, which the backend step counts up), as the backend steps read it. */
    public final int attempts;

    /**
     * Stores every value first and only then reads the task, because getTask goes through
     * snapshot. context must be set before chain, logSink and trace are taken from it.
     */
    public Transaction2(long j, TransactionFlow2 transactionFlow2, AtomicInteger pending, MetricRegistry metricRegistry, DeviceRecord session, TokenHandle cardData, Integer num, Step step, ActivityHolder timer, int retries, AppError blocker, TransactionResult2 parent, TransactionState txnStatus, int maxRetries, int timeoutSecs, int batchSize, int limit, int mode, Long deadline, Integer errorCode, long startTime, PaymentState.Snapshot.Progressing.Step nextStep, boolean offline, int priority, Integer lastCode, AppError receipt, String str, AppError reversal, List<? extends Descriptor> tags, TransactionResult errorDetail, app.payment3.Transaction2 transaction2, PinController flow, SkmInfo sessionInfo, Amount2 summary) {
        this.txnId = j;
        this.snapshot = transactionFlow2;
        this.pending = pending;
        this.logger = metricRegistry;
        this.session = session;
        this.cardData = cardData;
        this.retryCount = num;
        this.operation = step;
        this.timer = timer;
        this.retries = retries;
        this.blocker = blocker;
        this.parent = parent;
        this.txnStatus = txnStatus;
        this.maxRetries = maxRetries;
        this.attempts = maxRetries;
        this.timeoutSecs = timeoutSecs;
        this.batchSize = batchSize;
        this.limit = limit;
        this.mode = mode;
        this.deadline = deadline;
        this.errorCode = errorCode;
        this.startTime = startTime;
        this.nextStep = nextStep;
        this.offline = offline;
        this.wasAwaiting = offline;
        this.priority = priority;
        this.lastCode = lastCode;
        this.receipt = receipt;
        this.label = str;
        this.reversal = reversal;
        // The unchecked cast only narrows the element type. The list itself is stored as given,
        // not copied.
        this.tags = (List<Descriptor>) tags;
        this.errorDetail = errorDetail;
        this.config = transaction2;
        this.flow = flow;
        this.sessionInfo = sessionInfo;
        this.summary = summary;
        // Each context, copies included, adds one here; applyAction takes one off when it consumes
        // an event.
        pending.incrementAndGet();
        // getTask reads the snapshot assigned above, so this line must stay after the field
        // assignments.
        this.context = (TransactionFlow) getTask().getPayload();
        this.chain = this.context.hostConfig;
        this.logSink = this.context.storage;
        this.trace = this.context.secureStorage;
        this.eventLog = this.trace;
        // Builds the toString text from the flow's id and uuid, the pending counter and the
        // snapshot state.
        final class DescriptionFactory extends Lambda implements Function0 {
            DescriptionFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Transaction2 self = Transaction2.this;
                Object[] args = new Object[4];
                args[0] = self.getFlow().getId();
                args[1] = Transaction2.this.getFlow().getUuid();
                Transaction2 current = Transaction2.this;
                args[2] = current.pending;
                TransactionFlow2 flowSnapshot = current.snapshot;
                args[3] = flowSnapshot.state;
                // The last argument is true once the snapshot has a non-zero completedAt.
                return Describers.describeWithArgs(self, args, flowSnapshot.completedAt != 0L);
            }
        }
        // In PUBLICATION mode, concurrent first calls may each run the factory but only the first
        // returned value is kept, so the factory must have no side effects.
        this.description = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DescriptionFactory());
    }

    /**
     * The snapshot's owner, cast to Processor; an owner of any other type fails with
     * ClassCastException.
     */
    @Override
    public Processor getFlow() {
        return (Processor) this.snapshot.owner;
    }

    /**
     * Falls back to the snapshot's flowState when the context has no step of its own.
     */
    @Override
    public Step getStep() {
        Step step = this.operation;
        return step == null ? this.snapshot.flowState : step;
    }

    @Override
    public PaymentState.Status getState() {
        return this.snapshot.state;
    }

    /**
     * Convenience form in which bits 16, 64 and 128 of i null the device record, retry count and
     * awaited step, and every other value is null, zero or false. logRequest passes -80, which has
     * bits 16 and 128 set and bit 64 clear, so it keeps the retry count and clears the other two.
     */
    public Transaction2(long j, TransactionFlow2 transactionFlow2, AtomicInteger pending, MetricRegistry metricRegistry, DeviceRecord deviceRecord, Integer num, PaymentState.Snapshot.Awaiting awaiting, int i) {
        this(j, transactionFlow2, pending, metricRegistry, (i & 16) != 0 ? null : deviceRecord, null, (i & 64) != 0 ? null : num, (i & 128) != 0 ? null : awaiting, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Each set bit of i3 replaces one argument with its default: 1 sets code 12000, 2 drops the
     * detail code, 4 the main message, 8 the extra message, 16 the detailed code, 32 the cause,
     * and 64 sets the request-state value to 0. Mask 117 (1+4+16+32+64) therefore keeps only the
     * detail code and the extra message.
     */
    public static Event.Fault transactionError$default(Transaction2 transactionContext, int i, Integer num, String str, String str2, Integer num2, Throwable th, int i2, int i3) {
        int i4;
        Integer num3;
        String str3;
        String str4;
        Integer num4;
        Throwable th2;
        int i5;
        if ((i3 & 1) != 0) {
            i4 = 12000;
        } else {
            i4 = i;
        }
        if ((i3 & 2) != 0) {
            num3 = null;
        } else {
            num3 = num;
        }
        if ((i3 & 4) != 0) {
            str3 = null;
        } else {
            str3 = str;
        }
        if ((i3 & 8) != 0) {
            str4 = null;
        } else {
            str4 = str2;
        }
        if ((i3 & 16) != 0) {
            num4 = null;
        } else {
            num4 = num2;
        }
        if ((i3 & 32) == 0) {
            th2 = th;
        } else {
            th2 = null;
        }
        if ((i3 & 64) != 0) {
            i5 = 0;
        } else {
            i5 = i2;
        }
        // FlowSupport.createRequestState wraps the unbuilt error builder and i5 into the fault
        // event.
        return FlowSupport.createRequestState(transactionContext.buildResponse(FailureCategory.TRANSACTION, i4, num3, str3, str4, num4, th2), i5);
    }

    /**
     * A transaction error (code 12000) with a detail code and a message, the other parts left at
     * their defaults (as transactionError$default with mask 117).
     */
    public static Event.Fault transactionError(Transaction2 transactionContext, int detailCode, String message) {
        return transactionError$default(transactionContext, 0, Integer.valueOf(detailCode), null, message, null, null, 0, 117);
    }

    /** transactionError$default under the name the flow steps call it by, with the same defaults mask. */
    public static Event.Fault transactionError(Transaction2 transactionContext, int i, Integer num, String str, String str2, Integer num2, Throwable th, int i2, int i3) {
        return transactionError$default(transactionContext, i, num, str, str2, num2, th, i2, i3);
    }

    /** transactionError$default under the name the options step calls it by, with the same defaults mask. */
    public static Event.Fault failure(Transaction2 transactionContext, int i, Integer num, String str, String str2, Integer num2, Throwable th, int i2, int i3) {
        return transactionError$default(transactionContext, i, num, str, str2, num2, th, i2, i3);
    }

    /** copyWith$default under the name the backend step calls it by (the same arguments and masks). */
    public static Transaction2 copy(Transaction2 transactionContext, TransactionFlow2 transactionFlow2, DeviceRecord deviceRecord, TokenHandle tokenHandle, Integer num, PaymentState.Snapshot snapshot, ActivityHolder activityHolder, int i, AppError appError, TransactionResult2 transactionResult2, TransactionState transactionState, int i2, int i3, int i4, int i5, int i6, Long l, Integer num2, long j, PaymentState.Snapshot.Progressing.Step step, boolean z, int i7, Integer num3, AppError appError2, String str, AppError appError3, List list, TransactionResult transactionResult, app.payment3.Transaction2 transaction2, PinController pinController, SkmInfo skmInfo, Amount2 amount2, int i8, int i9) {
        return copyWith$default(transactionContext, transactionFlow2, deviceRecord, tokenHandle, num, snapshot, activityHolder, i, appError, transactionResult2, transactionState, i2, i3, i4, i5, i6, l, num2, j, step, z, i7, num3, appError2, str, appError3, list, transactionResult, transaction2, pinController, skmInfo, amount2, i8, i9);
    }

    /**
     * A kernel-category fault with the fixed code 12200 and request-state value 0, carrying only
     * the detail code and the main message.
     */
    public static Event.Fault kernelError(Transaction2 transactionContext, Integer num, String str) {
        return FlowSupport.createRequestState(transactionContext.buildResponse(FailureCategory.KERNEL, 12200, num, str, null, null, null), 0);
    }

    /**
     * Uses the same default bits 1 to 16 as transactionError$default, but returns the unbuilt
     * builder and never attaches a cause. No higher bit is read, so aborted's mask 32 leaves every
     * argument as passed.
     */
    public static AppErrorBuilder transactionFailure$default(Transaction2 transactionContext, int i, Integer num, String str, String str2, Integer num2, int i2) {
        int i3;
        Integer num3;
        String str3;
        String str4;
        Integer num4;
        if ((i2 & 1) != 0) {
            i3 = 12000;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            num3 = null;
        } else {
            num3 = num;
        }
        if ((i2 & 4) != 0) {
            str3 = null;
        } else {
            str3 = str;
        }
        if ((i2 & 8) != 0) {
            str4 = null;
        } else {
            str4 = str2;
        }
        if ((i2 & 16) != 0) {
            num4 = null;
        } else {
            num4 = num2;
        }
        return transactionContext.buildResponse(FailureCategory.TRANSACTION, i3, num3, str3, str4, num4, null);
    }

    /**
     * Returns the builder unbuilt so callers such as buildError$default can still set fields on
     * it. A kept exception becomes the builder's cause inside buildResponse, and the detailed-code
     * slot is always null.
     */
    public static AppErrorBuilder kernelFailure$default(Transaction2 transactionContext, int i, Integer num, String str, String str2, FailureException failureException, int i2) {
        int i3;
        Integer num2;
        String str3;
        String str4;
        FailureException failureException2;
        if ((i2 & 1) != 0) {
            i3 = 12200;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            num2 = null;
        } else {
            num2 = num;
        }
        if ((i2 & 4) != 0) {
            str3 = null;
        } else {
            str3 = str;
        }
        if ((i2 & 8) != 0) {
            str4 = null;
        } else {
            str4 = str2;
        }
        if ((i2 & 32) != 0) {
            failureException2 = null;
        } else {
            failureException2 = failureException;
        }
        return transactionContext.buildResponse(FailureCategory.KERNEL, i3, num2, str3, str4, null, failureException2);
    }

    /**
     * The kernel failure (kernelFailure$default with the same bits: 1 selects code 12200, bits 2, 4 and
     * 8 drop the detail code, message and reason, bit 16 is never read) that carries the detail of an
     * earlier failure, when one is given, in place of the result's localized text.
     */
    public static AppErrorBuilder buildError$default(Transaction2 transactionContext, int i, Integer num, String str, String str2, failure.FailureDetail failureDetail, int i2) {
        // Bit 32 is forced on, so an exception never reaches the cause through this path.
        AppErrorBuilder builder = kernelFailure$default(transactionContext, i, num, str, str2, null, i2 | 32);
        if (failureDetail != null) {
            builder.details = failureDetail;
        }
        return builder;
    }

    /**
     * A set bit keeps the source context's value and a clear bit takes the argument. i8 covers the
     * first thirty-two values in constructor order (1 txnId, 2 snapshot, 4 pending, 8 logger, up
     * to the sign bit for flow), and bits 1 and 2 of i9 cover sessionInfo and summary. There is no
     * argument for txnId, pending or logger, and every call in this class keeps bits 1, 4 and 8
     * set.
     */
    public static Transaction2 copyWith$default(Transaction2 transactionContext, TransactionFlow2 transactionFlow2, DeviceRecord deviceRecord, TokenHandle tokenHandle, Integer num, PaymentState.Snapshot snapshot, ActivityHolder activityHolder, int i, AppError appError, TransactionResult2 transactionResult2, TransactionState transactionState, int i2, int i3, int i4, int i5, int i6, Long l, Integer num2, long j, PaymentState.Snapshot.Progressing.Step step, boolean z, int i7, Integer num3, AppError appError2, String str, AppError appError3, List list, TransactionResult transactionResult, app.payment3.Transaction2 transaction2, PinController pinController, SkmInfo skmInfo, Amount2 amount2, int i8, int i9) {
        long id;
        TransactionFlow2 transactionFlow22;
        AtomicInteger atomicInteger;
        MetricRegistry metricRegistry;
        DeviceRecord deviceRecord2;
        TokenHandle tokenHandle2;
        Integer num4;
        Step step2;
        ActivityHolder activityHolder2;
        int i10;
        AppError appError4;
        TransactionResult2 transactionResult22;
        TransactionState transactionState2;
        int i11;
        int i12;
        int i13;
        int i14;
        int i15;
        Long l2;
        Integer num5;
        long j2;
        PaymentState.Snapshot.Progressing.Step step3;
        boolean z2;
        int i16;
        Integer num6;
        AppError appError5;
        String str2;
        AppError appError6;
        List list2;
        TransactionResult transactionResult3;
        app.payment3.Transaction2 transaction22;
        PinController pinController2;
        SkmInfo skmInfo2;
        Amount2 amount22;
        if ((i8 & 1) != 0) {
            id = transactionContext.txnId;
        } else {
            id = 0L;
        }
        if ((i8 & 2) != 0) {
            transactionFlow22 = transactionContext.snapshot;
        } else {
            transactionFlow22 = transactionFlow2;
        }
        if ((i8 & 4) != 0) {
            atomicInteger = transactionContext.pending;
        } else {
            atomicInteger = null;
        }
        if ((i8 & 8) != 0) {
            metricRegistry = transactionContext.logger;
        } else {
            metricRegistry = null;
        }
        if ((i8 & 16) != 0) {
            deviceRecord2 = transactionContext.session;
        } else {
            deviceRecord2 = deviceRecord;
        }
        if ((i8 & 32) != 0) {
            tokenHandle2 = transactionContext.cardData;
        } else {
            tokenHandle2 = tokenHandle;
        }
        if ((i8 & 64) != 0) {
            num4 = transactionContext.retryCount;
        } else {
            num4 = num;
        }
        if ((i8 & 128) != 0) {
            step2 = transactionContext.operation;
        } else {
            step2 = snapshot;
        }
        if ((i8 & 256) != 0) {
            activityHolder2 = transactionContext.timer;
        } else {
            activityHolder2 = activityHolder;
        }
        if ((i8 & 512) != 0) {
            i10 = transactionContext.retries;
        } else {
            i10 = i;
        }
        if ((i8 & 1024) != 0) {
            appError4 = transactionContext.blocker;
        } else {
            appError4 = appError;
        }
        if ((i8 & 2048) != 0) {
            transactionResult22 = transactionContext.parent;
        } else {
            transactionResult22 = transactionResult2;
        }
        if ((i8 & 4096) != 0) {
            transactionState2 = transactionContext.txnStatus;
        } else {
            transactionState2 = transactionState;
        }
        if ((i8 & 8192) != 0) {
            i11 = transactionContext.maxRetries;
        } else {
            i11 = i2;
        }
        if ((i8 & 16384) != 0) {
            i12 = transactionContext.timeoutSecs;
        } else {
            i12 = i3;
        }
        if ((i8 & 32768) != 0) {
            i13 = transactionContext.batchSize;
        } else {
            i13 = i4;
        }
        if ((i8 & 65536) != 0) {
            i14 = transactionContext.limit;
        } else {
            i14 = i5;
        }
        if ((i8 & 131072) != 0) {
            i15 = transactionContext.mode;
        } else {
            i15 = i6;
        }
        if ((i8 & 262144) != 0) {
            l2 = transactionContext.deadline;
        } else {
            l2 = l;
        }
        if ((i8 & 524288) != 0) {
            num5 = transactionContext.errorCode;
        } else {
            num5 = num2;
        }
        if ((i8 & 1048576) != 0) {
            j2 = transactionContext.startTime;
        } else {
            j2 = j;
        }
        if ((i8 & 2097152) != 0) {
            step3 = transactionContext.nextStep;
        } else {
            step3 = step;
        }
        if ((i8 & 4194304) != 0) {
            z2 = transactionContext.offline;
        } else {
            z2 = z;
        }
        if ((i8 & 8388608) != 0) {
            i16 = transactionContext.priority;
        } else {
            i16 = i7;
        }
        if ((i8 & 16777216) != 0) {
            num6 = transactionContext.lastCode;
        } else {
            num6 = num3;
        }
        if ((i8 & 33554432) != 0) {
            appError5 = transactionContext.receipt;
        } else {
            appError5 = appError2;
        }
        if ((i8 & 67108864) != 0) {
            str2 = transactionContext.label;
        } else {
            str2 = str;
        }
        if ((i8 & 134217728) != 0) {
            appError6 = transactionContext.reversal;
        } else {
            appError6 = appError3;
        }
        if ((i8 & 268435456) != 0) {
            list2 = transactionContext.tags;
        } else {
            list2 = list;
        }
        if ((i8 & 536870912) != 0) {
            transactionResult3 = transactionContext.errorDetail;
        } else {
            transactionResult3 = transactionResult;
        }
        if ((i8 & 1073741824) != 0) {
            transaction22 = transactionContext.config;
        } else {
            transaction22 = transaction2;
        }
        if ((i8 & Integer.MIN_VALUE) != 0) {
            pinController2 = transactionContext.flow;
        } else {
            pinController2 = pinController;
        }
        if ((i9 & 1) != 0) {
            skmInfo2 = transactionContext.sessionInfo;
        } else {
            skmInfo2 = skmInfo;
        }
        if ((i9 & 2) != 0) {
            amount22 = transactionContext.summary;
        } else {
            amount22 = amount2;
        }
        // Throws NullPointerException for a null source even when every bit is clear.
        transactionContext.getClass();
        // Goes through the primary constructor, so the successor also counts itself in pending and
        // derives context, chain, loggers and description from its own snapshot.
        return new Transaction2(id, transactionFlow22, atomicInteger, metricRegistry, deviceRecord2, tokenHandle2, num4, step2, activityHolder2, i10, appError4, transactionResult22, transactionState2, i11, i12, i13, i14, i15, l2, num5, j2, step3, z2, i16, num6, appError5, str2, appError6, list2, transactionResult3, transaction22, pinController2, skmInfo2, amount22);
    }

    /**
     * The copy the flow's reducers make: the same arguments and keep-bits as copyWith$default, the
     * form they call it by.
     */
    public static Transaction2 copyWith(Transaction2 transactionContext, TransactionFlow2 transactionFlow2, DeviceRecord deviceRecord, TokenHandle tokenHandle, Integer num, PaymentState.Snapshot snapshot, ActivityHolder activityHolder, int i, AppError appError, TransactionResult2 transactionResult2, TransactionState transactionState, int i2, int i3, int i4, int i5, int i6, Long l, Integer num2, long j, PaymentState.Snapshot.Progressing.Step step, boolean z, int i7, Integer num3, AppError appError2, String str, AppError appError3, List list, TransactionResult transactionResult, app.payment3.Transaction2 transaction2, PinController pinController, SkmInfo skmInfo, Amount2 amount2, int i8, int i9) {
        return copyWith$default(transactionContext, transactionFlow2, deviceRecord, tokenHandle, num, snapshot, activityHolder, i, appError, transactionResult2, transactionState, i2, i3, i4, i5, i6, l, num2, j, step, z, i7, num3, appError2, str, appError3, list, transactionResult, transaction2, pinController, skmInfo, amount2, i8, i9);
    }

    @Override
    public Money getFinalAmount() {
        // The snapshot's tertiary amount; getRequestedAmount returns the primary one.
        return this.snapshot.tertiaryAmount;
    }

    @Override
    public Locale getLocale() {
        return this.snapshot.getLocale();
    }

    @Override
    public LinkedHashSet getHistory() {
        return this.snapshot.selectedItems;
    }

    @Override
    public boolean isOpen() {
        return this.snapshot.isOpen();
    }

    @Override
    public boolean isSatisfiedBy(KClass<? extends app.flow.Flow> cls) {
        return this.snapshot.isSatisfiedBy(cls);
    }

    @Override
    public long startTime() {
        // Answers with txnId, not with the startTime field.
        return this.txnId;
    }

    /**
     * Consumes a flow event in one of two ways. If its class is the snapshot's current flow class,
     * pending and the snapshot's counter each drop by one, the flags are recorded, and mask -3
     * (every bit but 2) replaces only the snapshot. If it instead matches the awaited class from
     * itemAt, only pending drops, and mask -131 (every bit but 2 and 128) replaces the snapshot
     * and clears the step, because the operation slot takes the null argument. Any other event
     * returns this context unchanged.
     */
    @Override
    public Context2 applyAction(app.flow.Flow flowEvent) {
        TransactionFlow2 transactionFlow2;
        int i;
        // Classes are compared exactly, so an instance of a subclass of the expected event does
        // not match.
        if (Intrinsics.areEqual(this.snapshot.currentFlowClass(), Reflection.getOrCreateKotlinClass(flowEvent.getClass()))) {
            // The successor's constructor adds one back, so pending is unchanged across an applied
            // event while the snapshot's counter goes down by one.
            this.pending.decrementAndGet();
            this.snapshot.counter.decrementAndGet();
            transactionFlow2 = TransactionFlow2.copy$default(this.snapshot, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null, null, false, null, collectFlags((FlowEvent) flowEvent), 44040191);
            i = -3;
        } else {
            // This check runs second, so an event that matches both classes always takes the first
            // branch.
            if (!Intrinsics.areEqual(itemAt(), Reflection.getOrCreateKotlinClass(flowEvent.getClass()))) {
                return this;
            }
            this.pending.decrementAndGet();
            transactionFlow2 = TransactionFlow2.copy$default(this.snapshot, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null, null, false, null, collectFlags((FlowEvent) flowEvent), 50331647);
            i = -131;
        }
        // i9 = 3 keeps sessionInfo and summary.
        return copyWith$default(this, transactionFlow2, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, i, 3);
    }

    @Override
    public Money getRequestedAmount() {
        return this.snapshot.primaryAmount;
    }

    @Override
    public int getAttempts() {
        // Reads the snapshot's live counter, which applyAction decrements, not the attempts field.
        return this.snapshot.counter.get();
    }

    /**
     * True when an activity holder is attached to this context.
     */
    public final boolean hasTimer() {
        return this.timer != null;
    }

    /** aborted under the name the confirmation and report steps abort by. */
    public final Aborted abortedResult(int i, Integer num, String str) {
        return aborted(i, num, str);
    }

    /**
     * Builds an app-side abort with code 900, sub-code i, main message "aborted", str as the extra
     * message and num as the detailed code. Because the message starts in lower case,
     * buildResponse turns it into "Transaction aborted".
     */
    public final Aborted aborted(int i, Integer num, String str) {
        AppError appError = transactionFailure$default(this, 900, i, "aborted", str, num, 32).build();
        Deployment deployment = Deployment.APP;
        return new Aborted(deployment, appError);
    }

    @Override
    public LocalizedResources getClock() {
        return this.snapshot.getClock();
    }

    @Override
    public FlowContext getFlowContext() {
        // Returns the snapshot itself.
        return this.snapshot;
    }

    @Override
    public boolean isFinished() {
        return this.snapshot.isFinished();
    }

    /**
     * Builds the successor context and logs the request once. The successor shares txnId, retry
     * count and pending with this context, but has a no-op registry, no device record and no step,
     * and its snapshot copy holds the device record's job record. The log level is 4 when the job
     * is authorized and its result has not failed, otherwise 6.
     */
    @Override
    public Context2 logRequest() {
        DeviceRecord deviceRecord = this.session;
        TransactionResult transactionResult = null;
        JobRecord jobRecord;
        if (deviceRecord != null) {
            // Forces the device record's lazy job record. Without a device record the job, its
            // state and its result are all treated as absent.
            jobRecord = (JobRecord) deviceRecord.lazyHash.getValue();
        } else {
            jobRecord = null;
        }
        SkmInfo skmInfo = this.sessionInfo;
        if (skmInfo == null) {
            // The snapshot copy stores the job record, which may be null.
            TransactionFlow2 transactionFlow2 = TransactionFlow2.copy$default(this.snapshot, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, null, null, null, null, null, null, null, false, jobRecord, null, 58720255);
            long id = this.txnId;
            Integer num = this.retryCount;
            NoopMetricRegistry noopRegistry = NoopMetricRegistry.INSTANCE;
            AtomicInteger atomicInteger = this.pending;
            Transaction2 next = new Transaction2(id, transactionFlow2, atomicInteger, noopRegistry, null, num, null, -80);
            app.payment2.Transaction2.TransactionState2 state;
            // A missing job record, or one with no state, is logged as ABORTED.
            if (jobRecord == null || (state = jobRecord.state) == null) {
                state = app.payment2.Transaction2.TransactionState2.ABORTED;
            }
            if (jobRecord != null) {
                transactionResult = jobRecord.result;
            }
            boolean z = false;
            int level;
            // Example: a job authorized with a null or non-failed result gets level 4; the same
            // job with result.failed true gets 6, as does a missing job record.
            if (jobRecord != null && Intrinsics.areEqual(state.getAuthorized(), Boolean.TRUE) && (transactionResult != null && transactionResult.failed ? 1 : 0) == 0) {
                level = 4;
            } else {
                level = 6;
            }
            RichLogger richLogger = this.trace;
            Object[] args = new Object[13];
            args[0] = Context2.summaryOf(next);
            args[1] = Describers.tagOf(this);
            args[2] = getFlow().getAction().getLabel();
            args[3] = getFlow().getChannel();
            args[4] = getFlow().getEntity();
            args[5] = getFlow().getTarget();
            args[6] = this.snapshot.state;
            args[7] = state;
            DeviceRecord deviceRecord2 = this.session;
            String description;
            // The fuller description is asked for only at level 6. With no device record, or a
            // null description, the literal "no txn" is logged instead.
            if (deviceRecord2 == null || (description = deviceRecord2.describe(level == 6 ? true : z)) == null) {
                description = "no txn";
            }
            args[8] = description;
            // The error text comes from getFailure if it finds one, then from the job's result,
            // and otherwise is the literal "no err".
            Object failure = getFailure();
            if (failure == null) {
                if (transactionResult == null) {
                    failure = "no err";
                } else {
                    failure = transactionResult;
                }
            }
            args[9] = failure;
            args[10] = this.session;
            args[11] = transactionResult;
            args[12] = next;
            richLogger.log(level,
                    "__40A1519F998B4CC489B4BAA5F67165D73CBF73916D890D574589E264E155282D5F0CA92B219F15CBBCB04EF55B095F74__%d__BB76B7D13E356B95E1A44FC4958E8159__%s__3C0C152F04A3F692B1AAA20C5B3390D2__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__706934F22BB69837BF710D9AA9082A34__%s__1F3F3D223B93628E7071EA98E786983D__%s__706934F22BB69837BF710D9AA9082A34__%s__DE571AFD1AFD72E900B24C3D4305F3F1__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__",
                    args);
            // Returns the successor rather than this context, which is what copy() passes back.
            return next;
        }
        // With SKM info the session keys are wiped first; the successor carries no SKM info and
        // takes the path above, so the request is logged once, without key material.
        skmInfo.wipe();
        return copyWith$default(this, null, null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -1, 2).logRequest();
    }

    /**
     * Fills an AppErrorBuilder from the category, codes and messages, plus this context's source
     * tag, connection uuid, client version, local tier, cause and detailed code. It adds up to
     * three messages: the main one, the extra one, and text built from errorDetail. While the
     * snapshot is open it also sets a payload that pairs the snapshot's transaction with the
     * parent's payment account reference.
     */
    public final AppErrorBuilder buildResponse(FailureCategory failureCategory, int i, Integer num, String str, String str2, Integer num2, Throwable th) {
        TransactionResult transactionResult = this.errorDetail;
        FailureCategory transactionCategory = FailureCategory.TRANSACTION;
        String cardReference = null;
        Integer responseCode;
        // Only transaction-category errors take a sub-code from the backend result; kernel errors
        // always use the num argument.
        if (failureCategory == transactionCategory && transactionResult != null) {
            String hexCode = transactionResult.responseCode;
            if (hexCode != null) {
                // A non-zero hex response code is reported as a negative sub-code.
                try {
                    kotlin.text.CharsKt.checkRadix(16);
                    // Example: response code "05" parses to 5 and gives sub-code -5. "00" parses
                    // to 0, which leaves the sub-code to num, and text that is not hex lands in
                    // the catch and also falls back to num.
                    int parseInt = Integer.parseInt(hexCode, 16);
                    if (parseInt != 0) {
                        responseCode = -parseInt;
                    } else {
                        responseCode = null;
                    }
                } catch (Throwable e) {
                    responseCode = null;
                }
            } else {
                responseCode = null;
            }
        } else {
            responseCode = null;
        }
        // A null main message becomes "failure", so the charAt below reads a non-null string.
        if (str == null) {
            str = "failure";
        }
        AppErrorBuilder builder = new AppErrorBuilder();
        builder.setSource(Describers.tagOf(this));
        TransactionFlow transactionFlow = this.context;
        ConnectionId connection = transactionFlow.connection;
        // Without a connection the builder's uuid stays null.
        builder.uuid = connection != null ? connection.uuid : null;
        if (failureCategory != null) {
            builder.category = failureCategory;
        }
        // Reads the client version from the host config, whose client must be a ClientInfo for the
        // cast to hold.
        String version = ((ClientInfo) transactionFlow.hostConfig.getClient()).getVersion().toString();
        if (version != null) {
            builder.context = version;
        }
        Integer code = i;
        if (code != null) {
            builder.code = code;
        }
        int appended = 0;
        // A sub-code derived from the backend result takes precedence over the caller's num
        // whenever one exists.
        builder.setSubCode(responseCode != null ? responseCode : num, false);
        Tier tier = Tier.LOCAL;
        if (tier != null) {
            builder.tier = tier;
        }
        if (th != null) {
            builder.cause = th;
        }
        if (num2 != null) {
            builder.detailedCode = num2;
        }
        // A lower-case message gets a category prefix: "aborted" under TRANSACTION becomes
        // "Transaction aborted", and under any other category, null included, "Kernel aborted". A
        // message that starts in upper case is used as it stands.
        builder.addMessage(false,
                !Character.isUpperCase(str.charAt(0)) ? Strings.concat(failureCategory == FailureCategory.TRANSACTION ? "Transaction " : "Kernel ", str)
                : str);
        builder.addMessage(true, str2);
        String resultText;
        if (transactionResult != null) {
            LocalizedResources clock = this.context.getClock();
            // A result that neither failed nor warned contributes an empty text.
            if (!transactionResult.failed && !transactionResult.warning) {
                resultText = "";
            } else {
                // Example: title "Declined", no localized form, message "Funds", response code
                // "51" and detail "x" build "Declined: Funds (51) [x]". Without the message this
                // reads "Declined: 51 [x]", and with only the detail "Declined: [x]". A localized
                // form takes the message's place as "code - text".
                StringBuilder sb = new StringBuilder();
                sb.append(transactionResult.title);
                LocalizedMessage localized = transactionResult.localize(clock);
                String separator = ": ";
                String text;
                if (localized != null) {
                    sb.append(": ");
                    sb.append(localized.code);
                    sb.append(" - ");
                    text = localized.text;
                    sb.append(text);
                    // appended records that something already follows the title, which switches
                    // the later separators to the bracketed forms.
                    appended = 1;
                } else if (transactionResult.message != null) {
                    sb.append(": ");
                    text = transactionResult.message;
                    sb.append(text);
                    appended = 1;
                }
                if (transactionResult.responseCode != null) {
                    sb.append(appended != 0 ? " (" : separator);
                    sb.append(transactionResult.responseCode);
                    if (appended != 0) {
                        sb.append(")");
                    }
                    appended = 1;
                }
                if (transactionResult.detail != null) {
                    sb.append(appended != 0 ? " [" : ": [");
                    sb.append(transactionResult.detail);
                    sb.append("]");
                }
                resultText = sb.toString();
            }
        } else {
            resultText = null;
        }
        builder.addMessage(true, resultText);
        LocalizedMessage localizedMessage;
        // Localized details are attached whenever the result yields them, even for a result that
        // neither failed nor warned.
        if (transactionResult != null) {
            localizedMessage = transactionResult.localize(this.context.getClock());
        } else {
            localizedMessage = null;
        }
        if (localizedMessage != null) {
            builder.details = localizedMessage;
        }
        // The payload is set only while the snapshot reports open.
        if (isOpen()) {
            TransactionResult2 parentResult;
            builder.payload = new Pair<>(this.snapshot.transaction, (parentResult = this.parent) != null ? parentResult.paymentAccountReference : cardReference);
        }
        return builder;
    }

    /**
     * Sends a step event through the owning TransactionSession's state holder, to the given
     * listener or, when none is given, to the snapshot's task. The owner must be a
     * TransactionSession or the casts fail.
     */
    public final boolean dispatch(app.callback.Event stepEvent, Listener<?> taskBase) {
        TransactionFlow2 transactionFlow2 = this.snapshot;
        TransactionSession processor = (TransactionSession) (Processor) transactionFlow2.owner;
        Listener target = taskBase == null ? transactionFlow2.getTask() : taskBase;
        return processor.stateHolder.dispatchTo(stepEvent, target);
    }

    @Override
    public TaskBase<?, ?> getEnvironment() {
        return this.context;
    }

    /** isCancellable under the name the abort guard asks it by: whether the user may still stop it. */
    public final boolean isInteractive(boolean z) {
        return isCancellable(z);
    }

    /**
     * Decides from the device record's state, which is NOT_CREATED when there is none. CREATED and
     * NEED_PIN always allow it, and NOT_CREATED allows it only for a CLOUD entity. PROCESSING
     * allows it unless the caller passes false while an abort is already requested.
     * PROCESSING_STORE_CARD and AUTHORIZED return the caller's flag, COMPLETED allows it for
     * anything but a refund, and every other state refuses.
     */
    public final boolean isCancellable(boolean z) {
        DeviceRecord deviceRecord = this.session;
        app.payment2.Transaction2.TransactionState2 state;
        if (deviceRecord == null || (state = deviceRecord.state) == null) {
            state = app.payment2.Transaction2.TransactionState2.NOT_CREATED;
        }
        switch (state) {
            case NOT_CREATED:
                if (getFlow().getEntity() == Deployment.CLOUD) {
                    z = true;
                    return z;
                }
                break;
            case CREATED:
            case NEED_PIN:
                z = true;
                return z;
            case PROCESSING:
                // Example: z false with a non-zero abortTime gives false, while z true gives true
                // regardless of abortTime.
                if (!z && isAbortRequested()) {
                    break;
                }
                z = true;
                return z;
            case PROCESSING_STORE_CARD:
            case AUTHORIZED:
                // In these two states the caller's flag is the answer, returned as passed.
                return z;
            case COMPLETED:
                if (FlowSupport.transactionOf(this).getType() != app.payment2.Transaction2.TransactionType.REFUND) {
                    z = true;
                    return z;
                }
                break;
            default:
                break;
        }
        z = false;
        return z;
    }

    /** isCancellable, under the name the abort step reads it (is the transaction still active at the backend). */
    public final boolean isActive(boolean z) {
        return isCancellable(z);
    }

    @Override
    public Metric metric(String str) {
        return this.logger.metric(str);
    }

    /** The snapshot's PaymentState flags and link, which this context answers for it. */
    @Override
    public Link getLink() {
        return this.snapshot.getLink();
    }

    @Override
    public boolean isVerified() {
        return this.snapshot.isVerified();
    }

    @Override
    public boolean isBusy() {
        return this.snapshot.isBusy();
    }

    @Override
    public boolean isSecure() {
        return this.snapshot.isSecure();
    }

    /** The flow this context runs in. */
    @Override
    public TaskBase<?, ?> getHost() {
        return this.context;
    }

    /** The successor context: logRequest builds and logs it. */
    @Override
    public Context2 copy() {
        return logRequest();
    }

    /** The shared counter of contexts built over this flow, copies included. */
    @Override
    public int getDepth() {
        return this.pending.get();
    }

    /** The retry count the first context was built with. */
    @Override
    public Integer getCount() {
        return this.retryCount;
    }

    /** The named metric of the context's registry (metric). */
    @Override
    public Metric getMetric(String name) {
        return metric(name);
    }

    /** The terminal's localized resources, as the snapshot gives them. */
    @Override
    public app.core.LocalizedResources getResources() {
        return this.snapshot.getResources();
    }

    /**
     * A non-zero abortTime on the snapshot marks a requested abort; isCancellable reads it in the
     * PROCESSING state.
     */
    public final boolean isAbortRequested() {
        return this.snapshot.abortTime != 0L;
    }

    /**
     * Only FlagEvent instances add an entry, keyed by the event's Kotlin class and holding its
     * enabled flag, so a later event of the same class overwrites the earlier one. Any other event
     * returns the snapshot's map as it is, which may be null.
     */
    public final Map<KClass<? extends app.callback.Outcome>, Boolean> collectFlags(FlowEvent flowEvent) {
        Map map;
        if (flowEvent instanceof FlagEvent) {
            // If the snapshot already has a map, the entry goes into that same map, so the current
            // snapshot sees it before the copy is made. A new HashMap is used only when there is
            // none.
            map = this.snapshot.eventFlags;
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(Reflection.getOrCreateKotlinClass(flowEvent.getClass()), ((FlagEvent) flowEvent).isEnabled());
        } else {
            map = this.snapshot.eventFlags;
        }
        return map;
    }

    /**
     * Compares all thirty-four constructor values and none of the derived fields (context, chain,
     * the loggers, description, attempts, wasAwaiting, eventLog).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Transaction2)) {
            return false;
        }
        Transaction2 other = (Transaction2) o;
        if (this.txnId != other.txnId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.snapshot, other.snapshot)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pending, other.pending)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logger, other.logger)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.session, other.session)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardData, other.cardData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retryCount, other.retryCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operation, other.operation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timer, other.timer)) {
            return false;
        }
        if (this.retries != other.retries) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blocker, other.blocker)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parent, other.parent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.txnStatus, other.txnStatus)) {
            return false;
        }
        if (this.maxRetries != other.maxRetries) {
            return false;
        }
        if (this.timeoutSecs != other.timeoutSecs) {
            return false;
        }
        if (this.batchSize != other.batchSize) {
            return false;
        }
        if (this.limit != other.limit) {
            return false;
        }
        if (this.mode != other.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deadline, other.deadline)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, other.errorCode)) {
            return false;
        }
        if (this.startTime != other.startTime) {
            return false;
        }
        // nextStep is compared by reference, not with equals.
        if (this.nextStep != other.nextStep) {
            return false;
        }
        if (this.offline != other.offline) {
            return false;
        }
        if (this.priority != other.priority) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastCode, other.lastCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receipt, other.receipt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, other.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reversal, other.reversal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, other.tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorDetail, other.errorDetail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.config, other.config)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flow, other.flow)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sessionInfo, other.sessionInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, other.summary)) {
            return false;
        }
        return true;
    }

    /**
     * Runs when the garbage collector finalizes the context. It writes an entry through logSink
     * only when the snapshot's state is final and the logger accepts level 2, and writes it lazily
     * when the formatted message is a LazyMessage.
     */
    @Override
    public final void finalize() {
        RichLogger richLogger = this.logSink;
        boolean isFinal = this.snapshot.state.getFinal();
        if (richLogger != null && isFinal && richLogger.isLoggable(2)) {
            LogMessage message = richLogger.format(new Object[]{this},
                    "__40A1519F998B4CC489B4BAA5F67165D7DF1C2E40160898FC74E381C3B8200DE0CB60E99449F0887F6E6D6C75750EBE83__%s");
            if (message instanceof LazyMessage) {
                richLogger.writeLazy(2, message, richLogger.tag());
            } else if (message != null) {
                richLogger.write(2, message, richLogger.tag());
            }
        }
    }

    @Override
    public boolean getActive() {
        // Example: retries 0 gives false even when the state is active, and so does any non-null
        // blocker.
        return this.snapshot.state.getActive() && this.retries > 0 && this.blocker == null;
    }

    @Override
    public app.payment2.Transaction2 getSuccess() {
        return this.snapshot.getSuccess();
    }

    @Override
    public Link getTotals() {
        return this.snapshot.totals;
    }

    /**
     * Hashes the same thirty-four values as equals, in the same order, with multiplier 31.
     * snapshot, pending and logger are dereferenced without a null check, so they must be set; any
     * other field counts as 0 when null.
     */
    @Override
    public int hashCode() {
        int i1 = Long.hashCode(this.txnId) * 31;
        int i2 = (this.snapshot.hashCode() + i1) * 31;
        int i3 = (this.pending.hashCode() + i2) * 31;
        int i4 = (this.logger.hashCode() + i3) * 31;
        DeviceRecord deviceRecord = this.session;
        int zero = 0;
        int i6 = (i4 + (deviceRecord == null ? 0 : deviceRecord.hashCode())) * 31;
        TokenHandle tokenHandle = this.cardData;
        int i7 = (i6 + (tokenHandle == null ? 0 : tokenHandle.hashCode())) * 31;
        Integer num = this.retryCount;
        int i8 = (i7 + (num == null ? 0 : num.hashCode())) * 31;
        Step step = this.operation;
        int i9 = (i8 + (step == null ? 0 : step.hashCode())) * 31;
        ActivityHolder activityHolder = this.timer;
        int i11 = (i9 + (activityHolder == null ? 0 : activityHolder.hashCode())) * 31;
        int c1 = ValueUtils.hashCombineInt(this.retries, i11, 31);
        AppError appError = this.blocker;
        int i12 = (c1 + (appError == null ? 0 : appError.hashCode())) * 31;
        TransactionResult2 transactionResult2 = this.parent;
        int i13 = (i12 + (transactionResult2 == null ? 0 : transactionResult2.hashCode())) * 31;
        TransactionState transactionState = this.txnStatus;
        int i14 = (i13 + (transactionState == null ? 0 : transactionState.hashCode())) * 31;
        int c2 = ValueUtils.hashCombineInt(this.maxRetries, i14, 31);
        int c3 = ValueUtils.hashCombineInt(this.timeoutSecs, c2, 31);
        int c5 = ValueUtils.hashCombineInt(this.batchSize, c3, 31);
        int c6 = ValueUtils.hashCombineInt(this.limit, c5, 31);
        int c7 = ValueUtils.hashCombineInt(this.mode, c6, 31);
        Long deadline = this.deadline;
        int i15 = (c7 + (deadline == null ? 0 : deadline.hashCode())) * 31;
        Integer num2 = this.errorCode;
        int i16 = (i15 + (num2 == null ? 0 : num2.hashCode())) * 31;
        int d1 = ValueUtils.hashCombineLong(this.startTime, i16, 31);
        PaymentState.Snapshot.Progressing.Step nextStep = this.nextStep;
        int i17 = (d1 + (nextStep == null ? 0 : nextStep.hashCode())) * 31;
        int y1 = this.offline ? 1 : 0;
        // offline adds 1 when true and 0 when false.
        int i18 = (i17 + (y1 != 0 ? 1 : y1)) * 31;
        int c8 = ValueUtils.hashCombineInt(this.priority, i18, 31);
        Integer num3 = this.lastCode;
        int i19 = (c8 + (num3 == null ? 0 : num3.hashCode())) * 31;
        AppError appError2 = this.receipt;
        int i20 = (i19 + (appError2 == null ? 0 : appError2.hashCode())) * 31;
        String str = this.label;
        int i21 = (i20 + (str == null ? 0 : str.hashCode())) * 31;
        AppError appError3 = this.reversal;
        int i22 = (i21 + (appError3 == null ? 0 : appError3.hashCode())) * 31;
        List<Descriptor> list = this.tags;
        int i23 = (i22 + (list == null ? 0 : list.hashCode())) * 31;
        TransactionResult transactionResult = this.errorDetail;
        int i24 = (i23 + (transactionResult == null ? 0 : transactionResult.hashCode())) * 31;
        app.payment3.Transaction2 transaction2 = this.config;
        int i25 = (i24 + (transaction2 == null ? 0 : transaction2.hashCode())) * 31;
        PinController pinController = this.flow;
        int i26 = (i25 + (pinController == null ? 0 : pinController.hashCode())) * 31;
        SkmInfo skmInfo = this.sessionInfo;
        int i27 = (i26 + (skmInfo == null ? 0 : skmInfo.hashCode())) * 31;
        Amount2 amount2 = this.summary;
        return i27 + (amount2 != null ? amount2.hashCode() : zero);
    }

    @Override
    public void putString(String str, String str2, Integer num) {
        this.logger.putString(str, str2, num);
    }

    /**
     * Returns the card token handle, not the timer field.
     */
    @Override
    public TokenHandle getTimer() {
        return this.cardData;
    }

    @Override
    public void putBoolean(String str, Boolean bool) {
        this.logger.putBoolean(str, bool);
    }

    @Override
    public Integer getRetryCount() {
        return this.retryCount;
    }

    @Override
    public Map<Object, Pair<String, String>> getLabels() {
        return this.snapshot.getLabels();
    }

    @Override
    public boolean isPending() {
        return this.snapshot.isPending();
    }

    @Override
    public app.payment2.Transaction2 getTransaction() {
        // The snapshot's outcome, the same value that isRunning tests for null.
        return this.snapshot.outcome;
    }

    @Override
    public Task2<?, ?> getTask() {
        return this.snapshot.getTask();
    }

    @Override
    public boolean isSettled() {
        return this.snapshot.isSettled();
    }

    @Override
    public SessionHost getSession() {
        // The host config taken from the task payload at construction.
        return this.chain;
    }

    public final Transaction2 current() {
        // The task's current context, cast to Transaction2.
        return (Transaction2) getTask().getCurrent();
    }

    @Override
    public String toString() {
        // The text is built on the first call; later calls return the same text even after pending
        // or the snapshot state have changed.
        return (String) this.description.getValue();
    }

    @Override
    public void putEnum(String str, Enum value) {
        this.logger.putEnum(str, value);
    }

    /**
     * A null class gives false, and a class that is not a subtype of app.callback.Event throws
     * IllegalArgumentException with a message built from both class names. Otherwise it reports
     * whether the class is exactly the one itemAt currently expects.
     */
    @Override
    public boolean isAvailableFor(KClass<? extends app.flow.Flow> cls) {
        KClass stepEventClass = Reflection.getOrCreateKotlinClass(app.callback.Event.class);
        Boolean matches;
        if (cls == null) {
            matches = null;
        } else {
            if (!kotlin.reflect.full.KClasses.isSuperclassOf(stepEventClass, cls)) {
                throw new IllegalArgumentException(androidx.activity.f_2.b(kotlin.jvm.JvmClassMappingKt.getJavaClass(cls).getName(), " <! ", stepEventClass.getQualifiedName()));
            }
            matches = Intrinsics.areEqual(itemAt(), cls);
        }
        return matches != null ? matches.booleanValue() : false;
    }

    /**
     * Prefers the failure of the context's own step, then that of the snapshot's flowState, each
     * only when it implements HasFailure. Returns null when neither yields one.
     */
    @Override
    public Failure getFailure() {
        Step step = this.operation;
        boolean hasFailure = step instanceof HasFailure;
        Failure failure = null;
        HasFailure holder;
        if (hasFailure) {
            holder = (HasFailure) step;
        } else {
            holder = null;
        }
        if (holder != null) {
            Failure stepFailure = holder.getFailure();
            if (stepFailure != null) {
                return stepFailure;
            }
        }
        PaymentState.Snapshot flowState = this.snapshot.flowState;
        HasFailure flowHolder;
        if (flowState instanceof HasFailure) {
            flowHolder = (HasFailure) flowState;
        } else {
            flowHolder = null;
        }
        if (flowHolder != null) {
            failure = flowHolder.getFailure();
        }
        return failure;
    }

    /**
     * The event class the context is waiting for: an awaiting step whose status is not final names
     * it, otherwise the snapshot's current flow class does. The read holds the task's monitor, so
     * it does not overlap other code that synchronizes on the same task.
     */
    public final KClass<? extends FlowEvent> itemAt() {
        KClass cls;
        synchronized (getTask()) {
            Step step = this.operation;
            cls = step instanceof PaymentState.Snapshot.Awaiting && !((PaymentState.Snapshot) step).status.getFinal() ? ((PaymentState.Snapshot.Awaiting) this.operation).awaiting : this.snapshot.currentFlowClass();
        }
        return cls;
    }

    @Override
    public Locale getSessionLocale() {
        return this.snapshot.getSessionLocale();
    }

    /** The task's current transaction (current()), which the PIN controller logs and dispatches through. */
    public final Transaction2 getParentTxn() {
        return current();
    }

    /** True once the flow holds the transaction's record (the snapshot's outcome). */
    public final boolean isRunning() {
        return this.snapshot.outcome != null;
    }
}
