package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;

/**
 * Returns the connectivity error title. The e and E calls around the lookup must stay paired.
 */
public final class ConnectivityTitleText extends Lambda implements Function2 {

    public static final ConnectivityTitleText instance = new ConnectivityTitleText();

    public ConnectivityTitleText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        String title;
        composer.e(-628945894);
        title = o_2.u(R.string.status_error_connectivity_title,composer);
        composer.E();

        return title;
    }

}
