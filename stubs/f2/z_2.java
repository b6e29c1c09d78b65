package f2;

/**
 * Stand-in for constraintlayout-compose's LayoutInformationReceiver (androidx.constraintlayout:
 * constraintlayout-compose is not served), under the minified name the app's screens use: a
 * constraint set that wants the measurer's layout information as text.
 */
public interface z_2 {
    /** setLayoutInformation */
    void f(String layoutInformation);
}
