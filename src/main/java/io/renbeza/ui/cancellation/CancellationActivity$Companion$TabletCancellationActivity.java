/*
 * Tablet variant of CancellationActivity; it adds no behavior of its own.
 */
package io.renbeza.ui.cancellation;

public final class CancellationActivity$Companion$TabletCancellationActivity extends CancellationActivity {

}
