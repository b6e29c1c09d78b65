package card;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * APDUs the card transaction sends on its own, outside the kernel: the contactless directory
 * (PPSE) select, whose reply lists the card's applications.
 */
public final class CardCommands {

    /**
     * SELECT by name "2PAY.SYS.DDF01".
     */
    public static final byte[] AID_LIST_COMMAND = {
            0x00, (byte) 0xA4, 0x04, 0x00, 0x0E,
            '2', 'P', 'A', 'Y', '.', 'S', 'Y', 'S', '.', 'D', 'D', 'F', '0', '1',
            0x00};

    private static final int TAG_ADF_NAME = 0x4F;

    private CardCommands() {
    }

    /**
     * The ADF names (tag 4F) of the directory entries in a PPSE reply, in card order. A reply
     * whose status word is not 90 00, or that is not well-formed BER-TLV, gives none.
     */
    public static byte[][] parseAidList(byte[] response) {
        ArrayList<byte[]> aids = new ArrayList<>();
        int length = response.length - 2;
        if (length >= 0 && response[length] == (byte) 0x90 && response[length + 1] == 0x00) {
            if (!collect(response, 0, length, aids)) {
                aids.clear();
            }
        }
        return aids.toArray(new byte[0][]);
    }

    private static boolean collect(byte[] data, int from, int to, ArrayList<byte[]> aids) {
        int pos = from;
        while (pos < to) {
            if (data[pos] == 0x00 || data[pos] == (byte) 0xFF) {
                // padding between objects
                pos++;
                continue;
            }
            int first = data[pos] & 0xFF;
            int tag = first;
            pos++;
            if ((first & 0x1F) == 0x1F) {
                do {
                    if (pos >= to) {
                        return false;
                    }
                    tag = (tag << 8) | (data[pos] & 0xFF);
                } while ((data[pos++] & 0x80) != 0);
            }
            if (pos >= to) {
                return false;
            }
            int len = data[pos++] & 0xFF;
            if (len > 0x80) {
                int count = len & 0x7F;
                if (count > 3 || pos + count > to) {
                    return false;
                }
                len = 0;
                for (int i = 0; i < count; i++) {
                    len = (len << 8) | (data[pos++] & 0xFF);
                }
            }
            if (pos + len > to) {
                return false;
            }
            if ((first & 0x20) != 0) {
                if (!collect(data, pos, pos + len, aids)) {
                    return false;
                }
            } else if (tag == TAG_ADF_NAME) {
                ByteArrayOutputStream aid = new ByteArrayOutputStream();
                aid.write(data, pos, len);
                aids.add(aid.toByteArray());
            }
            pos += len;
        }
        return true;
    }
}
