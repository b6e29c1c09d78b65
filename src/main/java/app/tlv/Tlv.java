/*
 * One tag-value pair: the tag is an int and the value is raw bytes, printed as uppercase hex.
 */
package app.tlv;

import di.HexUtil;

import j.ConcatKt;

public final class Tlv {
    public int tag;
    public byte[] value;

    public Tlv() {
    }

    public Tlv(int tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final String toString() {
        String hexString = Integer.toHexString(this.tag);
        // Odd-length hex gets a leading zero, so tag 0x5 prints as 05 and 0x4F stays 4F.
        if (hexString.length() % 2 > 0) {
            hexString = ConcatKt.concat("0", hexString);
        }
        Object[] args = new Object[2];
        args[0] = hexString.toUpperCase();
        byte[] bytes = this.value;
        args[1] = bytes == null ? null : HexUtil.toHex(bytes);
        return String.format("[tag: 0x%s, %s]", args);
    }
}
