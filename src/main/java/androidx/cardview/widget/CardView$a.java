package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

/**
 * R8's name for CardView's own delegate (CardView$1 in the library, which source code cannot
 * name): the card (this$0), its background (a, as o.b_2 over the card's RoundRectDrawable) and the
 * shadow padding it sets (a(left, top, right, bottom)). The library keeps the delegate and the
 * background's inset flags in private fields, so those are read reflectively; the rest goes
 * through the package's own members.
 */
public class CardView$a implements o.a_2 {
    public final CardView this$0;
    public Drawable a;
    private final CardViewDelegate delegate;

    public CardView$a(CardView card) {
        this.this$0 = card;
        this.delegate = (CardViewDelegate) field(CardView.class, "mCardViewDelegate", card);
        this.a = new o.b_2(delegate.getCardBackground());
    }

    /**
     * Sets the card's shadow padding: its shadow bounds, and its padding as content padding plus
     * shadow.
     */
    public void a(int left, int top, int right, int bottom) {
        delegate.setShadowPadding(left, top, right, bottom);
    }

    /** The corner radius of a card background. */
    public static float radiusOf(Drawable background) {
        return ((RoundRectDrawable) background).getRadius();
    }

    /** The padding (the card's maximum elevation) of a card background. */
    public static float paddingOf(Drawable background) {
        return ((RoundRectDrawable) background).getPadding();
    }

    /** One of the inset flags (mInsetForPadding, mInsetForRadius) of a card background. */
    public static boolean insetOf(Drawable background, String name) {
        return (Boolean) field(RoundRectDrawable.class, name, (RoundRectDrawable) background);
    }

    /** Sets padding and inset flags of a card background; it updates its bounds and redraws. */
    public static void setPadding(Drawable background, float padding, boolean insetForPadding, boolean insetForRadius) {
        ((RoundRectDrawable) background).setPadding(padding, insetForPadding, insetForRadius);
    }

    private static Object field(Class<?> owner, String name, Object target) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(owner.getName() + "." + name, e);
        }
    }
}
