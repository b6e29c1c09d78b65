/*
 * Turns a charge event into an updated transaction. The charge amount is paired with a currency,
 * and flag bits are set for a currency mismatch and a stored-card request. The result is a copy of
 * the transaction that carries the new Money, the flags, a device record and a pending processing
 * status. The reference transaction is the transaction manager's current one, or the chain
 * defaults' required config when nothing is active.
 */
package transaction;

import app.callback.PaymentEvent;
import app.callback.PaymentState;
import app.callback.PaymentState.Status;
import app.callback.StoreCard;
import app.log.LogMessage;
import app.log.LogRecord;
import app.log.RichLogger;
import app.parser.ResponseMappers;
import app.payment3.Money;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Currency;

public final class CurrencyAmountHandler extends Lambda implements Function2 {
  public static final CurrencyAmountHandler INSTANCE = new CurrencyAmountHandler();

  public CurrencyAmountHandler() {
    super(2);
  }

  @Override
  public final Object invoke(Object txnArg, Object chargeArg) {
    int currencyFlags;
    Transaction2 txn = (Transaction2) txnArg;
    PaymentEvent.Charge charge = (PaymentEvent.Charge) chargeArg;
    TransactionManager manager = txn.chain.getTransactionManager();
    app.payment3.Transaction2 current = manager.getCurrentTransaction();
    if (current == null) {
      current = txn.chain.defaults().requireConfig();
    }
    Currency currency;
    // A null charge currency falls back to the record currency, so the mismatch below fires only
    // when the charge names a different currency explicitly.
    Money money = new Money(charge.amount, currency = (currency = charge.currency) == null ? current.record.currency : currency);
    currencyFlags = 0;
    // Flag 8: charged currency differs from the transaction's own currency
    if (!Intrinsics.areEqual(currency, current.record.currency)) {
      RichLogger logger = txn.logSink;
      // Logging happens only when a sink exists and accepts level 4. The built message is sent as
      // a record or as a plain value, and a null message is dropped.
      if (logger != null && logger.isLoggable(4)) {
        LogMessage logMessage = logger.buildMessage(new Object[] { money, current.record.currency }, "__987D8A3B3E15F3A069266A70AB154F630F7BA5542D9DF7BABFC312928675DADC26D3DF8845885083BB86CD6A46F0545C__%s__19EB6B586CF375E9E8E3FD110CB47520__%s");
        if (logMessage instanceof LogRecord) {
          logger.logRecord(4, logMessage, logger.getPrefix());
        } else if (logMessage != null) {
          logger.logValue(4, logMessage, logger.getPrefix());
        }
      }
      currencyFlags = 8;
    }
    StoreCard storeCard = txn.context.getStoreCard();
    // Bit 0x10 is added only when a store card is present and getStoreCard() is true. For example,
    // a mismatched currency with a storing card gives 8 | 0x10 = 24.
    int allFlags = (storeCard == null || !storeCard.getStoreCard() ? 0 : 1) != 0 ? currencyFlags | 0x10 : currencyFlags;
    DeviceRecord sessionRecord = txn.session;
    DeviceRecord deviceRecord;
    // Without a session record, null is passed to createStepResult and to the copy, in place of a
    // device record carrying the new Money.
    if (sessionRecord != null) {
      deviceRecord = DeviceRecord.copy(sessionRecord, null, null, null, null, null, null, null, null, null, null, null, null, null, money, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536854527);
    }
    else {
      deviceRecord = null;
    }
    // Refund or update flows report PROCESSING_APP_LOCAL and all other flows report
    // PROCESSING_SDK. The call returns the status paired with the pending snapshot to store.
    Pair result = TransactionFlowKt.createStepResult(txn, ResponseMappers.isRefundOrUpdate(txn) ? Status.PROCESSING_APP_LOCAL : Status.PROCESSING_SDK, deviceRecord);
    Status status = (Status) result.getFirst();
    PaymentState.Snapshot.Pending pending = (PaymentState.Snapshot.Pending) result.getSecond();
    return Transaction2.copyWith(txn, TransactionFlow2.copy$default(txn.snapshot, status, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, money, null, null, null, null, null, null, pending, false, null, null, 64995325), deviceRecord, null, null, null, null, 0, null, null, null, 0, allFlags, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -16403, 3);
  }
}
