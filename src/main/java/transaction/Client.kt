package transaction

/** The payment SDK's transaction side as the main screens are handed it (the ViewModelFactory passes the TransactionManager). */
typealias Client = TransactionManager
