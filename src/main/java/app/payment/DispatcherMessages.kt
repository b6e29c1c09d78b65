package app.payment

import android.os.Messenger
import app.connect.IdPair
import app.connect.ServiceRequest
import app.connect.Version

// The message forms Dispatcher.kt is written in, over ServiceRequest and OutgoingMessage.

/** The messenger an incoming message wants its answers sent to. */
fun ServiceRequest.replyTo(): Messenger? = messenger

/** The protocol version the message was sent in. */
fun ServiceRequest.protocol(): Version = state

/** The id (code pair) of a message being built. */
fun OutgoingMessage.id(): IdPair = messageId

/** The message slots (slot key to bundle) of a message being built. */
fun OutgoingMessage.extras(): java.util.LinkedHashMap<*, *> = build()
