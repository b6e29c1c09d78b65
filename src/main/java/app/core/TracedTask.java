/*
 * Runs an action under a temporary thread name taken from tag and restores the previous name in a
 * finally block. Unlike CallbackRunnable it catches nothing, so a failure reaches the dispatcher
 * that ran it.
 */
package app.core;

import app.common2.ThreadUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TracedTask implements Runnable {
    public final String tag;
    public final Function0<Unit> action;

    public TracedTask(String tag, Function0<Unit> action) {
        this.tag = tag;
        this.action = action;
    }

    @Override
    public final void run() {
        String thread_name = this.tag;
        Function0<Unit> action_ = this.action;
        String prev_thread_name = ThreadUtils.setThreadName(thread_name, "w", false);

        try {
            action_.invoke();
        } finally {
            ThreadUtils.setThreadNameOrDefault(prev_thread_name, null, true, 2);
        }
    }
}
