/*
 * Advances a Transaction2 payment flow through helper extensions. It merges server transaction
 * state into the session DeviceRecord, vets the hosting activity, turns failures with error code
 * 500 into delayed polls, fills receipt templates, builds pending snapshots, queues report and
 * payment-request tasks, and maps reader results to error builders. All of them read and write the
 * same Transaction2 fields, such as session, count, options, config, chain and log. runWithRetry
 * hands code 500 errors to pollAgain, which returns a poll event, or a timeout error once count
 * passes context.maxPolls.
 */
@file:JvmMultifileClass
@file:JvmName("TransactionFlowKt")

package transaction

import core.formatAmount
import errors.ErrorBuilder
import extensions.connectionMode
import extensions.hasOptions
import app.callback.PaymentState as StateMachine
import io.renbeza.sdk.internal.rest.response.TransactionData
import io.renbeza.sdk.internal.rest.response.TransactionState
import kotlinx.coroutines.delay
import logging.DeferredMessage
import app.log.RichLogger
import model.ConnectionMode
import model.Entity
import model.Money
import app.payment3.Amount
import payment.CardInfo
import payment.PaymentAmount
import payment.Scheme
import reader.ReadError
import reader.ReadResult
import receipt.getTransactionStatus
import receipt.resolveCvm
import receipt.toAmount
import receipt.toEntity
import receipt.toPaymentInfo
import receipt.toSourceType
import threads.cleanThreadName
import threads.setThreadNameOrDefault
import ui.Formats
import util.hasErrorCode
import util.hasWindowFlags
import util.logId
import util.resolveCardInfo

/**
 * Starts from the current session record, or an empty DeviceRecord when none exists, so fields not
 * set below keep their earlier values.
 */
internal fun Transaction2.updateTransactionData(state: TransactionState): DeviceRecord {
    val current = this.session
    // config must be set before this runs, since the !! throws otherwise.
    val op = this.config!!.config.operator
    var record = current ?: DeviceRecord()
    val status = state.getTransactionStatus()
    // Full TransactionData replaces every mapped field. Any other state only refreshes status and
    // id and reapplies the new status to the existing method, leaving the rest of the record as it
    // was.
    record = when (state) {
        is TransactionData -> {
            val txProfile = op.resolveProfile(state.scheme)
            val txId = state.id
            val txEntity = state.toEntity()
            val txRef = state.reference
            val txTick = state.timestamp
            val txCard = resolveCardInfo(op, state.cardKind, state.cardLabel)
            val txRawAmount = state.walletName
            // The amount is only known together with its scheme
            val txMoney = if (txRawAmount != null && txProfile != null) Amount(txRawAmount, txProfile) else null
            val txCurrency = state.currency
            val txCardName = state.cardName
            val txPaymentAmount = state.toAmount()
            val cardTender = state.tender?.value
            val txPaymentInfo = state.toPaymentInfo(status)
            val txSource = state.toSourceType()
            // A blank message is stored as null; entryCode contributes only its first character,
            // or null when it is null or empty.
            val txDeviceSlot = state.message?.takeUnless { it.isBlank() }
            val txDeviceMode = state.entryMode
            val txDeviceMode2 = state.entryCode?.firstOrNull()
            val txMerchantId = state.merchantId
            val txCardTerminalId = state.terminalId
            val method = state.resolveCvm()

            record.copy(
                status = status,
                entity = txEntity,
                id = txId,
                reference2 = txRef,
                tick = txTick,
                project = txProfile,
                amount = txMoney,
                currency = txCurrency,
                card = txCard,
                cardName = txCardName,
                tender = cardTender,
                paymentAmount = txPaymentAmount,
                source = txSource,
                paymentInfo = txPaymentInfo,
                deviceSlot = txDeviceSlot,
                deviceEntry = txDeviceMode,
                deviceType = txDeviceMode2,
                terminalIdent = txMerchantId,
                iso = txCardTerminalId,
                method = method,
            )
        }

        else -> record.copy(status = status, id = state.id, method = record.method?.copy(status))
    }
    // The merged record is written to the chain's records before it is returned.
    this.chain.records().update(record)
    return record
}

/**
 * Returns null when the activity may proceed, otherwise an error event. The checks run in a fixed
 * order and the first failing one decides the code: 1007, then 1006, then 1008, then 1009.
 */
internal fun Transaction2.checkActivityState(): Event? {
    val timer = this.timer
    val error: String
    val code: Int
    // A null timer skips this check and reaches hasWindowFlags as a null receiver.
    if (timer != null && timer.activity == null) {
        error = "no activity"
        code = 1007
    } else if (!timer.hasWindowFlags(this.chain.windowFlags())) {
        error = "illegal activity flags"
        code = 1006
    } else if (timer?.activity?.isInMultiWindowMode == true) {
        error = "multi window"
        code = 1008
    } else {
        // The focus check applies only when offline, and only this error is raised with severity
        // 1; its message names nextStep, or "not started" when none is set.
        if (this.offline && timer?.activity?.hasWindowFocus() != true) {
            return this.transactionError(
                code = 1009,
                message = "no focus: ${this.nextStep ?: "not started"}",
                severity = 1,
            )
        }
        return null
    }
    return this.transactionError(code = code, message = error)
}

/**
 * Only exceptions for which hasErrorCode(500, e) holds become a poll; every other exception
 * propagates unchanged.
 */
internal suspend fun Transaction2.runWithRetry(
    screen: Boolean,
    block: suspend () -> Event,
): Event {
    return try {
        block.invoke()
    } catch (e: Exception) {
        if (hasErrorCode(500, e)) {
            // A screen poll uses 4020; otherwise link mode uses 4045 and anything else 4040. The
            // code only shows up in a result if pollAgain gives up with a timeout.
            val error = if (screen) 4020
            else {
                if (this.isLinkMode()) 4045
                else 4040
            }
            this.pollAgain(screen, error, e)
        } else throw e
    }
}

/**
 * Replaces the amount, card and scheme placeholders of [template]; values that are missing become "N/A".
 * Returns null for a null or blank template.
 */
@JvmName("replacePlaceholders")
internal fun resolveTemplate(
    template: String?,
    amount: Money,
    finalAmount: PaymentAmount,
    scheme: Scheme?,
    surcharge: PaymentAmount?,
    card: CardInfo?,
    formats: Formats,
): String? {
    if (template == null || template.isBlank()) return null
    // With a discount on amount, splitDiscount yields both the discount and its percentage.
    // Otherwise the discount is derived from finalAmount against amount and there is no
    // percentage, so that placeholder becomes N/A.
    val (discount, percentage) = if (amount.discountValue() > 0L) {
        amount.splitDiscount(finalAmount)
    } else {
        Pair(finalAmount.discountFrom(amount), null)
    }
    // Replacing "@{amount}" first leaves "@{amountFinal}" and "@{amountDiscount}" intact, because
    // in those the text after "@{amount" is not a closing brace.
    val text = template
        .replace("@{amount}", formats.formatAmount(amount))
        .replace("@{amountFinal}", formats.formatAmount(finalAmount))
        .replace("@{amountDiscount}", formats.formatAmount(discount))
    val percentageText = if (percentage == null) {
        "N/A"
    } else {
        // The shared percentFormat is locked while formatting, so concurrent callers never use the
        // same formatter at once.
        synchronized(formats.percentFormat) {
            formats.percentFormat.format(percentage / 100)
        }
    }
    return text
        .replace("@{amountDiscountPercentage}", percentageText)
        .replace("@{amountSurcharge}", surcharge?.let { formats.formatAmount(it) } ?: "N/A")
        .replace("@{cardName}", card?.name ?: "N/A")
        .replace("@{cardScheme}", card?.schemeName ?: "N/A")
        .replace("@{scheme}", scheme?.name ?: "N/A")
}

/**
 * Uses the current session as the record.
 */
@JvmName("resolveAction")
internal fun Transaction2.stateFor(
    step: StateMachine.Status,
): Pair<StateMachine.Status, StateMachine.Snapshot.Pending?> {
    return stateFor(step, this.session)
}

/**
 * Compares the exact runtime class of currentState, so only a plain Pending snapshot suppresses a
 * new one. The new Pending carries the record's summary, or null when there is no record.
 */
@JvmName("createStepResult")
internal fun Transaction2.stateFor(
    step: StateMachine.Status,
    record: DeviceRecord?,
): Pair<StateMachine.Status, StateMachine.Snapshot.Pending?> {
    // No new pending state when the flow is already pending at its configured step
    if (step == this.options.step && this.currentState()?.javaClass == StateMachine.Snapshot.Pending::class.java) {
        return Pair(step, null)
    }
    return Pair(step, StateMachine.Snapshot.Pending(step, record?.summary))
}

/**
 * Gives up with a timeout error only when count exceeds context.maxPolls, so a count equal to the
 * limit still polls once more. count itself is not changed here.
 */
internal suspend fun Transaction2.pollAgain(
    screen: Boolean,
    code: Int,
    e: Exception?,
): Event {
    val polls = this.count
    if (polls > this.context.maxPolls) {
        return this.transactionError(600, code, "timeout", "poll count exceeded", cause = e)
    }
    // The delay grows by 200 ms per poll and is capped at 3000 ms: count 5 waits 1000 ms, count 15
    // gives exactly 3000 ms, and count 20 is cut from 4000 to 3000 ms.
    val x = polls * 200L
    val sleep = if (x > 3000L) 3000L else x
    val logger: RichLogger? = this.log
    if (logger != null && logger.isLoggable(4)) {
        // The logged poll number is count + 1. format may return a DeferredMessage, a plain
        // message or null, and null is not logged.
        val message = logger.format(
            arrayOf<Any?>(this.count + 1, sleep),
            "__68999A692B290F738E76D21920A6A78F93D5DEB35DFD88B1035E026AEB79F5AD__%d__9F8260C264EAF02DACA0C8929E148B88__%d__0E3E2E64D3AB3C55027E4DA04227D112__"
        )
        if (message is DeferredMessage) {
            logger.logDeferred(4, message, logger.tag())
        } else if (message != null) {
            logger.log(4, message, logger.tag())
        }
    }
    // The thread name is cleared for the wait and restored afterwards.
    val prev = cleanThreadName(null)
    delay(sleep)
    setThreadNameOrDefault(prev)
    return if (screen) {
        Event.ScreenPoll(0)
    } else {
        Event.Poll()
    }
}

@JvmName("reportStatus")
internal fun Transaction2.scheduleReports() {
    val flags = this.options.flags
    // Bit 1 and bit 8 enable the report, bit 4 reports on behalf of the app or remote entity
    val logStart = flags != 0 && (flags and 1) == 1
    val logUpdate = flags != 0 && (flags and 8) == 8
    if (logStart || logUpdate) {
        val logger: RichLogger? = this.log
        // The reported entity is the flow's entity for a remote connection with bit 4 set, APP for
        // bit 4 without a remote connection, and SDK without bit 4.
        val entity = if (flags != 0 && (flags and 4) == 4) {
            if (this.connectionMode() == ConnectionMode.REMOTE) {
                getFlow().entity
            } else {
                Entity.APP
            }
        } else {
            Entity.SDK
        }
        val id = this.session?.id
        var suffix: String? = null
        // With a session id, start and update each get their own log line and the task is named
        // ':' plus the id. Without an id, a single log line is written whichever bit is set, and
        // the task name stays null.
        if (id != null) {
            if (logger != null && logStart && logger.isLoggable(5)) {
                val message = logger.format(
                    arrayOf<Any?>(entity, this.session, this),
                    "__6025DBB405F028673D06C603EF5460B9AA64C2795FB5C8BA97BCF9C20B8DF581FCB9D92058DA5E0FC41AD80CB5285011F58A373680DCC212C71F829268B7432ABE4025F57EECC46D1BBE3B05CA570C48__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s"
                )
                if (message is DeferredMessage) {
                    logger.logDeferred(5, message, logger.tag())
                } else if (message != null) {
                    logger.log(5, message, logger.tag())
                }
            }
            if (logger != null && logUpdate && logger.isLoggable(5)) {
                val message = logger.format(
                    arrayOf<Any?>(entity, this.session, this),
                    "__97806EEB686939B930BF2766720BEBBE7F24066CF355F8F741F1F9FE6BEFE4AFE11AB1F161AF472A6C23D5EFF0776A34202BB2F51DEC4A8D4D8FACB332FB890C4E304F57555D6815683D0A0B83B98BE6__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s__1C004D06630578E7349964CCCCDCFDBA__%s"
                )
                if (message is DeferredMessage) {
                    logger.logDeferred(5, message, logger.tag())
                } else if (message != null) {
                    logger.log(5, message, logger.tag())
                }
            }
            suffix = ":$id"
        } else if (logger != null && logger.isLoggable(5)) {
            val message = logger.format(
                arrayOf<Any?>(entity, this.session, this),
                "__639BE0B6E1B05F411FE4FE1D3405E29500CEFCA66C56FF0AEAA6D774349511968A45E9F67EC3F7510066A8BD3A3D821EE57BB6E75C09837D92D8411B62D71E5F__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s"
            )
            if (message is DeferredMessage) {
                logger.logDeferred(5, message, logger.tag())
            } else if (message != null) {
                logger.log(5, message, logger.tag())
            }
        }
        val scheduler = this.chain.scheduler()
        // Nothing is queued when the chain has no scheduler; the report task goes in at priority
        // 300 with delay 20.
        if (scheduler != null) {
            scheduler.submit(
                priority = 300,
                name = suffix,
                delay = 20,
                task = TransactionReportTask(id, entity, this),
            )
        }
    }
    val request = this.config
    // The payment request task does not depend on the report flags: it is queued whenever config
    // exists and isPending() is true.
    if (request != null && request.isPending()) {
        val scheduler = this.chain.scheduler()
        if (scheduler != null) {
            scheduler.submit(
                priority = 200,
                delay = 10,
                task = PaymentRequestTask(request, this),
            )
        }
    }
}

@JvmName("updateProgress")
internal fun Transaction2.applyReaderMode(mode: Int) {
    // Mode 0 marks the reader inactive and leaves the presenter alone. Any other mode marks it
    // active and tells the presenter whether the mode equals 3.
    val active = mode != 0
    this.context.setReaderActive(false, active)
    if (active) {
        this.presenter?.update(mode == 3)
    }
}

/**
 * Builds an error from a read result: category 600 for a timeout, 520 for an NFC error, and
 * transactionErrorBuilder's default otherwise.
 */
@JvmName("createErrorResult")
internal fun ReadResult.toTransactionError(context: Transaction2): ErrorBuilder {
    // ReadError.NONE counts as no error, which sends the result to the last branch.
    val error = this.error?.takeUnless { it == ReadError.NONE }
    val details = this.describe() ?: this.status?.toString()
    val options = context.hasOptions()
    val suffix = if (options) " (options)" else ""
    val builder = if (error == ReadError.TIMEOUT) {
        // A timeout reuses the code of an earlier failure when there is one; otherwise it uses
        // 5281 with options and 5280 without.
        val code = context.failure?.code ?: if (options) 5281 else 5280
        context.transactionErrorBuilder(600, code, "Transaction tap timeout$suffix")
    } else if (error == ReadError.NFC_ERROR) {
        // Uses the ordinal of nfcError, falling back to NFC_ERROR's own value.
        val code = this.nfcError?.ordinal ?: ReadError.NFC_ERROR.value
        context.transactionErrorBuilder(520, code, "Transaction nfc error$suffix")
    } else {
        val attempts = context.passcodeAttempts
        val code: Int
        val message: String
        // Passcode exhaustion takes precedence over the restart count: 3 attempts without options
        // gives code 5250 and the message "no passcode: 2".
        if (attempts != null && attempts > 2) {
            code = if (options) 5251 else 5250
            message = "no passcode: " + (attempts - 1) + suffix
        } else if (context.restarts <= 10) {
            val prefix = if (error == null || this.isCardError()) "Card " else ""
            // Without a read error the code is the negated status value, so status must then be
            // non-null; for example, status value 7 gives -7.
            code = error?.value ?: -this.status!!.value
            message = prefix + "error" + suffix
        } else {
            // For example, 11 restarts with options gives 5271 and the message "too many restarts:
            // 10 (options)".
            code = if (options) 5271 else 5270
            message = "too many restarts: " + (context.restarts - 1) + suffix
        }
        context.transactionErrorBuilder(code = code, message = message)
    }
    // Every builder is marked as a card error with the details, and card data from an earlier
    // failure is copied over when present.
    builder.markCardError(true, details)
    val cardData = context.failure?.cardData()
    if (cardData != null) {
        builder.cardData = cardData
    }
    context.log.logFormatted(
        5,
        "__9B1F5C08D424D407F527FAA783CC9D0D__%s__706934F22BB69837BF710D9AA9082A34__%s__FC1FB81E46441BD713D7002B9B3F261A__%s__1C004D06630578E7349964CCCCDCFDBA__%s__0AC9A58383CF4C1E2CA3DB35EDF56E4F__%s",
        context.logId, context.requestId, details, builder, this
    )
    return builder
}
