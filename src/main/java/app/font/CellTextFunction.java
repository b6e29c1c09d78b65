/*
 * Same cast-and-getText function as CellStringFunction; ReceiptFormatter.normalize uses it to
 * concatenate a merged row that has no style markers.
 */
package app.font;

import kotlin.jvm.internal.Lambda;

// Maps a cell to its text
public final class CellTextFunction extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final CellTextFunction INSTANCE = new CellTextFunction();

    public CellTextFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TextCell) obj).getText();
    }
}
