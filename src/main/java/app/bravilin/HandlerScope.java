/*
 * Combines a supervisor job with a single-thread executor dispatcher into one coroutine context,
 * and offers a Handler that is only built on first use. The constructor creates the job and the
 * executor first, then builds the context from both, then arranges for the executor to close when
 * the job completes. The job returned by getState is the same job held in that context, so
 * completing or cancelling it closes the executor. Dispose may clear the Handler's queue, then
 * always falls through to the default HandlerHost dispose.
 */
package app.bravilin;

import kotlinx.coroutines.SupervisorKt;

import android.os.Handler;

import app.font.FontUtils;

import app.payment2.Deployment;
import app.core.HandlerHost;
import app.core.HandlerThreadHolder;
import app.core.LazyInstance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.core.Disposable;

import java.util.concurrent.Executors;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

public final class HandlerScope implements HandlerHost {

  public final JobImpl jobDispatcher;
  public final ExecutorCoroutineDispatcherImpl executor;
  public final HandlerThreadHolder config;

  /** Lazily created {@link Handler}. */
  public final LazyInstance<Handler> handlerProvider;
  public final kotlin.coroutines.CoroutineContext scope;

  public HandlerScope(final HandlerThreadHolder config) {
    super();
    this.config = config;

    // The supervisor job has no parent, and a failing child does not cancel its siblings.
    this.jobDispatcher = (JobImpl) SupervisorKt.SupervisorJob(null);
    // With one thread, all coroutines dispatched through this scope run one after another.
    this.executor = new ExecutorCoroutineDispatcherImpl(Executors.newSingleThreadExecutor());

    final class HandlerFactory extends Lambda implements Function0 {
      HandlerFactory() {
        super(0);
      }

      @Override
      public final Object invoke() {
        // Runs only when handlerProvider first needs a value, and builds the Handler from this
        // host.
        return HandlerHost.createHandler(HandlerScope.this, null, 3);
      }
    }
    this.handlerProvider = new LazyInstance<>(Handler.class, 1, new HandlerFactory());
    // The context holds both elements, so coroutines launched in it run on the executor and are
    // children of the job.
    this.scope = executor.plus(jobDispatcher);

    // Close the executor once the job completes.
    final class CloseOnCompletion extends Lambda implements Function1 {
      CloseOnCompletion() {
        super(1);
      }

      @Override
      public final Object invoke(Object cause) {
        Throwable throwable = (Throwable) cause;
        // This runs on normal completion, on failure and on cancellation alike, and it frees the
        // executor's thread.
        HandlerScope.this.executor.close();
        return Unit.INSTANCE;
      }
    }
    jobDispatcher.invokeOnCompletion(new CloseOnCompletion());
  }

  @Override
  public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
    return scope;
  }

  @Override
  public final Handler getHandler() {
    return handlerProvider.getValue();
  }

  @Override
  public final HandlerThreadHolder getHolder() {
    return config;
  }

  @Override
  public final void dispose(final DisposeMode mode, final Deployment parent) {
    final LazyInstance<Handler> provider = this.handlerProvider;
    // Queued work is removed only when the provider is cancelled and not enabled; a null token in
    // removeCallbacksAndMessages removes every pending callback and message.
    if (provider != null && provider.isCancelled() && !provider.isEnabled()) {
      final Handler handler = provider.getValue();
      handler.removeCallbacksAndMessages(null);
      Unit it = Unit.INSTANCE;
    }
    // The default dispose runs in every case, whether or not the queue was cleared.
    HandlerHost.super.dispose(mode, parent);
  }

  @Override
  public final CompletableJob getState() {
    return jobDispatcher;
  }

  @Override
  public final String toString() {
    return FontUtils.describeWithArgs(this, new Object[] {}, false);
  }
}
