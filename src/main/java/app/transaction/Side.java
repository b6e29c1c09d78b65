/*
 * Where the reader sits: one screen edge, or INSIDE when on none.
 */
package app.transaction;

public enum Side {
    INSIDE,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM;

    Side() {
    }
}
