package v4

/** The stored transaction state a completion result carries: the transaction manager's token. */
typealias TransactionStateSnapshot = transaction.DeviceRecord.Token
