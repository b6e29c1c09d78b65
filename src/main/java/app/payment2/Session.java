package app.payment2;

import java.util.Currency;

/**
 * Extends PaymentInfo with the session's Currency and its Record.
 */
public interface Session extends PaymentInfo {
    Currency getCurrency();
    Record getRecord();
}
