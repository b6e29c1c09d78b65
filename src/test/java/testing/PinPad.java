package testing;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import activity.ActivityResult;

import di.HexUtil;

import io.renbeza.pin.PinManager;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Stands in for the device vendor's PIN-pad library (the native "pin" library behind
 * io.renbeza.pin.PinManager, and the PIN screen it starts as android.app.NativeActivity), which
 * Robolectric has not. Two shadows, enabled together with
 * {@code @Config(shadows = {PinPad.class, PinPad.Screen.class})}:
 * <ul>
 * <li>this one, of PinManager's native members: the library loads (under Robolectric's
 * instrumentation PinManager's System.loadLibrary is a no-op, so loadFailed is false as on a
 * device). The library's key manager holds one key (double-length TDES) for the device:
 * preInitKeyManager sets it up from the SDK config JSON the app hands it (a JSON object naming
 * the terminal) and answers 0, or {@link #KM_ERROR} while the key is lost ({@link #loseKey}) or the
 * config is not one; forceKeyRotate replaces the key with a new one for such a config and answers
 * 0; nativeSetLogger keeps the manager the library logs through (its remoteLogger).</li>
 * <li>{@link Screen}, of NativeActivity: the PIN screen. It shows the intent's title, amount title
 * and amount, merchant, the digits typed (as *), a digit pad, OK and the cancel text; coming up it
 * broadcasts renbeza.intent.action.pin_started. OK with at least the intent's minimum number of
 * digits (4 when none is given, 12 at most) answers with the pin_result broadcast:
 * ACTIVITY_RESULT SUCCESS with PIN_BLOCK (an ISO 9564 format 0 block, the PIN against the card's
 * PAN, CARD.PAN, encrypted under a new session key), PIN_KEY (the session key encrypted under the
 * key manager's key) and PIN_KCV (the session key's check value: the first three bytes of zeros
 * encrypted under it); the cancel button answers CANCELLED; a key manager without a key (lost, or
 * never set up from a config: the screen sets it up from the intent's SSG_CONFIG) answers
 * FAILURE_KM_FAIL as the screen comes up. Every broadcast carries the intent's request id; after
 * its answer the screen broadcasts pin_ended and finishes.</li>
 * </ul>
 */
@Implements(PinManager.class)
public class PinPad {

    /** What preInitKeyManager answers while the key manager has no usable key. */
    public static final int KM_ERROR = 2;

    /** The request id extra of the PIN intent and its broadcasts (PinEntryLauncher's coded key). */
    private static final String REQUEST_ID = String.valueOf(-645362243);

    private static byte[] key;
    private static boolean lost;
    private static Object logger;
    /** The key manager calls the library took, in order: "preInit", "rotate". */
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    @Resetter
    public static synchronized void reset() {
        key = null;
        lost = false;
        logger = null;
        CALLS.clear();
    }

    /** The device's key manager loses its key: it answers KM failures until the key is rotated. */
    public static synchronized void loseKey() {
        lost = true;
    }

    /** The key manager's key (as the key server holds it), null while it has none. */
    public static synchronized byte[] key() {
        return lost ? null : key;
    }

    @Implementation
    protected void nativeSetLogger(Object manager, int level) {
        synchronized (PinPad.class) {
            logger = manager;
        }
    }

    @Implementation
    protected int preInitKeyManager(String configJson) {
        CALLS.add("preInit");
        return setUp(configJson) ? 0 : KM_ERROR;
    }

    @Implementation
    protected int forceKeyRotate(String configJson) {
        CALLS.add("rotate");
        if (terminal(configJson) == null) {
            return KM_ERROR;
        }
        synchronized (PinPad.class) {
            key = newKey();
            lost = false;
        }
        log(4, "key rotated for " + terminal(configJson));
        return 0;
    }

    /** The key manager set up for the config: true once it holds a key. */
    private static synchronized boolean setUp(String configJson) {
        if (lost || terminal(configJson) == null) {
            return false;
        }
        if (key == null) {
            key = newKey();
        }
        return true;
    }

    private static String terminal(String configJson) {
        try {
            return configJson == null ? null : new JSONObject(configJson).optString("terminalId", null);
        } catch (JSONException e) {
            return null;
        }
    }

    private static byte[] newKey() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /** A line through the manager's remoteLogger, as the library logs. */
    private static void log(int level, String message) {
        Object manager;
        synchronized (PinPad.class) {
            manager = logger;
        }
        if (manager == null) {
            return;
        }
        try {
            Method remote = PinManager.class.getDeclaredMethod("remoteLogger", String.class, int.class, String.class);
            remote.setAccessible(true);
            remote.invoke(manager, "pinpad", level, message);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] tdes(int mode, byte[] key, byte[] data) {
        try {
            byte[] full = Arrays.copyOf(key, 24);
            System.arraycopy(key, 0, full, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(full, "DESede"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
    }

    /** The clear ISO 9564 format 0 block of pin for pan: the PIN field against the PAN field. */
    private static byte[] clearBlock(String pin, String pan) {
        return xor(HexUtil.fromHex(String.format("0%X%s", pin.length(), pin) + "F".repeat(14 - pin.length())), panField(pan));
    }

    /** "0000" and the PAN's twelve rightmost digits before its check digit (zeros without a PAN). */
    private static byte[] panField(String pan) {
        String digits = pan == null ? "" : pan.replace("F", "");
        return HexUtil.fromHex("0000" + (digits.length() > 12 ? digits.substring(digits.length() - 13, digits.length() - 1) : "0".repeat(12)));
    }

    /** The PIN a PIN_BLOCK holds for pan, its session key read from PIN_KEY with the key server's key. */
    public static String pin(byte[] pinBlock, byte[] pinKey, byte[] serverKey, String pan) {
        String field = HexUtil.toHex(xor(tdes(Cipher.DECRYPT_MODE, tdes(Cipher.DECRYPT_MODE, serverKey, pinKey), pinBlock), panField(pan)));
        return field.substring(2, 2 + Integer.parseInt(field.substring(1, 2), 16));
    }

    private static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    /** The PIN screen the library starts (NativeActivity): a digit pad answering by broadcast. */
    @Implements(NativeActivity.class)
    public static class Screen extends ShadowActivity {
        @RealObject
        private NativeActivity activity;
        private final StringBuilder digits = new StringBuilder();
        private TextView entered;
        private boolean answered;

        @ForType(value = Activity.class, direct = true)
        interface ActivityReflector {
            @Direct
            void onCreate(Bundle saved);
        }

        @Implementation
        protected void onCreate(Bundle saved) {
            reflector(ActivityReflector.class, activity).onCreate(saved);
            Intent intent = activity.getIntent();
            LinearLayout screen = new LinearLayout(activity);
            screen.setOrientation(LinearLayout.VERTICAL);
            for (String text : new String[]{intent.getStringExtra("TRX.PIN_TITLE"), intent.getStringExtra("TRX.AMOUNT_TITLE"),
                    intent.getStringExtra("TRX.AMOUNT"), intent.getStringExtra("TRX.MERCHANT_NAME")}) {
                TextView line = new TextView(activity);
                line.setText(text);
                screen.addView(line);
            }
            entered = new TextView(activity);
            screen.addView(entered);
            for (String label : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"}) {
                screen.addView(button(label, () -> type(label)));
            }
            screen.addView(button("OK", this::confirm));
            screen.addView(button(intent.getStringExtra("TRX.CANCEL_TRANSACTION"),
                    () -> answer(new Intent().putExtra("ACTIVITY_RESULT", ActivityResult.ACTIVITY_RESULT_CANCELLED.getValue()))));
            activity.setContentView(screen);
            broadcast(new Intent("renbeza.intent.action.pin_started"));
            log(4, "pin entry started");
            if (!setUp(intent.getStringExtra("SSG_CONFIG"))) {
                answer(new Intent().putExtra("ACTIVITY_RESULT", ActivityResult.ACTIVITY_RESULT_FAILURE_KM_FAIL.getValue()));
            }
        }

        private Button button(String label, Runnable click) {
            Button button = new Button(activity);
            button.setText(label);
            button.setOnClickListener(view -> click.run());
            return button;
        }

        private void type(String digit) {
            if (!answered && digits.length() < 12) {
                digits.append(digit);
                entered.setText("*".repeat(digits.length()));
            }
        }

        private void confirm() {
            int minimum = Math.max(4, activity.getIntent().getIntExtra("THEME:MINIMUM_PIN_DIGITS", 4));
            byte[] serverKey = key();
            if (answered || digits.length() < minimum) {
                return;
            }
            if (serverKey == null) {
                answer(new Intent().putExtra("ACTIVITY_RESULT", ActivityResult.ACTIVITY_RESULT_FAILURE_KM_FAIL.getValue()));
                return;
            }
            byte[] pan = activity.getIntent().getByteArrayExtra("CARD.PAN");
            byte[] sessionKey = newKey();
            answer(new Intent().putExtra("ACTIVITY_RESULT", ActivityResult.ACTIVITY_RESULT_SUCCESS.getValue())
                    .putExtra("PIN_BLOCK", tdes(Cipher.ENCRYPT_MODE, sessionKey, clearBlock(digits.toString(), pan == null ? null : HexUtil.toHex(pan))))
                    .putExtra("PIN_KEY", tdes(Cipher.ENCRYPT_MODE, serverKey, sessionKey))
                    .putExtra("PIN_KCV", Arrays.copyOf(tdes(Cipher.ENCRYPT_MODE, sessionKey, new byte[8]), 3)));
            digits.setLength(0);
        }

        private void answer(Intent result) {
            if (answered) {
                return;
            }
            answered = true;
            broadcast(result.setAction("renbeza.intent.action.pin_result"));
            broadcast(new Intent("renbeza.intent.action.pin_ended"));
            activity.finish();
        }

        private void broadcast(Intent intent) {
            intent.putExtra(REQUEST_ID, activity.getIntent().getIntExtra(REQUEST_ID, 0));
            activity.sendBroadcast(intent);
        }
    }
}
