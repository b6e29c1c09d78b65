/*
 * Animation-end callback for animated drawables; its end handler does nothing when an animation
 * finishes.
 */
package app.sensory;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationEndListener extends Animatable2.AnimationCallback {

    public final void onAnimationEnd(Drawable drawable){
    }
}
