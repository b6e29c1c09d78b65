/*
 * Builds byte arrays from hex, passes them to TlvParser, whose constructor parses the top-level
 * objects into children, and checks findAids, the parsed tags and values, and toString's hex
 * re-encoding. The hex helper only strips spaces, so the data can be written grouped as tag,
 * length and value.
 */
package app.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import di.HexUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** BER-TLV: tags of one or more bytes, short and long lengths, filler bytes, and AIDs found in nested templates. */
public class TlvParserTest {

    private static String hex(String spaced) {
        return spaced.replace(" ", "");
    }

    @Test
    public void findsEveryAidOfAnFciDirectoryThroughNestedTemplates() {
        // 6F { 84 DF-name, A5 { BF0C { 61 { 4F visa, 87 01 }, 61 { 4F mastercard } } } }
        String entry1 = "61 0C 4F 07 A0000000031010 87 01 01";
        String entry2 = "61 09 4F 07 A0000000041010";
        // Each length byte counts what follows it. 0x19 = 25 is entry1's 14 bytes plus entry2's
        // 11. With the two-byte tag BF0C and its length byte this makes A5's 0x1C = 28.
        String bf0c = "BF0C 19 " + entry1 + " " + entry2;
        String a5 = "A5 1C " + bf0c;
        String fci = "6F 2E 84 0E 315041592E5359532E4444463031 " + a5;
        byte[] data = HexUtil.fromHex(hex(fci));

        ArrayList<Tlv> aids = new TlvParser(data).findAids();

        assertEquals(2, aids.size());
        // tag is an int holding the tag bytes, here 0x4F.
        assertEquals(0x4F, aids.get(0).tag);
        assertEquals("A0000000031010", HexUtil.toHex(aids.get(0).value));
        assertEquals("A0000000041010", HexUtil.toHex(aids.get(1).value));
    }

    @Test
    public void onlyTheFirstAidOfALevelIsTaken() {
        ArrayList<Tlv> aids = new TlvParser(HexUtil.fromHex(hex("4F 02 A001 4F 02 A002"))).findAids();

        // The two 4F objects sit at the same level, and only the first is kept.
        assertEquals(1, aids.size());
        assertEquals("A001", HexUtil.toHex(aids.get(0).value));
    }

    @Test
    public void multiByteTagsAndLongLengthsParseAndReEncode() {
        byte[] v200 = new byte[200];
        byte[] v260 = new byte[260];
        v200[199] = 0x11;
        v260[0] = 0x22;
        // 81 C8 is a long-form length with one length byte, 200; 82 0104 uses two length bytes,
        // 260.
        String encoded = hex("9F02 06 000000001234" + "DF8101 81 C8" + HexUtil.toHex(v200) + "5A 82 0104" + HexUtil.toHex(v260));

        // filler bytes before and between objects are skipped
        TlvParser parser = new TlvParser(HexUtil.fromHex(hex("00 FF " + encoded.substring(0, 18) + " 00 " + encoded.substring(18))));

        // A 00 is inserted at character 18, right after the 9-byte 9F02 object, and 00 FF come
        // before it; none of these fillers shows up among the three children.
        List<Tlv> children = parser.children;
        assertEquals(3, children.size());
        assertEquals(0x9F02, children.get(0).tag);
        assertEquals("000000001234", HexUtil.toHex(children.get(0).value));
        // The three-byte tag DF8101 is held as one int.
        assertEquals(0xDF8101, children.get(1).tag);
        assertArrayEquals(v200, children.get(1).value);
        assertEquals(0x5A, children.get(2).tag);
        assertArrayEquals(v260, children.get(2).value);
        // The re-encoding leaves out the fillers and writes the lengths again in the same 81 and
        // 82 forms.
        assertEquals(encoded.toUpperCase(), parser.toString().toUpperCase());
    }

    @Test
    public void oneMalformedObjectDiscardsTheWholeRun() {
        // 9F02 declares 7 bytes but only 2 follow, so the valid 5A before it is discarded too.
        assertTrue(new TlvParser(HexUtil.fromHex(hex("5A 02 1234 9F02 07 0000"))).children.isEmpty());
        // The trailing 9F begins a two-byte tag with no second byte.
        assertTrue(new TlvParser(HexUtil.fromHex(hex("5A 01 12 9F"))).children.isEmpty());
        assertTrue(new TlvParser(HexUtil.fromHex(hex("5A 84 FFFFFFFF 00"))).children.isEmpty());
    }
}
