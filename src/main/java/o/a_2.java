package o;

/**
 * R8's name for the card view delegate (androidx.cardview.widget.CardViewDelegate, package-private
 * in the library): what a card hands its implementation (ThreadUtils.setRadius/updatePadding) to
 * reach the card. The delegate it stands for is androidx.cardview.widget.CardView$a.
 */
public interface a_2 {
}
