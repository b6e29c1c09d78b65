package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;

/**
 * Returns the connectivity error message string. The e and E calls around the lookup must stay
 * paired.
 */
public final class ConnectivityMessageText extends Lambda implements Function2 {

    public static final ConnectivityMessageText instance = new ConnectivityMessageText();

    public ConnectivityMessageText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        String message;
        composer.e(-459694309);
        message = o_2.u(R.string.status_error_connectivity_message,composer);
        composer.E();

        return message;
    }
}
