package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;

/**
 * Returns the NFC error label. The lookup sits between e and E on the composer, and they must stay
 * paired.
 */
public final class NfcLabelText extends Lambda implements Function2 {

    public static final NfcLabelText instance = new NfcLabelText();

    public NfcLabelText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        String label;
        composer.e(1665470235);
        label = o_2.u(R.string.status_error_nfc_label,composer);
        composer.E();

        return label;
    }
}
