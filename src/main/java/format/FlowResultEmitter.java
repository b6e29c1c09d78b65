package format;

/**
 * Names the block text field of a receipt section. The same name is what a BLOCK field on a line
 * of that section is renamed to by ReceiptLayout, and what the receipt values carry the block
 * texts under.
 */
public final class FlowResultEmitter {

    private FlowResultEmitter() {
    }

    /**
     * "S" gives "BLOCK_S".
     */
    public static String of(String section) {
        return "BLOCK_" + section;
    }
}
