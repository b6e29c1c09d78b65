/*
 * Singleton event with no data, printed as "card select".
 */
package app.callback;

public final class CardSelect implements Event {
    public static final CardSelect INSTANCE = new CardSelect();

    @Override
    public final String toString() {
        return "card select";
    }
}
