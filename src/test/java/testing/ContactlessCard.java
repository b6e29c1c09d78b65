package testing;

import static org.robolectric.Shadows.shadowOf;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import di.HexUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for a contactless EMV payment card held to the phone, which Robolectric has not: a
 * Robolectric shadow of android.nfc.tech.IsoDep whose transceive answers as the card's chip does.
 * {@link #tap} hands the card's tag to the reader mode the app turned on (NfcAdapter's reader
 * callback). The chip holds one payment application ({@link Card}): it answers SELECT of the
 * contactless directory (PPSE) and of its AID (partial names too), GET PROCESSING OPTIONS with the
 * data its PDOL asks for, READ RECORD of the records its AFL names (with a CVM list asking for online
 * PIN on a card made so), and GENERATE AC with the data
 * its CDOL1 asks for, where it answers an online request (ARQC) unless it declines (AAC); its
 * cryptogram is a MAC of the terminal's data and its transaction counter under a key of its own.
 * Tests enable it with {@code @Config(shadows = ContactlessCard.class)}.
 */
@Implements(IsoDep.class)
public class ContactlessCard extends ShadowIsoDep {

    /** The cards whose tags were tapped, by tag. */
    private static final Map<Tag, Card> TAPPED = Collections.synchronizedMap(new WeakHashMap<>());

    private Card card;

    /** Holds the card to the phone: its ISO-DEP tag goes to the reader mode enabled on the adapter. */
    public static void tap(NfcAdapter adapter, Card card) {
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, card.uid),
                ClassParameter.from(int[].class, new int[]{TagTechnology.NFC_A, TagTechnology.ISO_DEP}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle(), new Bundle()}),
                ClassParameter.from(long.class, 0L));
        TAPPED.put(tag, card);
        card.held = true;
        shadowOf(adapter).dispatchTagDiscovered(tag);
    }

    @Implementation
    @Override
    protected void __constructor__(Tag tag) {
        super.__constructor__(tag);
        card = TAPPED.get(tag);
    }

    /** Connected while the card is held to the phone. */
    @Implementation
    @Override
    protected boolean isConnected() {
        return super.isConnected() && card.held;
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] command) throws IOException {
        if (!isConnected()) {
            throw new IOException("not connected");
        }
        if (card.away()) {
            close();
            throw new TagLostException("Tag was lost.");
        }
        return card.answer(command);
    }

    /** One card: its payment application, its data and its counter. */
    public static final class Card {
        private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
        /** What the card asks for with GPO: amount, country, currency, date, type, unpredictable number. */
        private static final String PDOL = "9F0206 9F1A02 5F2A02 9A03 9C01 9F3704";
        /** What the card asks for with GENERATE AC: the PDOL's data, the amount other and the TVR. */
        private static final String CDOL1 = "9F0206 9F0306 9F1A02 9505 5F2A02 9A03 9C01 9F3704";

        public final byte[] aid;
        public final String label;
        public final String pan;
        /** YYMMDD. */
        public final String expiry;
        private final byte[] uid = new byte[7];
        private final byte[] key = new byte[16];
        private volatile boolean held;
        private boolean declines;
        private boolean onlinePin;
        private int answersLeft = -1;
        private boolean selected;
        private byte[] gpoData;
        private int atc;
        private byte[] cryptogram;

        public Card(String aid, String label, String pan, String expiry) {
            this.aid = HexUtil.fromHex(aid);
            this.label = label;
            this.pan = pan;
            this.expiry = expiry;
            SecureRandom random = new SecureRandom();
            random.nextBytes(uid);
            random.nextBytes(key);
        }

        /** The card's issuer declines every transaction: GENERATE AC answers an AAC. */
        public Card declining() {
            declines = true;
            return this;
        }

        /** The card's CVM list (8E) asks for the PIN, enciphered and verified online, whatever the amount. */
        public Card askingForOnlinePin() {
            onlinePin = true;
            return this;
        }

        /** The card leaves the field after answering count more commands (once; a new tap finds it again). */
        public Card removedAfter(int count) {
            answersLeft = count;
            return this;
        }

        /** The card is lifted off the phone: its tag is no longer connected. */
        public void takeAway() {
            held = false;
        }

        /** The application cryptogram (9F26) of the card's last GENERATE AC answer. */
        public synchronized byte[] cryptogram() {
            return cryptogram;
        }

        synchronized boolean away() {
            if (answersLeft == 0) {
                // taken away once; held to the phone again, it answers
                answersLeft = -1;
                return true;
            }
            if (answersLeft > 0) {
                answersLeft--;
            }
            return false;
        }

        synchronized byte[] answer(byte[] apdu) {
            int cla = apdu[0] & 0xFF;
            int ins = apdu[1] & 0xFF;
            byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
            if (cla == 0x00 && ins == 0xA4 && apdu[2] == 0x04) {
                return select(data);
            }
            if (cla == 0x80 && ins == 0xA8) {
                return gpo(data);
            }
            if (cla == 0x00 && ins == 0xB2) {
                return readRecord(apdu[2] & 0xFF, (apdu[3] & 0xFF) >> 3);
            }
            if (cla == 0x80 && ins == 0xAE) {
                return generateAc(apdu[2] & 0xC0, data);
            }
            return sw(0x6D00);
        }

        private byte[] select(byte[] name) {
            if (Arrays.equals(name, PPSE)) {
                byte[] entry = tlv(0x61, tlv(0x4F, aid), tlv(0x50, label.getBytes(StandardCharsets.US_ASCII)), tlv(0x87, new byte[]{1}));
                selected = false;
                return ok(tlv(0x6F, tlv(0x84, PPSE), tlv(0xA5, tlv(0xBF0C, entry))));
            }
            if (name.length >= 5 && name.length <= aid.length && Arrays.equals(name, Arrays.copyOf(aid, name.length))) {
                selected = true;
                gpoData = null;
                return ok(tlv(0x6F, tlv(0x84, aid), tlv(0xA5, tlv(0x50, label.getBytes(StandardCharsets.US_ASCII)),
                        tlv(0x87, new byte[]{1}), tlv(0x9F38, HexUtil.fromHex(PDOL.replace(" ", ""))))));
            }
            return sw(0x6A82);
        }

        private byte[] gpo(byte[] data) {
            if (!selected) {
                return sw(0x6985);
            }
            if (data.length < 2 || (data[0] & 0xFF) != 0x83 || data[1] != dolLength(PDOL)) {
                return sw(0x6700);
            }
            gpoData = Arrays.copyOfRange(data, 2, data.length);
            atc++;
            // AIP: cardholder verification and terminal risk management supported; AFL: SFI 1, record 1.
            return ok(tlv(0x77, tlv(0x82, new byte[]{0x19, (byte) 0x80}), tlv(0x94, new byte[]{0x08, 0x01, 0x01, 0x00})));
        }

        private byte[] readRecord(int record, int sfi) {
            if (gpoData == null || sfi != 1 || record != 1) {
                return sw(0x6A83);
            }
            String track2 = pan + "D" + expiry.substring(0, 4) + "201" + "0000000000";
            if (track2.length() % 2 != 0) {
                track2 += "F";
            }
            String panHex = pan.length() % 2 == 0 ? pan : pan + "F";
            return ok(tlv(0x70, tlv(0x57, HexUtil.fromHex(track2)), tlv(0x5A, HexUtil.fromHex(panHex)),
                    tlv(0x5F24, HexUtil.fromHex(expiry)), tlv(0x5F34, new byte[]{1}),
                    tlv(0x8C, HexUtil.fromHex(CDOL1.replace(" ", ""))),
                    onlinePin ? tlv(0x8E, HexUtil.fromHex("00000000000000004203")) : new byte[0]));
        }

        private byte[] generateAc(int requested, byte[] data) {
            if (gpoData == null) {
                return sw(0x6985);
            }
            if (data.length != dolLength(CDOL1)) {
                return sw(0x6700);
            }
            // An online-only card: a TC request is turned into an ARQC; a declining card gives an AAC.
            int cid = declines || requested == 0x00 ? 0x00 : 0x80;
            byte[] counter = {(byte) (atc >> 8), (byte) atc};
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(key, "HmacSHA256"));
                mac.update(data);
                mac.update(counter);
                cryptogram = Arrays.copyOf(mac.doFinal(), 8);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            gpoData = null;
            // IAD: key index, cryptogram version, card verification results (the decision).
            byte[] iad = {0x01, 0x10, (byte) (cid == 0x80 ? 0xA0 : 0x80), 0x00, 0x00, 0x00};
            return ok(tlv(0x77, tlv(0x9F27, new byte[]{(byte) cid}), tlv(0x9F36, counter), tlv(0x9F26, cryptogram),
                    tlv(0x9F10, iad)));
        }

        /** The length of the data a DOL asks for (a DOL here has one-byte lengths). */
        private static int dolLength(String dol) {
            int total = 0;
            for (String entry : dol.split(" ")) {
                total += Integer.parseInt(entry.substring(entry.length() - 2), 16);
            }
            return total;
        }

        private static byte[] ok(byte[] body) {
            return cat(body, sw(0x9000));
        }

        private static byte[] sw(int sw) {
            return new byte[]{(byte) (sw >> 8), (byte) sw};
        }

        private static byte[] tlv(int tag, byte[]... values) {
            byte[] value = cat(values);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (tag > 0xFF) {
                out.write(tag >> 8);
            }
            out.write(tag);
            if (value.length > 0x7F) {
                out.write(0x81);
            }
            out.write(value.length);
            out.write(value, 0, value.length);
            return out.toByteArray();
        }

        private static byte[] cat(byte[]... parts) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] part : parts) {
                out.write(part, 0, part.length);
            }
            return out.toByteArray();
        }
    }
}
