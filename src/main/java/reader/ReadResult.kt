package reader

import nfc.ErrorCode
import nfc.TransactionResult2

/** The kernel's result of a card read (nfc.TransactionResult2) under the name the flow uses. */
typealias ReadResult = TransactionResult2

/** The error codes of a card read (nfc.ErrorCode). */
typealias ReadError = ErrorCode
