package app.font;

import eh.l_2;

// Maps a cell to its text
public final class CellTextFunction extends l_2 implements dh.l_2 {
    public static final CellTextFunction INSTANCE = new CellTextFunction();

    public CellTextFunction() {
        super(1);
    }

    /**
     * Expects a TextCell; a cell without text maps to an empty string.
     */
    @Override
    public final Object T(Object obj) {
        return ((TextCell) obj).getText();
    }
}
