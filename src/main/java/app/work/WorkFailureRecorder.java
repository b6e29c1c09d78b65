/*
 * A failure callback that ignores the throwable it receives.
 */
package app.work;

public final class WorkFailureRecorder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final int $attempt;
    public final Object $input;
    public final String $tag;
    public final String $workName;
    public final WorkRunner this$0;

    public WorkFailureRecorder(WorkRunner workScheduler, String str, int i, Object obj, String str2) {
        super(1);
        this.this$0 = workScheduler;
        this.$workName = str;
        this.$attempt = i;
        this.$input = obj;
        this.$tag = str2;
    }

    @Override
    public final Object invoke(Object th) {
        // The attempt number is stored under the work name before the log line is built, so the
        // scheduler's uniqueNames reflects this failure. The line then logs the input, the tag and
        // the current status label.
        this.this$0.uniqueNames.put(this.$workName, this.$attempt);
        this.this$0.logger.logFormatted(4, "__332AEA87633FC439D7B30FE8E87C3BA2__%s__706934F22BB69837BF710D9AA9082A34__%s__76E0C1B3C8C8F129F05F6B8EBD90D64C__%s", this.$input, this.$tag, this.this$0.getStatusFlow(this.$workName).getLabel());
        return kotlin.Unit.INSTANCE;
    }
}
