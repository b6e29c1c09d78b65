/*
 * Converts REST response models for transactions, pending requests, transaction options and
 * end-of-day entries into payment records, and assembles a printable receipt for a finished or
 * authorized transaction. The small helpers (maskPan, moneyOf, resolveCvm, sourceType,
 * getTransactionStatus, getTransactionType) are shared by several converters, so changing one
 * changes records, payment results and receipts together. Converters return null when a required
 * field is missing, but an amount whose currency code cannot be resolved throws. buildReceipt
 * first fills a VariableMap with localized receipt fields, then picks a layout through the
 * purger's layout cache, stored layout text, fallback keys and finally the default layout, writing
 * newly found layouts back into that cache.
 */
package app.receipt

import android.content.res.Resources
import app.common2.ServerTime
import app.payment2.UnsupportedValue as CurrencyFallback
import app.payment2.CurrencyParser
import app.payment2.Deployment
import app.payment2.MerchantAccount
import app.payment2.Tier
import app.payment2.Transaction2.CardholderVerification
import app.payment2.Transaction2.TransactionState2
import app.payment2.Transaction2.TransactionType
import app.tag.TagGenerator
import io.renbeza.sdk.R
import io.renbeza.sdk.internal.rest.response.EndOfDayReportEntryData
import io.renbeza.sdk.internal.rest.response.PendingTransactionData
import io.renbeza.sdk.internal.rest.response.TransactionData
import io.renbeza.sdk.internal.rest.response.TransactionOptions
import io.renbeza.sdk.internal.rest.response.TransactionState
import app.layout.ReceiptLayout
import app.layout.CoreUtils.createCachedEntry
import app.layout.CoreUtils.createSchemeInfo
import app.core.LocalizedResources
import app.payment3.JobRecord
import app.payment3.LocalizedName
import app.payment3.IdentifiedEntry as MerchantInfo
import app.payment3.Money
import app.payment3.OperatorImpl
import app.payment3.Reading
import app.payment3.ReceiptPrinter
import app.payment3.ReportParams
import app.payment3.Symbol
import app.payment3.TransactionResult
import receipt.BlockKeyFormatter
import receipt.LayoutParser
import app.format.TransactionStatus
import app.format.VariableMap
import transaction.Purger
import app.font.FontUtils.equalsIgnoreCaseNonBlank
import util.parseStatus
import util.parseStoreCardKind
import app.bundle.BundleUtils.parseTier
import util.parseTransactionType
import util.resolveCardScheme
import util.setLocalizedValue
import app.font.FontUtils.subtractOffset
import java.util.LinkedList
import java.util.Locale

fun maskPan(pan: String?): String? {
    if (pan.isNullOrBlank()) return null

    val trimmed = pan.trim()
    // Only a trailing run of non-digit characters is removed, so "4571123456789012**" becomes
    // "4571123456789012", while spaces or other characters inside the value stay and count toward
    // its length. A value made only of non-digits shrinks to nothing and comes back empty rather
    // than null.
    val start = trimmed.replace("\\D+$".toRegex(), "")
    val mask = if (start.contains('#')) '#' else '*'
    val maskPrefix = 6
    val maskSuffix = 4
    // The first 6 and last 4 characters stay visible, e.g. "4571123456789012" becomes
    // "457112******9012". The mask is '#' when the input already contains '#'.
    // A value too short to keep both ends visible is masked in full.
    if (start.length <= maskPrefix + maskSuffix) return "".padEnd(start.length, mask)
    return start.substring(0, maskPrefix).padEnd(start.length - maskSuffix, mask) +
            start.substring(start.length - maskSuffix)
}

/**
 * Reverse of the string mapping in sourceType, so a deployment written with this name reads back
 * as the same value; any other deployment gives null.
 */
fun Deployment.toSwitchName(): String? {
    return when (this) {
        Deployment.POS -> "APP_SWITCH"
        Deployment.POS_LINK -> "APP_LINK"
        Deployment.CLOUD -> "CLOUD_SWITCH"
        Deployment.APP -> "NONE"
        else -> null
    }
}

fun resolveCvm(txn: TransactionData, sdk: TransactionState2?): CardholderVerification {
    // CVM results are a hex bit set
    val cvr = txn.cvmHex?.let { hex -> runCatching { hex.toInt(16) }.getOrNull() } ?: 0
    // The branch order decides overlapping bits. For "23" (0x23) the 0x20 test wins, giving
    // CONSUMER_DEVICE rather than PIN. "07" gives PIN because both low bits are set, "04" gives
    // SIGNATURE_NOT_CAPTURED, and "01" matches nothing. An unparsable or missing hex string counts
    // as 0, which leaves only the NEED_PIN check.
    return when {
        cvr != 0 && (cvr and 0x20) == 0x20 -> CardholderVerification.CONSUMER_DEVICE
        cvr != 0 && (cvr and 0x03) == 0x03 -> CardholderVerification.PIN
        cvr != 0 && (cvr and 0x04) == 0x04 -> CardholderVerification.SIGNATURE_NOT_CAPTURED
        sdk == TransactionState2.NEED_PIN -> CardholderVerification.PIN
        else -> CardholderVerification.NONE
    }
}

fun getTransactionStatus(txn: TransactionState?): TransactionState2? {
    return getTransactionTypeOrNull(txn?.state)
}

fun TransactionData.toAmount(): Money? {
    return moneyOf(this.totalAmount, this.currencyCode)
}

/**
 * A missing amount or currency code yields null. A code the parser cannot resolve throws
 * IllegalArgumentException instead, so every caller that passes both values must be ready for that
 * exception.
 */
private fun moneyOf(amount: Long?, currencyCode: Any?): Money? {
    if (amount == null || currencyCode == null) return null
    val currency = CurrencyParser.find(currencyCode, CurrencyFallback(currencyCode))
        ?: throw IllegalArgumentException("!$currencyCode")
    return Money(amount, currency)
}

fun toOptionsRecord(options: TransactionOptions?): TransactionResult? {
    if (options == null) return null
    val tsd = getTransactionTypeOrNull(options.state) ?: return null
    // Only a final state produces a result, and that result carries no symbol or transaction uuid.
    return if (tsd.final) {
        TransactionResult(
            null,
            null,
            tsd,
            options.responseCode,
            options.responseCodeHash,
            options.responseDetail,
            options.responseMessage,
        )
    } else null
}

/**
 * toRecord in the form the Java callers use (the $default call with its mask): bit 2 takes the
 * default printer, bit 4 the default allowMissingAid; a flag not defaulted is false.
 */
fun TransactionData?.toRecord(operator: OperatorImpl?, printer: ReceiptPrinter?, mask: Int): JobRecord? =
    toRecord(operator, if (mask and 2 != 0) null else printer, mask and 4 != 0)

fun TransactionData?.toRecord(
    operator: OperatorImpl?,
    printer: ReceiptPrinter? = null,
    allowMissingAid: Boolean = true,
): JobRecord? {
    // A null receiver or any missing uuid, sequence, amount, currency, type code or date gives
    // null rather than a partial record.
    val txn = this ?: return null
    val uuid = txn.uuid
    val sequence = txn.sequence
    val dateTime = txn.dateTime
    if (uuid == null || sequence == null || txn.totalAmount == null || txn.currencyCode == null ||
        txn.transactionTypeCode == null || dateTime == null
    ) return null
    val aid = txn.aid
    if (!allowMissingAid && aid == null) return null
    // Scheme settings come from the printer when one is given. Otherwise they are resolved from
    // the operator, or built without one. The merchant entry then needs both these settings and a
    // counterparty name.
    val globalControls = printer?.config
        ?: if (operator == null) createSchemeInfo(null, txn.schemeId) else operator.resolveProfile(txn.schemeId)
    val setup = printer?.merchant ?: run {
        val counterpartyName = txn.counterpartyName
        if (globalControls != null && counterpartyName != null) MerchantInfo(counterpartyName, globalControls) else null
    }
    val cachedEntryId = txn.cachedEntryId
    // A cached entry is created only when the flag is exactly true and an id is present. A null
    // flag counts as absent, yet it is still passed on below.
    val cachedEntry = if (txn.hasCachedEntry == true && cachedEntryId != null) {
        createCachedEntry(cachedEntryId, txn.cachedEntryData)
    } else null
    // An unknown or missing source falls back on the parent link: no parent uuid means APP, and a
    // parent uuid means POS.
    val sourceType = sourceType(txn) ?: if (txn.parentUuid == null) Deployment.APP else Deployment.POS
    val symbolCode = txn.symbolCode
    val symbol = if (symbolCode != null) Symbol.SymbolFactory.intern(symbolCode, txn.symbolDescription) else null
    // Defaults keep fixed-width fields filled. A missing retrieval reference becomes "0", and the
    // stan is trimmed and zero-padded to six digits, so " 123 " gives "000123" and null gives
    // "000000".
    return JobRecord(
        uuid,
        sourceType,
        txn.sourceId,
        txn.parentUuid,
        symbol,
        txn.terminalId,
        txn.receiptNumber,
        txn.retrievalRef ?: "0",
        txn.tierCode?.getOrNull(0),
        (txn.stan?.trim() ?: "").padStart(6, '0'),
        sequence,
        txn.merchantNumber,
        getTransactionStatus(txn),
        resolveCardScheme(operator, aid, txn.schemeHint),
        txn.cardName,
        maskPan(txn.pan),
        null,
        setup,
        globalControls,
        cachedEntry,
        txn.hasCachedEntry,
        txn.toAmount(),
        null,
        getTransactionType(txn),
        resolveCvm(txn, null),
        dateTime.value,
        null,
        printer,
        printer?.requireStore(),
        txn.toPaymentInfo(),
    )
}

fun toEndOfDayEntry(acc: EndOfDayReportEntryData?): Reading? {
    if (acc == null) return null
    val crDate = acc.crDate
    // All four fields are required. The last-transaction value is converted with moneyOf, so an
    // unknown currency throws here.
    if (crDate == null || acc.lastTransaction == null || acc.currencyCode == null || acc.batchType == null) return null
    return Reading(
        crDate,
        moneyOf(acc.lastTransaction, acc.currencyCode),
        acc.batchType,
        acc.totalAmount?.getOrNull(0),
    )
}

fun TransactionData?.toPaymentInfo(): TransactionResult? {
    if (this == null) return null
    // Unlike toOptionsRecord, a non-final but parsable state still yields a result. The first
    // field prefers the symbol code and falls back to its description.
    val tsd = getTransactionStatus(this) ?: return null
    return TransactionResult(
        this.symbolCode ?: this.symbolDescription,
        this.uuid,
        tsd,
        this.responseCode,
        this.responseCodeHash,
        this.responseDetail,
        this.responseMessage,
    )
}

fun PendingTransactionData?.toPendingTransaction(
    serverTime: ServerTime?,
    operator: OperatorImpl?
): ReportParams? {
    val p = this ?: return null
    // A missing request id gives null before anything else is built. A missing initiator or
    // operator name becomes "N/A".
    val requestId = p.requestId ?: return null
    val merchantName = p.initiator ?: "N/A"
    val id = operator?.name ?: "N/A"
    // The acquirer is always CLOUD, and its enum name also serves as the acquirer terminal id.
    val acquirer = Deployment.CLOUD
    val acquirerTerminalId = acquirer.name
    val merchantAccount = MerchantAccount(merchantName, id, IntArray(0), acquirer, acquirerTerminalId, null)
    val createdAt = subtractOffset(serverTime, p.createdAt?.value)
    val expiresAt = subtractOffset(serverTime, p.expiresAt?.value)
    val connectionId = ConnectionId(
        remoteId = merchantAccount.deployment.name,
        requestId = requestId,
        origin = TagGenerator.create(null).id,
        correlationRef = p.requestCode,
        ts = createdAt,
    )
    // Transaction and options are checked only after the merchant account and connection id exist,
    // so a fresh tag is created even when null is returned.
    val transaction = p.transaction ?: return null
    val options = p.options ?: return null
    var storeCard = options.storeCard
    // store card kinds always carry the STORE_CARD_ prefix
    if (!storeCard.isNullOrBlank() && !storeCard.startsWith("STORE_CARD_")) {
        // For example, "GIFT" becomes "STORE_CARD_GIFT", while "STORE_CARD_GIFT" is left alone.
        storeCard = "STORE_CARD_$storeCard"
    }
    val tier = parseTier(options.receiptTier, Tier.REMOTE)
    val act = p.action
    // The action is matched case-insensitively after trimming, so " refund " tries REFUND. A name
    // that matches no kind gives null instead of failing the request.
    val action = if (act != null && !act.isBlank()) {
        try {
            ReportParams.TransactionKind.valueOf(act.trim().uppercase(Locale.US))
        } catch (e: Exception) {
            null
        }
    } else null
    val deviceTimeHint = parseStoreCardKind(storeCard)
    // The provider group is the opposite side of the receipt tier: a local tier yields REMOTE, and
    // any other tier yields LOCAL.
    val providerGroup = if (tier.local) Tier.REMOTE else Tier.LOCAL
    val tag = options.cardHolderLocale
    val cardHolderLocale = if (!tag.isNullOrBlank()) {
        try {
            Locale.forLanguageTag(tag.trim())
        } catch (e: Exception) {
            null
        }
    } else null
    val batchType = options.batchType?.getOrNull(0)
    val texts = Pair(options.appTitles, options.appTexts)
    val amount = transaction.toAmount()
    val config = if (operator == null) {
        createSchemeInfo(null, transaction.schemeId)
    } else {
        operator.resolveProfile(transaction.schemeId)
    }
    val receiptNumber = transaction.receiptNumber
    return ReportParams(
        merchantAccount,
        connectionId,
        action,
        createdAt,
        expiresAt,
        amount,
        batchType,
        config,
        if (receiptNumber == null || receiptNumber.isBlank()) null else receiptNumber,
        deviceTimeHint,
        options.activityToResume,
        options.switchBackTimeout,
        cardHolderLocale,
        options.suppressAppNotification,
        providerGroup,
        options.amountIsoCodes,
        texts,
    )
}

fun buildReceipt(
    txn: TransactionData?,
    operator: OperatorImpl?,
    localized: LocalizedResources,
    purger: Purger,
): ReceiptPrinter? {
    if (txn == null) return null
    val tsd = getTransactionStatus(txn) ?: return null
    // A receipt is built only for a parsable state that is final or explicitly authorized. A null
    // authorized flag counts as not authorized.
    if (!tsd.final && tsd.authorized != true) return null
    // Precedence is declined, then failed, then cancelled, and approved otherwise. The pair holds
    // the printed result label and the status given to the VariableMap.
    val graphicIcon = if (tsd.declined) R.string.receipt__AUTH_RESULT__declined to TransactionStatus.DECLINED
    else if (tsd.failed) R.string.receipt__AUTH_RESULT__failed to TransactionStatus.FAILED
    else if (tsd.cancelled == true) R.string.receipt__AUTH_RESULT__cancelled to TransactionStatus.CANCELLED
    else R.string.receipt__AUTH_RESULT__approved to TransactionStatus.COMPLETED
    val fmt = VariableMap(localized, graphicIcon.second)
    setLocalizedValue(fmt, "DATE", R.string.receipt__DATE, txn.dateTime)
    setLocalizedValue(fmt, "TIME", R.string.receipt__TIME, txn.dateTime)
    setLocalizedValue(fmt, "STAN", R.string.receipt__STAN, txn.stan)
    setLocalizedValue(fmt, "TERM", R.string.receipt__TERM, txn.terminalId)
    setLocalizedValue(fmt, "ATERM", R.string.receipt__ATERM, txn.acquirerTerminal)
    val type = getTransactionType(txn).purchase
    setLocalizedValue(fmt, "TYPE", R.string.receipt__TYPE, if (type) R.string.receipt__TYPE__purchase else R.string.receipt__TYPE__refund)
    val totalAmount = txn.toAmount()
    val surchargeAmount = moneyOf(txn.surchargeAmount, txn.currencyCode)
    // With a surcharge the amount is labelled as a total, and a subtotal is added. For a total of
    // 1050 and a surcharge of 50, the subtotal is 1000 in the same currency.
    val amountLabel = if (surchargeAmount == null) R.string.receipt__AMOUNT else R.string.receipt__AMOUNT_TOTAL
    setLocalizedValue(fmt, "AMOUNT", amountLabel, totalAmount)
    setLocalizedValue(fmt, "MONETARY_VALUE", amountLabel, totalAmount)
    setLocalizedValue(fmt, "CURRENCY", R.string.receipt__CURRENCY, totalAmount)
    if (surchargeAmount != null) {
        val surchargeLabel = R.string.receipt__AMOUNT_SURCHARGE
        setLocalizedValue(fmt, "AMOUNT_SURCHARGE", surchargeLabel, surchargeAmount)
        setLocalizedValue(fmt, "MONETARY_VALUE_SURCHARGE", surchargeLabel, surchargeAmount)
        val total = txn.totalAmount
        val subtotal = if (total == null) null else total - (txn.surchargeAmount ?: 0L)
        val subtotalAmount = moneyOf(subtotal, txn.currencyCode)
        val subtotalLabel = R.string.receipt__AMOUNT_SUBTOTAL
        setLocalizedValue(fmt, "AMOUNT_SUBTOTAL", subtotalLabel, subtotalAmount)
        setLocalizedValue(fmt, "MONETARY_VALUE_SUBTOTAL", subtotalLabel, subtotalAmount)
    }
    val cvm = resolveCvm(txn, null)
    val cvmText = when (cvm) {
        CardholderVerification.PIN -> R.string.receipt__CVM_USED__pin
        CardholderVerification.CONSUMER_DEVICE -> R.string.receipt__CVM_USED__consumer_device
        CardholderVerification.SIGNATURE_NOT_CAPTURED -> R.string.receipt__CVM_USED__signature
        else -> R.string.receipt__CVM_USED__none
    }
    setLocalizedValue(fmt, "CVM_USED", R.string.receipt__CVM_USED, cvmText)
    // terminal capability code is derived when the transaction carries none
    setLocalizedValue(fmt, "TCC", R.string.receipt__TCC, txn.tccOverride ?: if (getTransactionStatus(txn)?.completed == false) null
    else "K" + when (cvm) {
        CardholderVerification.PIN -> "A"
        CardholderVerification.CONSUMER_DEVICE -> "F"
        CardholderVerification.SIGNATURE_NOT_CAPTURED -> "@"
        else -> "C"
    } + if (getTransactionType(txn) == TransactionType.REFUND) "5" else "1")
    // The contactless line is filled only for PIN and consumer-device verification and is null in
    // every other case.
    val contactless = when (cvm) {
        CardholderVerification.PIN -> R.string.receipt__CONTACTLESS_USED__contactless
        CardholderVerification.CONSUMER_DEVICE -> R.string.receipt__CONTACTLESS_USED__verified_on_device
        else -> null
    }
    val acquirer = resolveCardScheme(operator, txn.aid, txn.schemeHint)
    // The fixed AID is compared in both argument orders. Where this matches, the merchant-number
    // label and the S and B blocks switch to their alternate resources.
    val isBax = acquirer != null &&
            (equalsIgnoreCaseNonBlank("D5780000021010", acquirer.aid) || equalsIgnoreCaseNonBlank(acquirer.aid, "D5780000021010"))
    setLocalizedValue(fmt, "CONTACTLESS_USED", R.string.receipt__CONTACTLESS_USED, contactless)
    setLocalizedValue(fmt, "CARD_SCHEME", R.string.receipt__CARD_SCHEME, acquirer?.scheme)
    setLocalizedValue(fmt, "CARD_NAME", R.string.receipt__CARD_NAME, acquirer?.cardName)
    setLocalizedValue(fmt, "AID", R.string.receipt__AID, txn.aid)
    setLocalizedValue(fmt, "PARTIAL_PAN", R.string.receipt__PARTIAL_PAN, maskPan(txn.pan))
    setLocalizedValue(fmt, "PSN", R.string.receipt__PSN, txn.panSequenceNumber)
    val sym = txn.symbolCode?.let { symbol -> Symbol.SymbolFactory.intern(symbol, txn.symbolDescription ?: "N/A") }
    setLocalizedValue(fmt, "AI", R.string.receipt__AI, sym?.label)
    setLocalizedValue(fmt, "AMN", R.string.receipt__AMN, sym?.key)
    setLocalizedValue(fmt, "MN", if (isBax) R.string.receipt__BAX else R.string.receipt__MN, txn.merchantNumber)
    setLocalizedValue(fmt, "ATC", R.string.receipt__ATC, txn.atc)
    setLocalizedValue(fmt, "AED", R.string.receipt__AED, "000000")
    setLocalizedValue(fmt, "ARC", R.string.receipt__ARC, txn.authResponseCode)
    setLocalizedValue(fmt, "AC", R.string.receipt__AC, txn.applicationCryptogram)
    setLocalizedValue(fmt, "AUTH_CODE", R.string.receipt__AUTH_CODE, txn.authCode)
    setLocalizedValue(fmt, "AUTH_RESULT", R.string.receipt__AUTH_RESULT, graphicIcon.first)
    // Block texts S, A and B are stored under keys built by BlockKeyFormatter and come straight
    // from string resources, with no label.
    fmt.put(
        BlockKeyFormatter.format('S'.toString()),
        null,
        localized.resources.value<String>(if (isBax) R.string.receipt__BLOCK_S_bax else R.string.receipt__BLOCK_S)
    )
    fmt.put(BlockKeyFormatter.format('A'.toString()), null, localized.resources.value<String>(R.string.receipt__BLOCK_A))
    fmt.put(
        BlockKeyFormatter.format('B'.toString()),
        null,
        localized.resources.value<String>(if (isBax) R.string.receipt__BLOCK_B_bax else R.string.receipt__BLOCK_B)
    )
    val globalControls = if (operator == null) createSchemeInfo(null, txn.schemeId) else operator.resolveProfile(txn.schemeId)
    val counterpartyName = txn.counterpartyName
    val merchant = if (globalControls != null && counterpartyName != null) MerchantInfo(counterpartyName, globalControls) else null
    val transactionType = sourceType(txn) ?: if (txn.parentUuid == null) Deployment.APP else Deployment.POS
    val controls = txn.terminalId
    // The layout key is derived from the terminal id, a scheme resolved from the AID alone (only
    // when an operator exists) and the resources locale.
    val thumbnailImageUri = if (operator != null) resolveCardScheme(operator, txn.aid, null) else null
    val account = localized.locale
    val localizedReport = LocalizedName(controls, thumbnailImageUri, account)
    // A missing sequence gives null only here, after all fields have been formatted.
    val replies = txn.sequence ?: return null
    val layouts = purger.layouts
    val layoutKey = localizedReport.layoutKey
    var devices: ReceiptLayout? = try {
        // The cache is consulted first. Only a miss reaches the store, and the result is written
        // back only when non-null, so a key with no layout is looked up again on every call.
        var found = layouts.cache[layoutKey]
        if (found == null) {
            val store = layouts.store
            val text = if (store == null) null else store.valueHolder.forIndex(layoutKey)[-1414182032]
            found = if (text == null) {
                // With no stored text there are two built-in choices: the compact layout when the
                // key's AID matches the scheme that the store's operator resolves for the fixed
                // AID, or the detailed layout for symbol code "ZPY". Otherwise the result is null.
                if (store != null) {
                    val terminalOperator = store.source.appState.handle
                    val baxScheme = if (terminalOperator != null) {
                        resolveCardScheme(terminalOperator, "D5780000021010", null)
                    } else null
                    val aid = layoutKey.aid
                    if (baxScheme != null &&
                        (equalsIgnoreCaseNonBlank(aid, baxScheme.aid) || equalsIgnoreCaseNonBlank(baxScheme.aid, aid))
                    ) {
                        ReceiptLayout.compactLayout
                    } else if (layoutKey.symbolCode == "ZPY") {
                        ReceiptLayout.detailedLayout
                    } else null
                } else null
            } else {
                val parser = layouts.parser
                val locale = layoutKey.locale
                val rows = text.split("\n")
                val lines = LinkedList<LayoutLine>()
                var expectVersion = true
                var version: Int? = null
                for (index in rows.indices) {
                    val row = rows[index]
                    // blank rows and ## comment rows are skipped
                    if (row.isBlank()) continue
                    if (Regex("^\\s*##").containsMatchIn(row)) continue
                    // the first content row may hold the layout version
                    if (expectVersion) {
                        expectVersion = false
                        try {
                            version = row.trim().toInt(10)
                            continue
                        } catch (e: Exception) {
                        }
                    }
                    // Rows that remain are non-blank, so the first character exists. A leading ':'
                    // marks a non-plain row, and the parser receives the 1-based row position.
                    val plain = row[0] != ':'
                    val line = LayoutLine(plain, raw = if (parser.keepSource) row else null)
                    LayoutParser.parseLine(row, index + 1, !plain, line, locale)
                    lines.add(line)
                }
                ReceiptLayout(lines, version, locale)
            }
            if (found != null) {
                layouts.cache[layoutKey] = found
            }
        }
        found
    } catch (e: Exception) {
        layouts.defaultLayout()
    }
    if (devices == null) {
        // Fallback keys are read only from the cache and are never loaded from the store.
        for (fallback in layoutKey.fallbacks) {
            devices = layouts.cache[fallback]
            if (devices != null) break
        }
        if (devices == null) {
            var defaultLayout = layouts.defaultLayout()
            val defaultLocale = defaultLayout.locale
            // The default layout is rebuilt with the key's locale only when the default carries a
            // locale that differs from the key's. Its lines and version are kept.
            if (defaultLocale != null && layoutKey.locale != defaultLocale) {
                defaultLayout = ReceiptLayout(defaultLayout.lines, defaultLayout.version, layoutKey.locale)
            }
            devices = defaultLayout
        }
    }
    return ReceiptPrinter(
        transactionType,
        replies,
        globalControls,
        merchant,
        fmt,
        devices,
        localizedReport
    )
}

/**
 * The reified type picks the Resources getter, so value<String>(id) calls getString. Any type
 * other than the four listed throws IllegalArgumentException with the class name.
 */
internal inline fun <reified T : Any> Resources.value(id: Int): T {
    return when (T::class) {
        String::class -> getString(id) as T
        CharSequence::class -> getText(id) as T
        Int::class -> getInteger(id) as T
        Boolean::class -> getBoolean(id) as T
        else -> throw IllegalArgumentException("!" + T::class.qualifiedName)
    }
}

fun getTransactionTypeOrNull(state: String?): TransactionState2? {
    // "AUTO_X" states are known as "X_AUTO"
    return parseStatus(if (state != null && state.startsWith("AUTO_")) state.substring(5) + "_AUTO" else state)
}

fun sourceType(txn: TransactionData): Deployment? {
    // A null source returns null straight away. An unknown string also gives null, which callers
    // replace using the parent-uuid rule.
    return when (txn.source ?: return null) {
        "NONE" -> Deployment.APP
        "APP_SWITCH" -> Deployment.POS
        "APP_LINK" -> Deployment.POS_LINK
        "CLOUD_SWITCH" -> Deployment.CLOUD
        else -> null
    }
}

fun getTransactionType(txn: TransactionData): TransactionType {
    // A missing or unparsable type code counts as PURCHASE, so such transactions get purchase
    // labels and refund-free terminal codes on receipts.
    return parseTransactionType(txn.transactionTypeCode) ?: TransactionType.PURCHASE
}
