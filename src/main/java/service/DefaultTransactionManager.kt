package service

/** The transaction manager of the session under the name the end-of-day screens inject. */
typealias DefaultTransactionManager = transaction.TransactionManager
