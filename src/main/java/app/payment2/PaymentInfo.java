package app.payment2;

import app.payment3.Revision;

/**
 * Exposes a display name and a Revision used as the time source.
 */
public interface PaymentInfo {

    String getDisplayName();
    Revision getTimeSource();
}
