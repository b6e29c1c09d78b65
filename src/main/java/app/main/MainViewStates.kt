package app.main

/**
 * The Kotlin copy form of [MainViewState] (its static copy$default keeps unnamed fields): the
 * invalid-traits flag and whether sales (payments) are permitted; every other field is kept.
 */
fun MainViewState.copy(
    mandatoryInvalidTraits: Boolean? = this.mandatoryInvalidTraits,
    isSalePermitted: Boolean? = this.isPaymentPermitted
): MainViewState = MainViewState(
    isSalePermitted, isRefundPermitted, isCloudPermitted, isTransactionsPermitted, sharedId,
    activeStore, merchant, toolbarState, mandatoryInvalidTraits, optionalInvalidTraits
)
