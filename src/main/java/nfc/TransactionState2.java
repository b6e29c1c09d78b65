/*
 * Lists the stages of a card transaction with fixed int codes and decodes a code back to its
 * stage, falling back to UNDEFINED.
 */
package nfc;

public enum TransactionState2 {
    PREPARING(0), AWAITING_CARD(1),
    PREPROCESSING_CARD(2), PROCESSING_CARD(3),
    CARD_CAN_BE_REMOVED(4), CARD_REMOVED(5),
    COMPLETED(6), UNDEFINED(10);

    public final int state;

    TransactionState2(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * A linear scan, so codes 7 to 9 or any negative code give UNDEFINED.
     */
    public static TransactionState2 valueFromInt(int state){
        for (int i = 0; i < TransactionState2.values().length; i++) {
            if (TransactionState2.values()[i].getState() == state){
                return TransactionState2.values()[i];
            }
        }
        return UNDEFINED;
    }
}
