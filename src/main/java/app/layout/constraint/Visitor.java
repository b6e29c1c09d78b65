package app.layout.constraint;

import java.util.ArrayList;

/** Base of the constraint-set scopes: the tasks collected for every element, in order. */
public abstract class Visitor {
    public final ArrayList elements = new ArrayList();
}
