/*
 * Bridges a Google Play services Task<String> to a suspended coroutine. When the task completes,
 * the waiting continuation resumes with the string result. If the task failed, it resumes with
 * null after the failure is logged through the host's logger.
 */
package app.request;

import android.util.Log;

import app.log.RichLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class TokenTaskListener implements OnCompleteListener<String> {

    public final MessagingIdHandler host;
    public final CancellableContinuation<String> completer;

    public TokenTaskListener(MessagingIdHandler host, CancellableContinuation<String> completer) {
        super();
        this.host = host;
        this.completer = completer;
    }

    /** Resumes the waiting caller with the task's result, or with null after logging the failure. */
    @Override
    public final void onComplete(Task<String> task) {
        String value = null;
        if (task.isSuccessful()) {
            value = task.getResult();
        } else {
            Exception e = task.getException();
            RichLogger logger = host.logger;
            // The error text falls back to the exception's class name when there is no message,
            // and stays null when the task has no exception.
            String message = e == null ? null : e.getMessage();
            if (message == null) {
                message = e == null ? null : e.getClass().toString();
            }
            // The cause is wrapped in an IllegalStateException with that text, and the original is
            // kept as its cause.
            logger.logErrorWithCause(Log.ERROR, new IllegalStateException(message, e), "__81B35A0CEC222299240EEB5A2B4EEB73CE6930702CF4F7F53E4E04103F337BD3DB6F81857DDC49F59F79A7B85C2F292DF5C0F036D4FBFEC6D05E9948098CE5B4__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s", task, host);
        }
        // Discard ignores any cancellation cause passed to this handler.
        completer.resume(value, Discard.INSTANCE);
    }
}
