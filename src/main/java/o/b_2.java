package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView$a;

/**
 * R8's name for the card background (androidx.cardview.widget.RoundRectDrawable, package-private in
 * the library), as a Drawable over the card's real background: a is its corner radius, e its
 * padding (the card's maximum elevation), f and g whether it insets its bounds for that padding
 * and for the rounded corners. Setting the fields changes nothing until c applies them.
 */
public class b_2 extends Drawable {
    public final Drawable background;
    public float a;
    public float e;
    public boolean f;
    public boolean g;

    public b_2(Drawable background) {
        this.background = background;
        this.a = CardView$a.radiusOf(background);
        this.e = CardView$a.paddingOf(background);
        this.f = CardView$a.insetOf(background, "mInsetForPadding");
        this.g = CardView$a.insetOf(background, "mInsetForRadius");
    }

    /**
     * Applies padding and insets to the background, which recomputes its drawn bounds and redraws;
     * with bounds given, they become the background's bounds.
     */
    public void c(Rect bounds) {
        CardView$a.setPadding(background, e, f, g);
        if (bounds != null) {
            background.setBounds(bounds);
        }
    }

    @Override
    public void invalidateSelf() {
        background.invalidateSelf();
        super.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        background.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getOpacity() {
        return background.getOpacity();
    }
}
