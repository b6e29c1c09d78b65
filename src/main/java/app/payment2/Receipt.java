package app.payment2;

import java.util.List;

/**
 * Read-only view of a receipt: header strings, a long total, and lines that each carry a label,
 * Money, transaction type and count.
 */
public interface Receipt {
    String getDateTime();
    List<? extends ReceiptLine> getLines();
    String getMerchantName();
    String getReceiptNumber();
    long getTotal();

    interface ReceiptLine {
        String getLabel();
        Money getMoney();
        Transaction2.TransactionType getTaxRate();
        int getCount();
    }
}
