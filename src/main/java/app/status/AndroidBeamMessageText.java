package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;

/**
 * Returns the Android Beam error message string. The resource lookup is bracketed by e and E on
 * the composer, and those calls must stay paired.
 */
public final class AndroidBeamMessageText extends Lambda implements Function2 {

    public static final AndroidBeamMessageText instance = new AndroidBeamMessageText();

    public AndroidBeamMessageText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2){

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        String message;
        composer.e(-1100690989);
        message = o_2.u(R.string.status_error_android_beam_message,composer);
        composer.E();

        return message;
    }
}
