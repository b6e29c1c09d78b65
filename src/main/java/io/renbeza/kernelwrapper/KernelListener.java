/*
 * Extends the session listener with a finish callback and an enum of card-processing stages.
 */
package io.renbeza.kernelwrapper;

import nfc.SessionListener;

public interface KernelListener extends SessionListener {

    enum Stage {
        NATIVE_START,
        CARD_PREPROCESSING,
        CARD_PROCESSING,
        CARD_READ,
        CARD_COMPLETE,
        CARD_READ_RAW,
        CARD_TEST_SESSION
    }

    void onFinished();
}
