package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;

/**
 * Returns the NFC error title. The e and E calls on the composer around the lookup must stay
 * paired.
 */
public final class NfcTitleText extends Lambda implements Function2 {

    public static final NfcTitleText instance = new NfcTitleText();

    public NfcTitleText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        String title;
        composer.e(-182247215);
        title = o_2.u(R.string.status_error_nfc_title,composer);
        composer.E();

        return title;
    }
}
