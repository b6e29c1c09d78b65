/*
 * Sends one of two TransactionApi calls, chosen by the constructor. A CreateTransactionRequest
 * payload sets mode 0, which calls createTransaction and returns the result unconverted, with a
 * timeout that grows with each attempt. A String payload sets mode 1, which fetches an end-of-day
 * report and turns the EndOfDayReportDetail into a Receipt through mapReportDetail. Both modes
 * return the priority field as their retry limit: 4 for creation and 3 for reports.
 */
package app.mapping;

import retrofit2.Call;

import api.BaseRequest;
import api.RequestContext;
import app.net.CallContext;

import app.font.FontUtils;
import app.payment2.CurrencyParser;
import app.payment2.Transaction2;
import app.payment2.UnsupportedValue;
import app.payment3.Money;
import app.payment3.Receipt;
import app.rest.TransactionApi;
import app.sdk.action.ActionHost;

import io.renbeza.sdk.internal.rest.request.CreateTransactionRequest;
import io.renbeza.sdk.internal.rest.response.EndOfDayReportDetail;

import java.util.ArrayList;
import java.util.Currency;

public final class TransactionRequest extends BaseRequest {

    // 0: create a transaction, 1: fetch an end-of-day report
    public final int mode;

    public final Object payload;

    /**
     * Set per mode and returned unchanged by both branches of getMaxRetries.
     */
    public final int priority;

    public TransactionRequest(CreateTransactionRequest payload) {
        super("ct");
        mode = 0;
        this.payload = payload;
        priority = 4;
    }

    public TransactionRequest(String payload) {
        super("fer");
        mode = 1;
        this.payload = payload;
        priority = 3;
    }

    /**
     * Returns null when detail is null or when any of lastReconciliation, the minimum and maximum
     * audit numbers, the batch number or the batches is null. The crIndicator and currency code
     * may be absent.
     */
    public static Receipt mapReportDetail(EndOfDayReportDetail detail) {
        if (detail != null) {
            Long batchId = detail.getLastReconciliation();
            if (batchId != null && detail.getMinimumAuditNumber() != null && detail.getMaximumAuditNumber() != null && detail.getBatchNumber() != null && detail.getBatches() != null) {
                long longValue = batchId;
                String merchantNumber = detail.getMinimumAuditNumber();
                String trimmedTerminal = "";
                String trimmedMerchant;
                if (merchantNumber == null || (trimmedMerchant = kotlin.text.StringsKt.trim(merchantNumber).toString()) == null) {
                    trimmedMerchant = "";
                }
                // The trimmed value is left-padded with zeros to six characters, so " 42 " becomes
                // "000042". Longer values keep their full length.
                String paddedMerchant = kotlin.text.StringsKt.padStart(trimmedMerchant, 6, '0');
                String terminalNumber = detail.getMaximumAuditNumber();
                if (terminalNumber != null) {
                    String trimmed = kotlin.text.StringsKt.trim(terminalNumber).toString();
                    if (trimmed != null) {
                        trimmedTerminal = trimmed;
                    }
                }
                String paddedTerminal = kotlin.text.StringsKt.padStart(trimmedTerminal, 6, '0');
                String date = detail.getBatchNumber();
                String status = detail.getCrIndicator();
                Character character;
                // Only the first character of crIndicator is kept. A null or empty indicator gives
                // null.
                if (status != null && status.length() > 0) {
                    character = status.charAt(0);
                } else {
                    character = null;
                }
                Iterable lines = detail.getBatches();
                ArrayList list = new ArrayList<>();
                for (EndOfDayReportDetail.ReconBatchLineData data : (Iterable<EndOfDayReportDetail.ReconBatchLineData>) lines) {
                    // The currency code comes from the report detail, so every line uses the same
                    // currency.
                    Integer currencyCode = detail.getCurrencyCode();
                    Receipt.ReceiptLine line;
                    String label;
                    Integer count;
                    // Null lines are dropped silently, and so are lines missing the scheme name,
                    // count or total amount.
                    if (data != null && (label = data.getSchemeName()) != null && (count = data.getCount()) != null && data.getTotalAmount() != null) {
                        int countValue = count;
                        Long amount = data.getTotalAmount();
                        Integer code = currencyCode;
                        Money money;
                        if (amount != null && code != null) {
                            long amountValue = amount;
                            Currency currency = CurrencyParser.toCurrency(code, new UnsupportedValue(code));
                            // An unknown currency code throws IllegalArgumentException. That
                            // aborts the whole report rather than skipping the line.
                            if (currency == null) {
                                String message = "!" + code;
                                throw new IllegalArgumentException(message);
                            }
                            money = new Money(amountValue, currency);
                        } else {
                            money = null;
                        }
                        Transaction2.TransactionType type = util.ReceiptValues.parseTransactionType(data.getTransactionType());
                        // A transaction type that does not parse defaults to PURCHASE.
                        if (type == null) {
                            type = Transaction2.TransactionType.PURCHASE;
                        }
                        line = new Receipt.ReceiptLine(label, countValue, money, type);
                    } else {
                        line = null;
                    }
                    if (line != null) {
                        list.add(line);
                    }
                }
                return new Receipt(longValue, paddedMerchant, paddedTerminal, date, character, list);
            }
        }
        return null;
    }

    @Override
    public final Class responseClass() {
        return TransactionApi.class;
    }

    @Override
    public final Integer getTimeoutPolicy(CallContext context) {
        switch (mode) {
            case 0:
                // Mode 0 scales the timeout with the attempt: attempt 1 gives 10000 and attempt 3
                // gives 30000. Mode 1 returns null.
                return context.attempt * 10000;
            default:
                return null;
        }
    }

    @Override
    public final Object convertResult(final ActionHost host, Object result) {
        switch (mode) {
            case 1: {
                RequestContext context = (RequestContext) host;
                return mapReportDetail((EndOfDayReportDetail) result);
            }
            default:
                // Mode 0 defers to BaseRequest's conversion here, while the RequestContext
                // overload returns the result unchanged.
                return super.convertResult(host, result);
        }
    }

    @Override
    public final String toString() {
        switch (mode) {
            case 0:
                // The payload is cast per mode. The description shows the transaction type in mode
                // 0 and the raw string in mode 1.
                return FontUtils.describeWithArgs(this, new Object[]{((CreateTransactionRequest) payload).getTransactionType()}, false);
            default:
                return FontUtils.describeWithArgs(this, new Object[]{(String) payload}, false);
        }
    }

    public final Call execute(TransactionApi api) {
        switch (mode) {
            case 0:
                return api.createTransaction((CreateTransactionRequest) payload);
            default:
                return api.getEndOfDayReport((String) payload);
        }
    }

    @Override
    public final Call buildRequest(RequestContext context, Object stub) {
        switch (mode) {
            case 0:
                return execute((TransactionApi) stub);
            default:
                return execute((TransactionApi) stub);
        }
    }

    @Override
    public final Integer getMaxRetries() {
        switch (mode) {
            case 0:
                return priority;
            default:
                return priority;
        }
    }

    @Override
    public final Object convertResult(RequestContext context, Object result) {
        switch (mode) {
            case 1:
                return mapReportDetail((EndOfDayReportDetail) result);
            default:
                return result;
        }
    }

}
