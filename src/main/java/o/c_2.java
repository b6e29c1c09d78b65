package o;

/**
 * R8-merged constants of the card view library: a is cos 45 degrees
 * (RoundRectDrawableWithShadow.COS_45), the share of a corner radius that the rounded corner
 * leaves uncovered when padding prevents content from overlapping it.
 */
public final class c_2 {
    public static final double a = Math.cos(Math.toRadians(45));

    private c_2() {
    }
}
