package app.helpers

import app.context.ClientSession
import app.context.SessionRegistry
import app.error.AppError
import app.payment2.Deployment
import app.payment2.Tier
import failure.FailureCategory

// The session and error names the privilege checks of ComposeUtils use.

fun SessionRegistry.currentSession(): ClientSession? = getCurrentSession()

/** AppError with the parameter names of its Kotlin declaration (Java constructors take no named arguments). */
fun AppError(
    category: FailureCategory,
    type: Int,
    index: Int? = null,
    value: String? = null,
    details: Any? = null,
    entity: Deployment? = null,
    memory: Tier? = null
): AppError = AppError(
    null, null, category, type, index, 0, null, value, details, entity, memory, null,
    // context "N/A"; without a tier, the tier of the entity (LOCAL when there is none)
    if (memory == null) 0x1100 else 0x100
)
