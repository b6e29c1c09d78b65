package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;

/**
 * Returns the accessibility error title. The lookup sits between the composer's e and E calls,
 * which must stay paired.
 */
public final class AccessibilityTitleText extends Lambda implements Function2 {

    public static final AccessibilityTitleText instance = new AccessibilityTitleText();

    public AccessibilityTitleText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        String title;
        composer.e(-1984545770);
        title = o_2.u(R.string.status_error_accessibility_title,composer);
        composer.E();

        return title;
    }
}
