package app.layout.constraint;

import java.util.ArrayList;

/** A helper element of a kind (guideline, barrier, chain...) over a list of parameters. */
public class KeyedBase {
    public final int kind;
    public final ArrayList params;

    public KeyedBase(int kind, ArrayList params) {
        this.kind = kind;
        this.params = params;
    }
}
