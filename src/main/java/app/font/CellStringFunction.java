package app.font;

import eh.l_2;

/**
 * Maps a cell to its text, or an empty string when it has none.
 */
public final class CellStringFunction extends l_2
  implements dh.l_2 {
    public static final CellStringFunction INSTANCE = new CellStringFunction();
    
    public CellStringFunction() {
        super(1);
    }
    
    @Override
    public final Object T(Object obj) {
        return ((TextCell)obj).getText();
    }
}
