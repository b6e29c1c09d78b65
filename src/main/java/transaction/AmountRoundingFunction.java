/*
 * Reducer for an amount event. When the event's currency matches the transaction summary's, it
 * takes the summary rate as a percentage of the amount, rounds down to the currency, adds the
 * summary's minor units and stores the result in the snapshot. With a different currency it stores
 * null instead. It returns a copy of the transaction built around the new snapshot.
 */
package transaction;

import app.payment3.Amount2;
import app.payment3.Money;
import java.math.BigDecimal;
import java.math.RoundingMode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AmountRoundingFunction extends Lambda<Transaction2> implements Function2<Transaction2, Event.Amount, Transaction2> {
    public static final AmountRoundingFunction INSTANCE = new AmountRoundingFunction();

    public AmountRoundingFunction() {
        super(2);
    }

    @Override
    public final Transaction2 invoke(Transaction2 transaction, Event.Amount event) {
        Money e2 = event.amount;
        Amount2 summary = transaction.summary;
        Money add;
        if (Intrinsics.areEqual(summary.currency, e2.currency)) {
            if (!Intrinsics.areEqual(e2.currency, summary.currency)) {
                throw new IllegalArgumentException(e2.currency + " != " + summary.currency);
            }
            // A negative amount is rejected before any rounding takes place.
            if (e2.value < 0L) {
                throw new IllegalArgumentException(e2 + " < 0");
            }
            double rate = summary.rate;
            RoundingMode mode = RoundingMode.DOWN;
            e2.validate();
            try {
                // The rate is a percentage of the amount
                BigDecimal multiply = ((BigDecimal) e2.majorAmount
                    .getValue()).movePointLeft(2).multiply(new BigDecimal(String.valueOf(rate)));
                e2 = Money.Companion.fromDecimal(multiply, e2.currency, mode);
            } catch (Exception cause) {
                throw new IllegalArgumentException("cannot " + e2 + " / 100 * " + rate, cause);
            }
            add = e2.plus(summary.minorUnits);
            // A sum of zero or less leaves the field null rather than storing a zero amount.
            if (add.minorUnits <= 0L) {
                add = null;
            }
        } else {
            add = null;
        }
        return Transaction2.copyWith(transaction, TransactionFlow2.copy$default(transaction.snapshot, null, null, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0, 0, null, null, add, null, null, null, null, null, null, false, null, null, 67076095), null, null, null, null, null, 0, null, null, null, 0, 0, 0, 0, 0, null, null, 0L, null, false, 0, null, null, null, null, null, null, null, null, null, null, -3, 3);
    }
}
