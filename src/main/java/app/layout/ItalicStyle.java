/*
 * Shared custom option named "italic", sorted at order 401.
 */
package app.layout;

public final class ItalicStyle extends CustomFilter {

    public static final ItalicStyle INSTANCE = new ItalicStyle();

    public ItalicStyle() {
        super("italic", 401);
    }

}
