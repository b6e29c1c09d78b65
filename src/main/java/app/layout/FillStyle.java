/*
 * Shared custom option named "fill", sorted at order 600.
 */
package app.layout;

public final class FillStyle extends CustomFilter {

    public static final FillStyle INSTANCE = new FillStyle();

    public FillStyle() {
        super("fill", 600);
    }

}
