package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;

/**
 * Returns the accessibility error label. The lookup sits between e and E on the composer, and
 * those calls must stay paired.
 */
public final class AccessibilityLabelText extends Lambda implements Function2 {

    public static final AccessibilityLabelText instance = new AccessibilityLabelText();

    public AccessibilityLabelText(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        String label;
        composer.e(-136828320);
        label = o_2.u(R.string.status_error_accessibility_label,composer);
        composer.E();

        return label;
    }

}
