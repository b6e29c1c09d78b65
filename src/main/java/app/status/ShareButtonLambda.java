package app.status;

import androidx.appcompat.widget.o_2;
import dh.Function2;
import e0.Composer;
import eh.Lambda;
import io.renbeza.ui.common.R;
import tg.Unit;

public final class ShareButtonLambda extends Lambda implements Function2 {

    public static final ShareButtonLambda instance = new ShareButtonLambda();

    public ShareButtonLambda(){
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {

        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();

        // 11 is binary 1011, so this holds only with bit 1 set and bits 0 and 3 clear. For example
        // 2 and 6 pass, while 3 does not.
        if ((changed & 11) == 2 && composer.q()) {
            composer.u();
        } else {

            // Icon and label are resolved through the composer from the share resources.
            androidx.compose.material3.k0_2.b(
                    m1.d_2.b(R.drawable.ic_share, composer),
                    o_2.u(R.string.common_share_label, composer),

                    (null),

                    ((androidx.compose.material3.x_2) composer.t(androidx.compose.material3.y_2.a_5)).s() , composer, 0, 4
            );
        }
        return Unit.INSTANCE;
    }
}
