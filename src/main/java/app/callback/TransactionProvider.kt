package app.callback

/** Where the cloud screen fetches its transaction from: the SDK's TransactionManager. */
typealias TransactionProvider = transaction.TransactionManager

/** A fetch callback that resumes a waiting coroutine with the transaction or the failure. */
typealias ContinuationCallback = ResumeResultCallback
