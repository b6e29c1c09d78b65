/*
 * A Runnable that runs a reconnect action and logs any Exception it raises instead of throwing it.
 * The log entry is tagged with the client handler, or with the current thread's name when there is
 * no handler. toString gives the configured name or the action's own text.
 */
package app.common2;

import android.os.Handler;

import app.connect.MessengerClient;
import app.connect.ReconnectAction;
import app.log.RichLogger;

public final class SafeTask implements Runnable {
    public final Handler handler;
    public final RichLogger logger;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> task;
    public final String name;

    public SafeTask(MessengerClient.ClientHandler clientHandler, RichLogger richLogger, ReconnectAction action, String name) {
        this.handler = clientHandler;
        this.logger = richLogger;
        this.task = action;
        this.name = name;
    }

    @Override
    public final void run() {
        Object handler = this.handler;
        RichLogger logger = this.logger;
        kotlin.jvm.functions.Function0<kotlin.Unit> task = this.task;

        try {
            // Errors that are not Exceptions still propagate to whoever called run.
            task.invoke();
        } catch (Exception ex) {
            // Without a logger the failure is swallowed and run returns normally.
            if (logger != null) {
                // Tag the failure with the handler, or the current thread name when there is none
                logger.logThrowable(6, ex,
                        "__A469ABBA64DB223FFF1D825F6598AEAA278415214A19F27E5B8DC655B0F72DBCA3A4C419101DCB8FD33D545DA8709277__%s",
                        handler == null ? Thread.currentThread().getName() : handler);
            }
        }
    }

    @Override
    public final String toString() {
        String name = this.name;
        // Falls back to the task's own toString when no name was given, so log lines can still
        // identify it.
        return name == null ? this.task.toString() : name;
    }
}
