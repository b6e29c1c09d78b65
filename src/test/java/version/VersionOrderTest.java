package version;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A POS app is let in only when its version is at least the SDK's cli version (ConnectHandler). */
public class VersionOrderTest {

    @Test
    public void versionsOrderByMajorMinorThenNumericPatchThenBuild() {
        assertTrue(new Version(1, 9, 2).compareTo(new Version(1, 10, 0)) < 0);
        // the patch compares as a number: 10 is after 9
        assertTrue(new Version(1, 9, 10).compareTo(new Version(1, 9, 9)) > 0);
        assertTrue(new Version(1, 9, "3", 2).compareTo(new Version(1, 9, "3", 1)) > 0);
        assertTrue(new Version(2, 0, 0).compareTo(new Version(2, 0, 0)) == 0);
        // a text label compares as text, a missing one first
        assertTrue(new Version(1, 0, "rc1").compareTo(new Version(1, 0, "rc2")) < 0);
        assertTrue(new Version(1, 0, (String) null).compareTo(new Version(1, 0, "0")) < 0);
    }
}
