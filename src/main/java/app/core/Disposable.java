/*
 * Defines how components are shut down. DisposeMode names the kinds of shutdown and answers which
 * of them dispose or clear state. The static helpers apply defaults from a flag mask before
 * calling dispose. setActive maps an on/off switch onto CLEAR or DISPOSE.
 */
package app.core;

import app.common2.Switchable;
import app.payment2.Deployment;

public interface Disposable extends Switchable {
    public static enum DisposeMode {
        DISPOSE,
        PURGE,
        ERRONEOUS,
        CLEAR,
        WIPE,
        LOGOUT;

        /**
         * Prefixes the deployment when one is given, as "<deployment>: <label>"; without one only
         * the label is returned.
         */
        public final String describe(Deployment deployment) {
            String dispose_mode_as_string = this.toString();
            if (deployment != null) {
                dispose_mode_as_string = String.valueOf(deployment) + (": " + dispose_mode_as_string);
            }

            return dispose_mode_as_string;
        }

        /**
         * True for WIPE and CLEAR only.
         */
        public final boolean clearsState() {
            DisposeMode erase_ = DisposeMode.WIPE;
            return ((this == erase_)
                    | (this == DisposeMode.CLEAR));
        }

        /**
         * True for DISPOSE and CLEAR only, so CLEAR both clears and disposes.
         */
        public final boolean disposesState() {
            DisposeMode dispose_ = DisposeMode.DISPOSE;
            return ((this == dispose_)
                | (this == DisposeMode.CLEAR));
        }

        @Override
        public String toString() {
            String dispose_modeStr = "__982E4A3BFC004ED0A4B1F091EE3DEF55__";
            // Each ordinal picks its own label; DISPOSE, ordinal 0, keeps the initial one.
            switch (this.ordinal()) {
                case 0:
                    break;
                case 1:
                    dispose_modeStr = "__94BD5CB6BEA38500D77ED885911BCC27__";
                    break;
                case 2:
                    dispose_modeStr = "__E5BC707C438213F285182CA74A477B29__";
                    break;
                case 3:
                    dispose_modeStr = "__52CD513BB8A71FEFFE70631564E25D79__";
                    break;
                case 4:
                    dispose_modeStr = "__4A6555255C1A5733F7DB69AA211C154F__";
                    break;
                case 5:
                    dispose_modeStr = "__ED2BB66A9FF9262F12CC97F1C01761B9__";
                    break;
            }
            return dispose_modeStr;
        }
    }

    public static void disposeDefault(
        Disposable disposable,
        DisposeMode disposeMode,
        Deployment deployment,
        int flag_bits) {
        // Bit 1 of flag_bits forces DISPOSE and bit 2 drops the deployment, so flag_bits 3 calls
        // dispose(DISPOSE, null) whatever was passed.
        if ((flag_bits & 1) != 0) {
            disposeMode = DisposeMode.DISPOSE;
        }
        if ((flag_bits & 2) != 0) {
            deployment = null;
        }

        disposable.dispose(disposeMode, deployment);
    }


    public void dispose(DisposeMode disposeMode, Deployment deployment);

    /** disposeDefault under the name the callers of the static form use (flag bits as there). */
    public static void dispose(
        Disposable disposable,
        DisposeMode disposeMode,
        Deployment deployment,
        int flag_bits) {
        disposeDefault(disposable, disposeMode, deployment, flag_bits);
    }

    /**
     * True gives CLEAR and false gives DISPOSE, both without a deployment because bit 2 is set;
     * disposesState is true either way.
     */
    public default void setActive(boolean active) {
        DisposeMode mode;
        if (active) {
            mode = DisposeMode.CLEAR;
        } else {
            mode = DisposeMode.DISPOSE;
        }

        Disposable.disposeDefault(
            this,
            mode,
            null,
            2
        );
    }
}
