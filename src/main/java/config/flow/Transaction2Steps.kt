package config.flow

import transaction2.Pipeline
import transaction2.Transaction2
import kotlin.reflect.KClass

/** The flow (Pipeline) an update of a config transaction belongs to. */
val Transaction2.operation: Pipeline
    get() = flow

/**
 * Whether the update's step awaits an event of the given type: an Awaiting step of a state that
 * is not final.
 */
fun Transaction2.hasItem(type: KClass<*>): Boolean = isAt(type)
