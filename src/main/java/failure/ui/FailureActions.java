/*
 * Defines two ready-made composable bodies, one drawing a left-arrow icon labelled with the cancel
 * string and one drawing a share icon labelled with the share string, both tinted with the same
 * white color resource and drawn through ComposeBridges.icon. Each body is a stateless singleton
 * lambda whose untyped Function2 entry casts its arguments and forwards them to a typed invoke
 * taking a composer and change flags. Both skip their work when the flags report no change and the
 * composer permits skipping, so re-running them only redraws when needed.
 */
package failure.ui;

import androidx.compose.material3.IconKt;

import io.renbeza.ui.common.R;

public final class FailureActions {

    /**
     * Public, static and not final, so this shared cancel-icon composable can be reassigned by any
     * code that sees the class.
     */
    public static androidx.compose.runtime.internal.ComposableLambda cancelAction = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-428806658, false, CancelButtonContent.INSTANCE);

    public static androidx.compose.runtime.internal.ComposableLambda shareAction = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1393412725, false, ShareButtonContent.INSTANCE);

    /**
     * Singleton body for the cancel icon; it holds no state, so one shared instance serves every
     * call.
     */
    public static final class CancelButtonContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
        public static final CancelButtonContent INSTANCE = new CancelButtonContent();

        public CancelButtonContent() {
            super(2);
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            // Arguments arrive untyped: a composer not of type androidx.compose.runtime.Composer, or a second argument that
            // is not a Number, throws ClassCastException here.
            invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        /**
         * The mask 11 keeps bits 0, 1 and 3 of the flags, so changed = 2 gives 2 and skips when
         * allowed, while changed = 3 gives 3 and always draws.
         */
        public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
            // Skip when nothing changed and the composer allows skipping
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Painter, label string and tint are all resolved from resources through the current
            // composer before drawing; the third argument is passed as null.
            app.ui.compose.ComposeBridges.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_arrow_left, composer, 0), androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.common_cancel_label, composer, 0), null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.renbezaWhite100, composer, 0), composer, 0, 4);
        }
    }

    /**
     * Same shape as the cancel content, differing only in the drawable and label string it
     * resolves.
     */
    public static final class ShareButtonContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
        public static final ShareButtonContent INSTANCE = new ShareButtonContent();

        public ShareButtonContent() {
            super(2);
        }

        @Override
        public final Object invoke(Object composer, Object changed) {
            // Same untyped-to-typed forwarding as the cancel content, with the same casts on both
            // arguments.
            invoke((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            return kotlin.Unit.INSTANCE;
        }

        public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
            // Skip when nothing changed and the composer allows skipping
            if ((changed & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            // Uses the share drawable and share label but the same white tint resource as the
            // cancel icon.
            app.ui.compose.ComposeBridges.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.ic_share, composer, 0), androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.common_share_label, composer, 0), null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(R.color.renbezaWhite100, composer, 0), composer, 0, 4);
        }
    }
}
