/*
 * Holds shared version values: two three-part version.Version values, nine two-part Version values
 * numbered 1 to 9, and five fixed int codes. A static block builds each value once when the class
 * loads. The PROTOCOL_n fields then point at the same objects as type1 through type9, so each pair
 * is one instance.
 */
package app.payment;

import app.connect.Version;

public final class ConnectConstants {

    public static final version.Version versionRange;
    public static final version.Version versionRangeAlt;

    public static final Version type1;
    public static final Version type2;
    public static final Version type3;
    public static final Version type4;
    public static final Version type5;
    public static final Version type6;
    public static final Version type7;
    public static final Version type8;
    public static final Version type9;

    public static final int codeA = 2402104;
    public static final int codeB = 75572;
    public static final int codeC = -2024701067;
    public static final int codeD = 2217378;
    public static final int codeE = 1562722816;

    static {
        // The boxed 1 fills both the first and third parts, so versionRange is (1, 4, 1), while
        // versionRangeAlt is (1, 5, 4).
        Integer num = 1;
        versionRange = new version.Version(num, 4, num);
        versionRangeAlt = new version.Version(num, 5, 4);
        // Each typeN pairs its number with 1; for example, type3 is Version(3, 1).
        type1 = new Version(1, 1);
        type2 = new Version(2, 1);
        type3 = new Version(3, 1);
        type4 = new Version(4, 1);
        type5 = new Version(5, 1);
        type6 = new Version(6, 1);
        type7 = new Version(7, 1);
        type8 = new Version(8, 1);
        type9 = new Version(9, 1);
    }

    /** The POS-link protocol versions by number; PROTOCOL_9 is the latest. */
    public static final Version PROTOCOL_1 = type1;
    /**
     * These aliases must stay below the static block, because type1 through type9 only get their
     * values there.
     */
    public static final Version PROTOCOL_2 = type2;
    public static final Version PROTOCOL_3 = type3;
    public static final Version PROTOCOL_4 = type4;
    public static final Version PROTOCOL_5 = type5;
    public static final Version PROTOCOL_6 = type6;
    public static final Version PROTOCOL_7 = type7;
    public static final Version PROTOCOL_8 = type8;
    public static final Version PROTOCOL_9 = type9;
}
