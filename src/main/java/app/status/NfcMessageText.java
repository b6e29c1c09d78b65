package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;

/**
 * Returns the NFC error message. The lookup is bracketed by e and E on the composer, which must
 * stay paired.
 */
public final class NfcMessageText extends Lambda implements Function2 {

    public static final NfcMessageText instance = new NfcMessageText();

    public NfcMessageText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        String message;
        composer.e(-740231278);
        message = o_2.u(R.string.status_error_nfc_message,composer);
        composer.E();

        return message;
    }
}
