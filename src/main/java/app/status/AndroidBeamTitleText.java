package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;

/**
 * Returns the Android Beam error title. The lookup is bracketed by e and E on the composer, which
 * must stay paired.
 */
public final class AndroidBeamTitleText extends Lambda implements Function2 {

    public static final AndroidBeamTitleText instance = new AndroidBeamTitleText();

    public AndroidBeamTitleText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2){

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        String title;
        composer.e(-542706926);
        title = o_2.u(R.string.status_error_android_beam_title,composer);
        composer.E();

        return title;
    }

}
