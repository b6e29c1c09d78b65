package testing;

import android.content.Context;

import app.tlv.Tlv;
import app.tlv.TlvParser;

import card.CardCommands;

import di.HexUtil;

import io.renbeza.kernelwrapper.Kernel;
import io.renbeza.kernelwrapper.NativeManager;
import io.renbeza.kernelwrapper.Transaction;
import io.renbeza.kernelwrapper.TransactionParamsNative;
import io.renbeza.kernelwrapper.TransactionResultNative;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nfc.ErrorCode;
import nfc.NativeError;
import nfc.TransactionResult;
import nfc.TransactionState2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the device's EMV kernel library (the native "kernels" library behind
 * io.renbeza.kernelwrapper), which Robolectric has not. Three shadows, enabled together with
 * {@code @Config(shadows = {EmvKernel.class, EmvKernel.Library.class, EmvKernel.Reader.class})}:
 * <ul>
 * <li>{@link Library}, of Kernel: the library loads (under Robolectric's instrumentation the
 * class's System.loadLibrary is a no-op), so NATIVE_UNAVAILABLE is false as on a device;</li>
 * <li>this one, of NativeManager: native_setup takes the configuration Kernel.initialise hands it
 * and answers None; teardown and key rotation answer None once set up;</li>
 * <li>{@link Reader}, of Transaction: the kernel's card read. native_start takes the
 * transaction's parameters and reports AWAITING_CARD; once the app reports the card connected
 * (native_setIsConnected), the kernel's own thread exchanges APDUs with it through
 * Transaction.send, as the library does: SELECT PPSE, SELECT of the first card application whose
 * AID begins with one of the terminal's AIDs, GET PROCESSING OPTIONS with the data its PDOL asks
 * for, READ RECORD of its AFL, GENERATE AC asking for an ARQC with its CDOL1's data. It reports
 * the card states and ends with Transaction.setCompleted: GO_ONLINE for an ARQC, OFFLINE_APPROVAL
 * for a TC, OFFLINE_DENIAL for an AAC, NO_CANDIDATES (UNSUPPORTED_CARD) when no application
 * matches, CARD_ERROR when the card refuses a command; the result carries the AID, label, expiry
 * (YYMM), the pseudo PAN (the PAN's first six and last four digits, zeros between) and the kernel
 * data (hex TLV: the card's cryptogram, its data and the terminal's); a card whose CVM list (8E)
 * names enciphered PIN verified online as its first rule asks for the PIN (isPinRequired). A card that leaves the field
 * (an empty answer) ends the exchange; a cancel ends the transaction with one FAILED
 * (INTERRUPTED) completion: each start ends in exactly one setCompleted, which the wrapper waits
 * for (its event 8 restarts the read after a lost card, or lets tryFinish finish).</li>
 * </ul>
 * The card data is not encrypted (encryptedCardData and its keys stay null).
 */
@Implements(NativeManager.class)
public class EmvKernel {

    private boolean setUp;

    @Implementation
    protected int native_setup(Context context, String merchantId, String merchantVersion, byte[] clearKEK1, byte[] clearKEK2, byte[] clearKEK3) {
        setUp = true;
        return NativeError.None.ordinal();
    }

    @Implementation
    protected int native_teardown() {
        setUp = false;
        return NativeError.None.ordinal();
    }

    @Implementation
    protected int native_force_rotate() {
        return (setUp ? NativeError.None : NativeError.NotAllowed).ordinal();
    }

    @Implementation
    protected void nativeSetLogger(Object logger, int level) {
    }

    /** Kernel's library load: the shadow only makes Robolectric instrument Kernel (see above). */
    @Implements(Kernel.class)
    public static class Library {
    }

    /** The kernel's transaction: one card read per start. */
    @Implements(Transaction.class)
    public static class Reader {
        @RealObject
        private Transaction transaction;
        private ExecutorService thread;
        private TransactionParamsNative params;
        private boolean running;
        private boolean reading;
        private volatile boolean cancelled;

        @Implementation
        protected int native_start(TransactionParamsNative params) {
            synchronized (this) {
                if (running) {
                    return NativeError.NotAllowed.ordinal();
                }
                if (thread == null) {
                    thread = Executors.newSingleThreadExecutor(r -> {
                        Thread t = new Thread(r, "emv-kernel");
                        t.setDaemon(true);
                        return t;
                    });
                }
                this.params = params;
                running = true;
                cancelled = false;
            }
            thread.execute(() -> transaction.setState(TransactionState2.AWAITING_CARD.state));
            return NativeError.None.ordinal();
        }

        @Implementation
        protected void native_setIsConnected(boolean connected) {
            synchronized (this) {
                if (!connected || !running || reading) {
                    return;
                }
                reading = true;
            }
            thread.execute(this::read);
        }

        @Implementation
        protected int native_cancel() {
            synchronized (this) {
                if (!running) {
                    return NativeError.NotAllowed.ordinal();
                }
                cancelled = true;
            }
            thread.execute(() -> complete(result(TransactionResult.FAILED, ErrorCode.INTERRUPTED)));
            return NativeError.None.ordinal();
        }

        private void complete(TransactionResultNative result) {
            synchronized (this) {
                if (!running) {
                    return;
                }
                running = false;
            }
            transaction.setCompleted(result);
        }

        private static TransactionResultNative result(TransactionResult outcome, ErrorCode error) {
            TransactionResultNative result = new TransactionResultNative();
            result.outcomeCode = (byte) outcome.value;
            result.errorCode = (byte) error.value;
            return result;
        }

        private void read() {
            try {
                transaction.setState(TransactionState2.PREPROCESSING_CARD.state);
                byte[] aid = null;
                for (byte[] offered : CardCommands.parseAidList(exchange(CardCommands.AID_LIST_COMMAND))) {
                    for (byte[] supported : params.preferredAid != null ? params.preferredAid : new byte[0][]) {
                        if (aid == null && offered.length >= supported.length
                                && Arrays.equals(supported, Arrays.copyOf(offered, supported.length))) {
                            aid = offered;
                        }
                    }
                }
                if (aid == null) {
                    complete(result(TransactionResult.NO_CANDIDATES, ErrorCode.UNSUPPORTED_CARD));
                    return;
                }
                transaction.setState(TransactionState2.PROCESSING_CARD.state);
                Map<Integer, byte[]> data = terminalData();
                collect(body(exchange(apdu(0x00, 0xA4, 0x04, 0x00, aid))), data);
                byte[] gpoData = dol(data.get(0x9F38), data);
                byte[] pdol = new byte[gpoData.length + 2];
                pdol[0] = (byte) 0x83;
                pdol[1] = (byte) gpoData.length;
                System.arraycopy(gpoData, 0, pdol, 2, gpoData.length);
                collect(body(exchange(apdu(0x80, 0xA8, 0x00, 0x00, pdol))), data);
                byte[] afl = data.get(0x94);
                for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
                    for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
                        collect(body(exchange(apdu(0x00, 0xB2, record, (afl[i] & 0xF8) | 0x04, null))), data);
                    }
                }
                collect(body(exchange(apdu(0x80, 0xAE, 0x80, 0x00, dol(data.get(0x8C), data)))), data);
                transaction.setState(TransactionState2.CARD_CAN_BE_REMOVED.state);
                int cid = data.get(0x9F27)[0] & 0xC0;
                TransactionResultNative result = result(cid == 0x80 ? TransactionResult.GO_ONLINE
                        : cid == 0x40 ? TransactionResult.OFFLINE_APPROVAL : TransactionResult.OFFLINE_DENIAL, ErrorCode.NONE);
                String pan = HexUtil.toHex(data.get(0x5A)).replace("F", "");
                result.cardAid = HexUtil.toHex(aid);
                result.cardName = data.containsKey(0x50) ? new String(data.get(0x50), StandardCharsets.US_ASCII) : null;
                result.cardExpiry = HexUtil.toHex(data.get(0x5F24)).substring(0, 4);
                result.pseudoPan = pan.substring(0, 6) + "0".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
                result.kernelId = kernelId(aid);
                byte[] cvmList = data.get(0x8E);
                result.isPinRequired = cvmList != null && cvmList.length > 8 && (cvmList[8] & 0x3F) == 0x02;
                TlvParser kernelData = new TlvParser(new byte[0]);
                for (int tag : new int[]{0x84, 0x82, 0x95, 0x9A, 0x9C, 0x9F02, 0x9F03, 0x5F2A, 0x9F1A, 0x9F35, 0x9F37,
                        0x5F34, 0x9F27, 0x9F36, 0x9F26, 0x9F10}) {
                    if (data.containsKey(tag)) {
                        kernelData.children.add(new Tlv(tag, data.get(tag)));
                    }
                }
                result.kernelData = kernelData.toString();
                complete(result);
            } catch (Refused e) {
                complete(result(TransactionResult.CARD_ERROR, ErrorCode.NONE));
            } catch (Away e) {
                // the card left the field: the app cancels or reports it back
            } finally {
                synchronized (this) {
                    reading = false;
                }
            }
        }

        private byte[] exchange(byte[] apdu) {
            byte[] answer = cancelled ? null : transaction.send(apdu);
            if (answer == null || answer.length < 2 || cancelled) {
                throw new Away();
            }
            return answer;
        }

        private Map<Integer, byte[]> terminalData() {
            Map<Integer, byte[]> data = new HashMap<>();
            data.put(0x9F02, HexUtil.fromHex(String.format(Locale.ROOT, "%012d", params.amount)));
            data.put(0x9F03, HexUtil.fromHex(String.format(Locale.ROOT, "%012d", params.amountOther)));
            // country and currency codes come digit-packed already (978 as 0x978)
            data.put(0x9F1A, new byte[]{(byte) (params.terminalCountryCode >> 8), (byte) params.terminalCountryCode});
            data.put(0x5F2A, new byte[]{(byte) (params.transactionCurrencyCode >> 8), (byte) params.transactionCurrencyCode});
            data.put(0x5F36, new byte[]{params.transactionCurrencyExponent});
            data.put(0x9A, HexUtil.fromHex(new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date())));
            data.put(0x9C, new byte[]{params.transactionType});
            data.put(0x9F35, new byte[]{params.terminalType});
            data.put(0x95, new byte[5]);
            byte[] unpredictable = new byte[4];
            new SecureRandom().nextBytes(unpredictable);
            data.put(0x9F37, unpredictable);
            return data;
        }

        /** The data a DOL asks for, each value right-aligned in its length; unknown tags give zeros. */
        private static byte[] dol(byte[] dol, Map<Integer, byte[]> data) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; dol != null && i < dol.length; ) {
                int tag = dol[i++] & 0xFF;
                if ((tag & 0x1F) == 0x1F) {
                    do {
                        tag = (tag << 8) | (dol[i] & 0xFF);
                    } while ((dol[i++] & 0x80) != 0);
                }
                int length = dol[i++] & 0xFF;
                byte[] value = data.getOrDefault(tag, new byte[0]);
                byte[] field = new byte[length];
                int n = Math.min(length, value.length);
                System.arraycopy(value, value.length - n, field, length - n, n);
                out.write(field, 0, length);
            }
            return out.toByteArray();
        }

        /** The primitive objects of an answer's templates, by tag. */
        private static void collect(byte[] tlv, Map<Integer, byte[]> data) {
            for (Object child : new TlvParser(tlv).children) {
                Tlv object = (Tlv) child;
                int first = object.tag;
                while (first > 0xFF) {
                    first >>>= 8;
                }
                if ((first & 0x20) != 0) {
                    collect(object.value, data);
                } else {
                    data.put(object.tag, object.value);
                }
            }
        }

        private static byte[] body(byte[] answer) {
            int n = answer.length;
            if (answer[n - 2] != (byte) 0x90 || answer[n - 1] != 0x00) {
                throw new Refused();
            }
            return Arrays.copyOf(answer, n - 2);
        }

        private static byte[] apdu(int cla, int ins, int p1, int p2, byte[] data) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(cla);
            out.write(ins);
            out.write(p1);
            out.write(p2);
            if (data != null) {
                out.write(data.length);
                out.write(data, 0, data.length);
            }
            out.write(0x00);
            return out.toByteArray();
        }

        /** The contactless kernel of the application's scheme (its registered application provider). */
        private static byte kernelId(byte[] aid) {
            switch (HexUtil.toHex(Arrays.copyOf(aid, 5))) {
                case "A000000004": return 2;
                case "A000000003": return 3;
                case "A000000025": return 4;
                case "A000000065": return 5;
                case "A000000152": return 6;
                case "A000000333": return 7;
                default: return 0;
            }
        }

        private static final class Away extends RuntimeException {
        }

        private static final class Refused extends RuntimeException {
        }
    }
}
