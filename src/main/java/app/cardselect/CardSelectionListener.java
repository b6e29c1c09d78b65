/*
 * Declares the single onReady call that the card selection fragment base makes on its component on
 * first attach.
 */
package app.cardselect;

public interface CardSelectionListener {

    void onReady();
}
