package app.payment

import android.os.HandlerThread
import android.os.IBinder
import app.connect.MessengerClient
import app.connect.ServiceConnections
import app.connect.ServiceRequest
import app.log.RichLogger

// The messenger-client forms Dispatcher.kt is written in, over MessengerClient.

/** The client's own logger. */
val MessengerClient.log: RichLogger get() = logger

/** The worker thread whose looper runs the client's handler. */
val MessengerClient.thread: HandlerThread? get() = worker

/** The pending calls of the client, by remote binder. */
val MessengerClient.queue: ServiceConnections get() = bridge

/** Pending calls by remote binder, then by bound. */
val ServiceConnections.pending get() = pendingByBinder

/** The handler of the client's worker looper. */
fun MessengerClient.handler(): MessengerClient.ClientHandler = getHandler()

/** The binder of the client's own messenger. */
fun MessengerClient.binder2(): IBinder? = getBinder2()

/** Tells the client's status handler that the connection closed with error. */
fun MessengerClient.onClose(client: MessengerClient, request: ServiceRequest?, error: Exception?) {
    callback.invoke(client, request, error)
}

/** Releases the client (one way: it cannot be reopened). */
fun MessengerClient.setClosed(closed: Boolean) {
    markReleased(closed)
}
