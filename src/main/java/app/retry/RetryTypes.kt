package app.retry

import app.net.CallContext
import app.sdk.action.ActionHost
import app.tag.Tag
import app.tag.TagProvider

/** The action a handler runs: its host is the call's ActionHost, its values are untyped. */
typealias Action = app.sdk.action.Action<ActionHost, Any?, Any?, Any?>

/** The outcome of one attempt, with an untyped result. */
typealias ActionState = app.sdk.action.ActionState<Any?>

/** The tag of a handler's host or call, as the retry log lines print it. */
fun TagProvider.tag(): Tag = tag

/** The call's label ("rest-" plus the service name), used as the thread name while it runs. */
fun CallContext.getLabel(): String = label
