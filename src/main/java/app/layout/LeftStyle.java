/*
 * Shared custom option named "left", sorted at order 500.
 */
package app.layout;

public final class LeftStyle extends CustomFilter {

    public static final LeftStyle INSTANCE = new LeftStyle();

    public LeftStyle() {
        super("left", 500);
    }

}
