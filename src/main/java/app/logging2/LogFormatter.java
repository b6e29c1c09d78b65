/*
 * Formats a TransactionResult2 for logging as its card, kernel and outcome fields. The pseudo PAN,
 * encrypted card data, kernel data and payment account reference go through abbreviate, so only
 * their ends and length appear. The last argument to describeWithArgs is true when the error code
 * is not NONE.
 */
package app.logging2;

import app.font.FontUtils;
import app.log.LevelAware;
import app.log.MessageFormatter;
import j.ConcatKt;
import nfc.ErrorCode;
import nfc.TransactionResult2;

public final class LogFormatter implements MessageFormatter {

    @Override
    public String format(LevelAware level, int tag, Object value, boolean custom) {
        // value must be a TransactionResult2; level, tag and custom are not used.
        TransactionResult2 tx = (TransactionResult2) value;
        return FontUtils.describeWithArgs(this, new Object[]{
                tx.cardName,
                tx.cardExpiry,
                abbreviate(tx.pseudoPan),
                tx.cardAid,
                abbreviate(tx.encryptedCardData),
                tx.cardDataKcv,
                tx.isPinRequired,
                tx.isConsumerDevice,
                tx.kernelId,
                tx.kernelVersion,
                abbreviate(tx.kernelData),
                abbreviate(tx.paymentAccountReference),
                tx.libraryVersion,
                tx.cardAids,
                tx.errorCode,
                tx.outcome,
                tx.nfcErrorCondition}, ErrorCode.NONE != tx.errorCode);
    }

    /**
     * Keeps the first and last two characters of the text and appends its length.
     */
    public static String abbreviate(String text) {
        // text must be non-null. For example, "ABCDEFGH" gives "AB..GH:8" and "ABC" gives
        // "AB..C:3", because for four or fewer characters the tail starts at index 2. "A" gives
        // "A:1" and "" gives ":0".
        int length = text.length();
        return new StringBuilder()
                .append(text.substring(0, 2 <= length ? 2 : length))
                .append(text.length() > 2
                        ? ConcatKt.concat("..", text.substring(2 < text.length() - 2 ? text.length() - 2 : 2))
                        : "")
                .append(":" + text.length())
                .toString();
    }
}
