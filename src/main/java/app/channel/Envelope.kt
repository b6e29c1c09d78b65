package app.channel

import android.os.Messenger
import app.config.BundleAccessors
import app.connect.Bound
import app.connect.CallOptions
import app.connect.IdPair
import app.connect.Request
import app.connect.Version

/**
 * The outgoing request of a POS message: [id] in [protocol] with the message slots [extras]. An
 * answer ([tag], the bound of the request it answers) goes back under that bound made inclusive;
 * any other message takes the fresh [route] bound. [origin] is the version the sender speaks,
 * [replyTo] the messenger answers to it go to (null: the client's own).
 */
@Suppress("UNUSED_PARAMETER")
fun Envelope(
    flags: Int,
    protocol: Version,
    origin: Version,
    tag: Bound?,
    id: IdPair,
    options: CallOptions?,
    route: Bound,
    extras: java.util.LinkedHashMap<*, *>,
    replyTo: Messenger?
): Request {
    val bound = if (tag != null) Bound(tag.limit, true) else route
    return Request(id, protocol, bound, flags, extras, replyTo, options)
}

object Envelopes {
    /**
     * The problem bits the receiving side (HandleRequestAction) would find in a message sent in
     * [protocol] with [extras], added to [flags]: 2 when the version is too old for message slots
     * (major 0), 4 when the default slot is missing.
     */
    @JvmStatic
    fun flagsFor(protocol: Version, extras: Map<*, *>, flags: Int): Int {
        var problems = flags
        if (protocol.major < 1) {
            problems = problems or 2
        } else if (extras[BundleAccessors.BundleKeys.defaultKey] == null) {
            problems = problems or 4
        }
        return problems
    }
}
