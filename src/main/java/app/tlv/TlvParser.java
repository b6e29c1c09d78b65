/*
 * Parses a byte array into a flat list of Tlv entries, searches them for tag 79, and re-encodes
 * them as hex. The constructor calls parseTlv until the buffer is empty, and any format error
 * discards everything parsed. findAids builds new parsers over child values to search deeper, and
 * toString reverses the parse with the same tag and length rules.
 */
package app.tlv;

import di.HexUtil;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class TlvParser {
    public ArrayList children = new ArrayList();

    public TlvParser(byte[] data) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data, 0, data.length - 0);
            while (buffer.hasRemaining()) {
                Tlv tlv = parseTlv(buffer);
                if (tlv != null) {
                    this.children.add(tlv);
                }
            }
        } catch (IllegalArgumentException e) {
            // Malformed input yields an empty list rather than a partial one.
            this.children = new ArrayList();
        }
    }

    /**
     * Reads one entry from the current position and leaves the buffer just past its value. It
     * returns null when only filler remained.
     */
    public static Tlv parseTlv(ByteBuffer byteBuffer) {
        int next = byteBuffer.get() & 0xff;
        // Skip 0x00 / 0xFF filler bytes.
        if (next == 255 || next == 0) {
            // If filler runs to the end of the buffer, next becomes 0 and the method returns null
            // instead of reading past the end.
            do {
                if (!byteBuffer.hasRemaining()) {
                    next = 0;
                    break;
                }
                next = byteBuffer.get() & 0xff;
            } while (next == 255 || next == 0);
        }
        // Multi-byte tag: further tag bytes follow while their high bit is set.
        if ((next & 31) == 31) {
            // For example, in 9F 02 the byte 0x9F has its low five bits set, so 0x02 is appended
            // to give tag 0x9F02. Because 0x02 has its high bit clear, the loop stops.
            do {
                int i = next << 8;
                if (!byteBuffer.hasRemaining()) {
                    throw new IllegalArgumentException(String.format("BAD TLV FORMAT: No remaining bytes to get rest of TAG identifier for tag (%x)", Integer.valueOf(i)));
                }
                next = i | (byteBuffer.get() & 0xff);
            } while ((next & 128) == 128);
        }
        if (next == 0) {
            return null;
        }
        if (!byteBuffer.hasRemaining()) {
            throw new IllegalArgumentException(String.format("BAD TLV FORMAT - tag (%x) without length or value", Integer.valueOf(next)));
        }
        byte lengthByte = byteBuffer.get();
        // In short form, 05 gives length 5. A byte of 0x80 has zero low bits and is treated as
        // length 0.
        int length = lengthByte & Byte.MAX_VALUE;
        // Long form: the low bits give the number of following length bytes.
        if ((lengthByte & 128) != 0 && length != 0) {
            if (length > byteBuffer.remaining()) {
                throw new IllegalArgumentException(String.format("BAD TLV FORMAT: (%d) remaining bytes are not enough to get tag id of length (%d)", Integer.valueOf(byteBuffer.remaining()), Integer.valueOf(length)));
            }
            byte[] lengthBytes = new byte[length];
            byteBuffer.get(lengthBytes);
            // BigInteger reads bytes as signed, so a zero byte is prepended when the top bit is
            // set. For 81 80 this turns 80 into 00 80, giving 128 instead of -128.
            if ((lengthBytes[0] & 128) > 0) {
                byte[] padded = new byte[length + 1];
                System.arraycopy(new byte[1], 0, padded, 0, 1);
                System.arraycopy(lengthBytes, 0, padded, 1, length);
                lengthBytes = padded;
            }
            length = new BigInteger(lengthBytes).intValue();
        }
        // A length too large for an int, such as 84 FF FF FF FF, turns negative after intValue and
        // is rejected here.
        if (length < 0 || length > byteBuffer.remaining()) {
            throw new IllegalArgumentException(String.format("BAD TLV FORMAT - tag (%x) length (%d) exceeds available data.", Integer.valueOf(next), Integer.valueOf(length)));
        }
        byte[] value = new byte[length];
        byteBuffer.get(value);
        return new Tlv(next, value);
    }

    /**
     * If this level has a tag 79 child, the result holds only the first one. Otherwise the method
     * recurses into each child's value and collects the matches found there.
     */
    public final ArrayList findAids() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.children.iterator();
        int index;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            Tlv tlv = (Tlv) it.next();
            if (tlv.tag == 79) {
                index = this.children.indexOf(tlv);
                break;
            }
        }
        if (index > -1) {
            Iterator it2 = this.children.iterator();
            Tlv found;
            while (true) {
                if (!it2.hasNext()) {
                    found = null;
                    break;
                }
                found = (Tlv) it2.next();
                if (found.tag == 79) {
                    this.children.indexOf(found);
                    break;
                }
            }
            arrayList.add(found);
            return arrayList;
        }
        // No match at this level: search nested values.
        Iterator it4 = this.children.iterator();
        while (it4.hasNext()) {
            Tlv tlv2 = (Tlv) it4.next();
            // A value that is not valid TLV parses to an empty list and is skipped.
            ArrayList nested = new TlvParser(tlv2.value).children;
            if (nested != null && nested.size() > 0) {
                arrayList.addAll(new TlvParser(tlv2.value).findAids());
            }
        }
        return arrayList;
    }

    @Override
    public final String toString() {
        // If the encoding exceeds 516 bytes in total, this buffer overflows and throws
        // BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(516);
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            Tlv tlv = (Tlv) it.next();
            byte[] tagBytes = HexUtil.fromHex(Integer.toHexString(tlv.tag));
            byte[] value = tlv.value;
            byte[] lengthBytes;
            if (value == null) {
                // A null value is written as a single zero length byte with no value bytes.
                lengthBytes = new byte[1];
            } else {
                lengthBytes = BigInteger.valueOf(value.length).toByteArray();
                // Long form: first byte is 0x80 | number of following length bytes.
                if (tlv.value.length >= 128) {
                    // For 300, toByteArray gives 01 2C; a zero byte is prepended and the first
                    // byte becomes 0x82, giving 82 01 2C. For 200 it already gives 00 C8, which
                    // becomes 81 C8.
                    if (lengthBytes[0] > 0) {
                        byte[] padded = new byte[lengthBytes.length + 1];
                        System.arraycopy(new byte[1], 0, padded, 0, 1);
                        System.arraycopy(lengthBytes, 0, padded, 1, lengthBytes.length);
                        lengthBytes = padded;
                    }
                    lengthBytes[0] = (byte) (lengthBytes.length - 1 | 0x80);
                }
            }
            byte[] value2 = tlv.value;
            byte[] encoded;
            if (value2 != null) {
                encoded = new byte[tagBytes.length + lengthBytes.length + value2.length];
                System.arraycopy(tagBytes, 0, encoded, 0, tagBytes.length);
                System.arraycopy(lengthBytes, 0, encoded, tagBytes.length, lengthBytes.length);
                byte[] value3 = tlv.value;
                System.arraycopy(value3, 0, encoded, tagBytes.length + lengthBytes.length, value3.length);
            } else {
                encoded = new byte[tagBytes.length + lengthBytes.length];
                System.arraycopy(tagBytes, 0, encoded, 0, tagBytes.length);
                System.arraycopy(lengthBytes, 0, encoded, tagBytes.length, lengthBytes.length);
            }
            buffer.put(encoded);
        }
        // Flipping limits reading to the bytes written, which are copied out and returned as hex.
        byte[] result = new byte[buffer.position()];
        ((Buffer) buffer).flip();
        buffer.get(result);
        return HexUtil.toHex(result);
    }
}
