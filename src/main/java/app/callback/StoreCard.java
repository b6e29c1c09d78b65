/*
 * Card-storing choice; getStoreCard is false only for STORE_CARD_NO.
 */
package app.callback;

public enum StoreCard {
    STORE_CARD_NO,
    STORE_CARD_YES,
    STORE_CARD_YES_OR_CANCEL;

    public final boolean getStoreCard() {
        return this != STORE_CARD_NO;
    }
}
