/*
 * Plays a drawable resource in an ImageView and, when the play does not repeat, reports its end
 * through onEnd. Frame animations can be rebuilt in reverse, loop when repeating, and have onEnd
 * posted after their frames' total duration. Animated vectors report their end through a
 * registered callback, which restarts them when repeating. Any other drawable counts as ended at
 * once.
 */
package app.ui.feedback;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import kotlin.jvm.functions.Function0;

/**
 * Plays an animated drawable in an ImageView: frame animations (optionally backwards) and animated vectors. A
 * repeating animation loops and never ends; otherwise onEnd runs once when it has played through.
 */
public final class ImageViewAnimations {
    private ImageViewAnimations() {
    }

    public static void play(ImageView view, int drawableRes, boolean reverse, boolean repeat, Function0 onEnd) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable frames = (AnimationDrawable) drawable;
            if (reverse) {
                // Builds a new animation with the frames added last to first, each keeping its own
                // duration: frames of 100 and 50 ms become 50 and 100.
                AnimationDrawable reversed = new AnimationDrawable();
                for (int index = frames.getNumberOfFrames() - 1; index >= 0; index--) {
                    reversed.addFrame(frames.getFrame(index), frames.getDuration(index));
                }
                frames = reversed;
            }
            frames.setOneShot(!repeat);
            view.setImageDrawable(frames);
            frames.start();
            if (!repeat) {
                // The end is timed by adding up the frame durations: three 100 ms frames post
                // onEnd after 300 ms.
                long total = 0;
                for (int index = 0; index < frames.getNumberOfFrames(); index++) {
                    total += frames.getDuration(index);
                }
                view.postDelayed(onEnd::invoke, total);
            }
        } else if (drawable instanceof Animatable) {
            view.setImageDrawable(drawable);
            Animatable animatable = (Animatable) drawable;
            AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable ended) {
                    if (repeat) {
                        // Restarts the repeating animation on a later message rather than inside
                        // its own end callback.
                        view.post(animatable::start);
                    } else {
                        onEnd.invoke();
                    }
                }
            });
            animatable.start();
        } else {
            // A still image has nothing to play: it has ended at once.
            view.setImageDrawable(drawable);
            if (!repeat) {
                onEnd.invoke();
            }
        }
    }
}
