package workparams

import androidx.work.WorkerParameters
import app.layout.constraint.WorkUtils
import app.payment2.Deployment

/** The deployment a scheduled work runs for, read from its input data (the session to resolve). */
fun WorkerParameters.toParams(): Deployment = WorkUtils.transactionOf(this)
