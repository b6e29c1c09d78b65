/*
 * Holds a receipt as an immutable value behind the payment2 Receipt view. The interface getters
 * hand back the constructor fields in order: total from id, date-time from title, receipt number
 * from subtitle and merchant name from code. symbol is read only by equality, hashing and
 * toString. The nested ReceiptLine does the same for one line: its text, count, money and
 * transaction type.
 */
package app.payment3;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.font.FontUtils;

public final class Receipt implements app.payment2.Receipt {

    public final long id;
    public final String title;
    public final String subtitle;
    public final String code;
    public final Character symbol;
    public final List<ReceiptLine> items;

    public Receipt(final long id, final String title, final String subtitle, final String code,
                   final Character symbol, final ArrayList<ReceiptLine> items) {
        super();
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.code = code;
        this.symbol = symbol;
        // The list is stored as passed, without a copy, so changes the caller makes to it show
        // through getLines and affect equals and hashCode.
        this.items = items;
    }

    @Override
    public List<ReceiptLine> getLines() {
        return this.items;
    }

    @Override
    public long getTotal() {
        return this.id;
    }

    @Override
    public String getDateTime() {
        return this.title;
    }

    @Override
    public String getReceiptNumber() {
        return this.subtitle;
    }

    @Override
    public String getMerchantName() {
        return this.code;
    }

    @Override
    public boolean equals(final Object other) {
        // All six fields take part, and the list is compared element by element through its own
        // equals; these match the fields hashed below.
        return other instanceof Receipt && (other == this ||
                (id == ((Receipt) other).id && kotlin.jvm.internal.Intrinsics.areEqual(title, ((Receipt) other).title) &&
                        kotlin.jvm.internal.Intrinsics.areEqual(subtitle, ((Receipt) other).subtitle) &&
                        kotlin.jvm.internal.Intrinsics.areEqual(code, ((Receipt) other).code) &&
                        kotlin.jvm.internal.Intrinsics.areEqual(symbol, ((Receipt) other).symbol) &&
                        kotlin.jvm.internal.Intrinsics.areEqual(items, ((Receipt) other).items)));
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, subtitle, code, symbol, items);
    }

    @Override
    public String toString() {
        // Only the size of the line list is printed, not the lines themselves, so a receipt of
        // three lines shows 3 in that place.
        return FontUtils.describeWithArgs(this,
                new Object[]{id, title, subtitle, code, symbol, items.size()}, false);
    }

    /**
     * One printed line: a label, a count, a money value and a transaction type, each returned
     * unchanged by the interface getters; getTaxRate answers with the transaction type.
     */
    public static final class ReceiptLine implements app.payment2.Receipt.ReceiptLine {

        public final String text;
        public final int count;
        public final app.payment2.Money category;
        public final app.payment2.Transaction2.TransactionType status;

        public ReceiptLine(String name, final int count, final Money category,
                           final app.payment2.Transaction2.TransactionType status) {
            super();
            this.text = name;
            this.count = count;
            this.category = category;
            this.status = status;
        }

        @Override
        public app.payment2.Money getMoney() {
            return category;
        }

        @Override
        public app.payment2.Transaction2.TransactionType getTaxRate() {
            return status;
        }

        @Override
        public String getLabel() {
            return text;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean equals(final Object other) {
            // The status enum compares by identity, and the text and money compare null-safely, so
            // two lines are equal only when all four fields match.
            return other instanceof ReceiptLine && (other == this ||
                    (kotlin.jvm.internal.Intrinsics.areEqual(this.text, ((ReceiptLine) other).text)
                            && this.count == ((ReceiptLine) other).count
                            && kotlin.jvm.internal.Intrinsics.areEqual(this.category, ((ReceiptLine) other).category)
                            && this.status == ((ReceiptLine) other).status));
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.text, this.count, this.category, this.status);
        }

        @Override
        public String toString() {
            return FontUtils.describeWithArgs(this,
                    new Object[]{this.text, this.count, this.category, this.status},
                    false);
        }
    }
}
