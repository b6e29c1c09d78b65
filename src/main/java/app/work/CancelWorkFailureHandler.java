/*
 * A callback that receives a throwable and ignores it. It logs the work id and work name, fixed
 * when the handler is built, through the scheduler's logger at level 4, then returns Unit.
 */
package app.work;

import java.util.UUID;

public final class CancelWorkFailureHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final WorkRunner this$0;
    public final UUID $id;
    public final String $workName;

    public CancelWorkFailureHandler(WorkRunner workScheduler, UUID uuid, String str) {
        super(1);
        this.this$0 = workScheduler;
        this.$id = uuid;
        this.$workName = str;
    }

    @Override
    public final Object invoke(Object th) {
        this.this$0.logger.logFormatted(4, "__332AEA87633FC439D7B30FE8E87C3BA2__%s__706934F22BB69837BF710D9AA9082A34__%s__2D018A3188D2090F83E21F4657FA1963__", this.$id, this.$workName);
        return kotlin.Unit.INSTANCE;
    }
}
