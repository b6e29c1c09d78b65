/*
 * Maps PIN policy constants to byte codes and back, where a code that matches no constant decodes
 * to UNDEFINED instead of null.
 */
package nfc;

public enum PinPolicy {
    NEVER((byte)0),
    ALWAYS((byte)1),
    PIN((byte)2),
    UNDEFINED((byte)10);

    public final byte type;
    PinPolicy(byte type) {
        this.type = type;
    }
    public byte getType(){
        return type;
    }

    /**
     * Scans the constants in order and compares the int with each widened byte code, so 3 or 200
     * gives UNDEFINED.
     */
    public static PinPolicy valueFromByte(int type){
        for (int i = 0; i < PinPolicy.values().length; i++) {
            if (PinPolicy.values()[i].getType() == type){
                return PinPolicy.values()[i];
            }
        }
        return UNDEFINED;
    }
}
