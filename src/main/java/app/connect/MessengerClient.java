/*
 * Provides the client side of an Android Messenger link to a remote service. The constructor
 * starts a daemon HandlerThread whose onLooperPrepared publishes its looper. The lazy values then
 * form a chain: lazyLooper waits for that looper, lazyHandler builds a ClientHandler on it that
 * routes messages to handlerCallback, and lazyMessenger wraps that handler, so the first read of
 * any of them can block. sendRequest sends a built message to a receiver Messenger and turns
 * failures inside its try into a NetworkException in the returned pair. The released flag is
 * guarded by lock; it is set when the worker thread ends or an enqueue fails, and isUnavailable
 * combines it with isConnected.
 */
package app.connect;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.TransactionTooLargeException;
import android.util.Log;

import app.common2.LruTimeCache;
import app.common2.Named;
import app.common2.ObservedTimedValue;
import app.common2.ThreadUtils;
import app.layout.CoreUtils;
import app.log.LogLevelSource;
import app.log.LoggerProvider;
import app.log.RichLogger;
import app.log.ThrowableLogMessage;
import app.payment.ClientSettings;
import app.payment.DisconnectFunction;
import app.payment.FailureHandler;
import app.font.FontUtils;
import log.LogMessage;
import kotlin.LazyKt;
import kotlin.Lazy;

import java.lang.ref.WeakReference;

public final class MessengerClient implements Named, LoggerProvider {

   /* ---- inner classes ---- */

   public static final class ClientHandler extends Handler implements Named {

      /* ---- fields ---- */

      public final RichLogger logger;
      /**
       * The client is held weakly, so this handler and the Messenger wrapping it don't keep the
       * client from being collected; each use checks get() for null.
       */
      public final WeakReference<MessengerClient> owner;
      /**
       * This is computed once without synchronization (NONE mode). It joins the client name, the
       * binder's identity hash and the looper's identity hash with colons, for example
       * "name:1234:5678", and falls back to "mbh" once the client is gone.
       */
      public final kotlin.Lazy lazyName = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, () -> {
         final MessengerClient holder = ClientHandler.this.owner.get();
         final String name = (holder != null)
                             ? holder.getName() + ':' + System.identityHashCode(holder.getBinder2()) + ':' + System.identityHashCode(holder.lazyLooper.getValue())
                             : null;
         return (name != null) ? name : "mbh";
      });
      /**
       * This starts true and is cleared only when an enqueue fails in sendMessageAtTime;
       * isConnected treats an inactive handler as disconnected.
       */
      public boolean active;

      /* ---- constructors ---- */

      public ClientHandler(MessengerClient holder, RichLogger logger) {
         // The handler runs on the worker looper, which lazyLooper may wait for, and it passes
         // dispatched messages to handlerCallback first.
         super((Looper) holder.lazyLooper.getValue(), holder.handlerCallback);
         this.logger = logger;
         owner = new WeakReference<>(holder);
         active = true;
      }

      /* ---- instance methods ---- */

      @Override
      public String getName() {
         return (String) lazyName.getValue();
      }

      /**
       * Handler's send variants end in this method, so it is the one place where a refused enqueue
       * is caught.
       */
      @Override
      public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
         // The message fields are copied before the super call because a queue that refuses a
         // message recycles it, which clears these fields.
         final IdPair identifier = CoreUtils.fromCode(msg.what);
         final Messenger receiver = msg.replyTo;
         final int arg2 = msg.arg2;
         boolean sent;
         // A false result means the looper's queue refused the message, for example after the
         // worker looper has quit.
         if (!(sent = super.sendMessageAtTime(msg, uptimeMillis))) {
            final MessengerClient holder = owner.get();
            // This exception only serves as the cause for the error log; it is never thrown.
            final Exception e = new IllegalStateException("__BF42CA0382839F795ED6B5A1D6B46B62304A7FFE84B73613A4E0404A5345B57E__");
            // arg2 is logged as its magnitude plus a sign flag, so -7 becomes Bound(7, true). A
            // missing worker or client is logged as "?".
            logger.logErrorWithCause(Log.ERROR, e,
                  "__ACB2D80FF126ACF0B48A4A57D64C774A7C9FE5D944893B8446E7728E3CF5FFDA4D5B8B51E9F55521546C4EBC13900CA9__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                  identifier, new Bound(Math.abs(arg2), arg2 < 0), (holder != null && holder.worker != null) ? holder.worker : "?", (holder != null) ? holder : "?");
            // The handler is marked dead so that isConnected reports false from now on, and then
            // the client is released.
            active = false;
            if (holder != null) {
               holder.markReleased(true);
               try {
                  if (holder.listener != null) {
                     // The listener (the constructor's DisconnectFunction) may return a
                     // replacement request for the failed id. That request is sent to the original
                     // replyTo with the same post string that sendRequest lets through even when
                     // the client is unavailable, which it is by now after markReleased.
                     final ServiceRequest reSent = holder.listener.invoke(identifier);
                     if (reSent != null) {
                        holder.sendRequest(reSent, receiver, "__B461BFFA93F3EC82866F2A82E951A9E0__");
                     }
                  }
                  // The listener is cleared after its first use, so a later failure won't call it
                  // again. If the listener or the resend throws, the clearing is skipped and the
                  // error is logged instead.
                  holder.listener = null;
               } catch (Exception failure) {
                  holder.logger.logErrorWithCause(Log.ERROR, failure,
                        "__ACB2D80FF126ACF0B48A4A57D64C774A7C9FE5D944893B8446E7728E3CF5FFDA4D5B8B51E9F55521546C4EBC13900CA9__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                        identifier, "__B461BFFA93F3EC82866F2A82E951A9E0__", (receiver != null) ? receiver : "?", holder);
               }
            }
         }
         return sent;
      }

      @Override
      public String toString() {
         return getName();
      }
   }

   /**
    * The thread takes the client's name and is started as a daemon in the constructor.
    */
   public final class WorkerThread extends HandlerThread {

      /* ---- constructors ---- */

      public WorkerThread() {
         super(MessengerClient.this.name);
      }

      /* ---- instance methods ---- */

      @Override
      public void onLooperPrepared() {
         final Looper builtLooper;
         // The looper is published to the volatile field that LooperWaiter polls. This runs on the
         // worker thread before its message loop starts.
         looper = builtLooper = getLooper();
         // In debug settings, the looper prints each dispatched message through the logger.
         if (((ClientSettings) settings).debug) {
            builtLooper.setMessageLogging(logger);
         }
      }

      @Override
      public void run() {
         // super.run() returns only after the looper quits, so the rest of this block runs on the
         // way out.
         ThreadUtils.runNamed(MessengerClient.this, null, () -> {
            super.run();
            final WorkerThread thread = this;
            final MessengerClient holder = MessengerClient.this;
            final RichLogger logger = holder.logger;
            // The end of the thread is logged at verbose level if the client was already
            // unavailable, and at error level if not.
            final int level = (holder.isUnavailable()) ? Log.VERBOSE : Log.ERROR;
            if (logger != null && logger.isLoggable(level)) {
               final LogMessage entry = logger.buildMessage(new Object[]{thread, holder}, "__9D2A2C948CF171B6AF215912D650E8DF5505DE4281F72659446D81EB2C1E44E8__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
               if (entry instanceof ThrowableLogMessage) {
                  logger.logThrowableMessage(level, entry, logger.getTag());
               } else if (entry != null) {
                  logger.logMessage(level, entry, logger.getTag());
               }
            }
            // Once the loop has stopped the client can't receive anything, so it is released.
            holder.markReleased(true);
            return kotlin.Unit.INSTANCE;
         }, 7);
      }

      @Override
      public String toString() {
         // The flag passed is true when the thread isn't alive or has no id.
         return FontUtils.describeWithArgs(this, new Object[]{getName()}, !isAlive() || getThreadId() == -1);
      }
   }

   /* ---- fields ---- */

   public final String name;
   /**
    * The first read of this value, or of lazyHandler or lazyMessenger, may block until the worker
    * thread's looper exists.
    */
   public final Lazy lazyLooper;
   /**
    * This holds the same function as resultHandler; both come from the constructor's status
    * argument.
    */
   public final kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit> callback;
   public final RichLogger logger;
   /**
    * Gets every incoming request and the answers no pending call takes (the status handler).
    */
   public final kotlin.jvm.functions.Function3<MessengerClient, ServiceRequest, Exception, kotlin.Unit> resultHandler;
   /**
    * This is created in the constructor before the handler that is built with it.
    */
   public final MessageCallback handlerCallback;
   public final Lazy lazyHandler;
   public final Lazy lazyMessenger;
   public final RequestQueue config;
   public final ServiceConnections bridge;
   public final ObservedTimedValue<String> requestQueue;
   /**
    * Guards released; both markReleased and isUnavailable take this lock.
    */
   public final Object lock;
   public final ResultListener settings;

   public LruTimeCache<Bound> activeStates;
   /**
    * This is volatile because the worker thread writes it while LooperWaiter reads it from another
    * thread.
    */
   public volatile Looper looper;
   /**
    * markReleased only ever sets this to true.
    */
   public boolean released;
   /**
    * This starts as the constructor's target and is set to null after ClientHandler has called it
    * once.
    */
   public kotlin.jvm.functions.Function1<? super IdPair, ? extends ServiceRequest> listener;
   public WorkerThread worker;
   /**
    * sendRequest puts each request's state here; a nonzero first value in the result marks a state
    * already seen.
    */
   public final LruTimeCache<Bound> stateCache;

   /* ---- constructors ---- */

   public MessengerClient(Client2 configuration, DisconnectFunction target, FailureHandler status) {
      config = configuration;
      listener = target;
      callback = status;
      resultHandler = status;
      settings = configuration.settings;
      bridge = new ServiceConnections(this);
      name = configuration.name;
      logger = ((ClientSettings) settings).loggerFactory.createLogger(name);
      requestQueue = new ObservedTimedValue<>();
      activeStates = new LruTimeCache<>();
      stateCache = new LruTimeCache<>();
      handlerCallback = new MessageCallback(this);
      lock = new Object();
      kotlin.jvm.internal.Intrinsics.areEqual(null, Looper.getMainLooper());
      // The worker starts before the lazy values exist, but nothing reads the looper until one of
      // them is first read.
      final WorkerThread workerThread = new WorkerThread();
      workerThread.setDaemon(true);
      workerThread.start();
      worker = workerThread;
      // These use Kotlin's default synchronized lazy mode, so concurrent first readers build each
      // value only once.
      lazyLooper = kotlin.LazyKt.lazy(new LooperWaiter(this));
      lazyHandler = kotlin.LazyKt.lazy(new ClientHandlerFactory(this));
      lazyMessenger = kotlin.LazyKt.lazy(new MessengerFactory(this));
   }

   /* ---- instance methods ---- */

   public boolean isConnected() {
      // The client counts as connected only when the messenger's binder is alive, the handler is
      // still active, and the worker thread is alive with a valid id. The first call also builds
      // the looper, handler and messenger.
      boolean connected = false;
      if (getBinder2().isBinderAlive()) {
         final ClientHandler handler = getHandler();
         final MessengerClient holder = handler.owner.get();
         if (holder != null && handler.active) {
            final WorkerThread thread = holder.worker;
            // A null worker counts as connected.
            connected = thread == null || (thread.isAlive() && thread.getThreadId() != -1);
         }
      }
      return connected;
   }

   /**
    * This returns (state, null) on success and (null, error) otherwise, and it logs each error.
    * Exceptions raised inside the try are returned, not thrown.
    */
   public kotlin.Pair<Bound, NetworkException> sendRequest(ServiceRequest request, Messenger receiver, String post) {
      Object result;
      try {
         try {
            // An unavailable client rejects the request unless post is the string that
            // ClientHandler uses for its resend.
            if (isUnavailable() && !kotlin.jvm.internal.Intrinsics.areEqual(post, "__B461BFFA93F3EC82866F2A82E951A9E0__")) {
               result = new NetworkException(request, "__4E45E476E3A05A73F9B7989CFE5D9867__", null, false, 12);
            } else {
               final Bound currentState = request.getCachedState();
               long timeFirst;
               // A repeated state only produces a warning and the request is still sent. A state
               // first put 300 ms earlier, for example, logs 300.
               if ((timeFirst = ((Number) stateCache.put(currentState, null).getFirst()).longValue()) != 0) {
                  final NetworkException warning = new NetworkException(request,
                        "__4EC9F07A90CC134D10337368B550246F383BE055CE548C9E7498F6E751735838892E3A65A0B24D69D80D0237F5E67982__: "
                        + currentState, null, false, 4);
                  if (logger != null && logger.isLoggable(Log.WARN)) {
                     final LogMessage entry = logger.buildMessageWithCause(warning,
                           "__74189E65AD69D7A57CDA05F601694D0A__%s__706934F22BB69837BF710D9AA9082A34__%s__D51BC9AF84D8FE561F7290E8562E246E__%d__DC3D2D58D6176D83EF7EFE6CBB2434EB__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
                           post, currentState, System.currentTimeMillis() - timeFirst, stateCache, request);
                     if (entry instanceof ThrowableLogMessage) {
                        logger.logThrowableMessage(Log.WARN, entry, logger.getTag());
                     } else if (entry != null) {
                        logger.logMessage(Log.WARN, entry, logger.getTag());
                     }
                  }
               }
               if (receiver != null) {
                  // Building the message reads lazyMessenger, so the first send may wait for the
                  // looper.
                  final Message message = ((BaseClient) config).createMessage(request, (Messenger) lazyMessenger.getValue());
                  // a request may carry its own log level; verbose otherwise
                  final LogLevelSource levelSource = (request instanceof LogLevelSource) ? (LogLevelSource) request : null;
                  Integer requestLevel;
                  // A request that reports Log.DEBUG is logged at debug level; one that reports
                  // null, or isn't a LogLevelSource, is logged at verbose level.
                  final int level = (levelSource != null && (requestLevel = levelSource.getLogLevel()) != null) ? requestLevel : Log.VERBOSE;
                  if (logger != null && logger.isLoggable(level)) {
                     final LogMessage entry;
                     // The built message itself is included only in debug settings.
                     if (((ClientSettings) settings).debug) {
                        entry = logger.buildMessage(new Object[]{post, request, message}, "__74189E65AD69D7A57CDA05F601694D0A__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s");
                     } else {
                        entry = logger.buildMessage(new Object[]{post, request}, "__74189E65AD69D7A57CDA05F601694D0A__%s__1C004D06630578E7349964CCCCDCFDBA__%s");
                     }
                     if (entry instanceof ThrowableLogMessage) {
                        logger.logThrowableMessage(level, entry, logger.getTag());
                     } else if (entry != null) {
                        logger.logMessage(level, entry, logger.getTag());
                     }
                  }
                  // send may throw DeadObjectException when the remote process is gone, or
                  // TransactionTooLargeException when the message is too big; both are
                  // RemoteException subclasses that are caught below.
                  receiver.send(message);
                  System.currentTimeMillis();
                  final CallOptions options = request.getCallback();
                  if (options != null) {
                     final boolean enabled = options.silent;
                  }
                  // A sent request whose state is null is still reported as an error.
                  result = (currentState != null) ? currentState : new NetworkException(request, "__DC962680D414290BBE628B1BB7B44A30__", null, false, 12);
               } else {
                  // Without a receiver, nothing is sent.
                  result = new NetworkException(request, "__DC962680D414290BBE628B1BB7B44A30__", null, false, 12);
               }
            }
         } catch (DeadObjectException e) {
            result = new NetworkException(request, "__38EB56C252F96856514195019E22CDA7__", e, true);
         } catch (NetworkException e) {
            // A NetworkException raised inside is returned as it is.
            result = e;
         }
      } catch (TransactionTooLargeException e) {
         // This case is caught in the outer try because the inner one only catches
         // DeadObjectException. Any other exception becomes a generic NetworkException.
         result = new NetworkException(request, "__4EC9F07A90CC134D10337368B550246F98FE888D080AFDC81DEC3125D6FDAB59775B58923F1620FB608A9B5AEF9913FC__", e, false);
      } catch (Exception e) {
         result = new NetworkException(request, "__EA742B6AC750E95E433842C862DD88B6__", e, false, 8);
      }
      kotlin.Pair<Bound, NetworkException> transmission;
      if (result instanceof NetworkException) {
         // Every failure is logged here at error level, with post and the request.
         logger.logErrorWithCause(Log.ERROR, (NetworkException) result, "__74189E65AD69D7A57CDA05F601694D0A__%s__9741FFB5373CE30ED30626FA84719B9C__%s", post, request);
         transmission = new kotlin.Pair<>(null, (NetworkException) result);
      } else {
         transmission = new kotlin.Pair<>((Bound) result, null);
      }
      return transmission;
   }

   public void markReleased(boolean value) {
      // released is set to true under the lock, so isUnavailable sees the change. Later calls
      // leave it true.
      synchronized (lock) {
         final boolean success = !released;
         if (success) {
            released = true;
         }
      }
   }

   /* ---- property accessors ---- */

   public IBinder getBinder2() {
      // Reading this builds the messenger chain if it doesn't exist yet.
      return ((Messenger) lazyMessenger.getValue()).getBinder();
   }

   public ClientHandler getHandler() {
      return (ClientHandler) lazyHandler.getValue();
   }

   /* ---- overridden methods of Named ---- */

   @Override
   public String getName() {
      return name;
   }

   /* ---- overridden methods of LoggerProvider ---- */

   @Override
   public RichLogger getLogger() {
      return logger;
   }

   /* ---- overridden methods of Object ---- */

   @Override
   public String toString() {
      // This calls isConnected and isUnavailable, so printing the client can block until the
      // looper is ready.
      return FontUtils.describeWithArgs(this, new Object[]{isConnected(), requestQueue.getValue()}, isUnavailable() || (requestQueue.getTimestamp() != null));
   }

   /* ---- auxiliary methods ---- */

   public boolean isUnavailable() {
      boolean unavailable;
      // isConnected also runs under the lock here. The result is true once the client is released
      // or disconnected.
      synchronized (lock) {
         unavailable = released || !isConnected();
      }
      return unavailable;
   }
}
