/*
 * Nine anchor positions, each with a distinct single-bit code. MIDDLE_CENTER is 0, the only value
 * with no bit set.
 */
package app.payment2;

public enum Alignment {
    TOP_RIGHT(1),
    TOP_CENTER(2),
    TOP_LEFT(4),
    MIDDLE_LEFT(8),
    BOTTOM_LEFT(16),
    BOTTOM_CENTER(32),
    BOTTOM_RIGHT(64),
    MIDDLE_RIGHT(128),
    MIDDLE_CENTER(0);
    
    public final int position;

    public final int getPosition() {
        return position;
    }

    Alignment(int val) {
        this.position = val;
    }
}
