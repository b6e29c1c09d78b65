package app.transaction

/** The Hilt base of the tap fragment (OldTapFragment), under the name the Kotlin screen uses. */
typealias BaseTransactionFragment = HiltFragment
