/*
 * Enumerates local client failures as SamStatus values. Each constant carries its own negative
 * detailed code, while the shared code is 1000 and every constant reports an error.
 * SamStatus.Companion keys its map by detailed code, and because enum ordinals are never negative,
 * these values do not clash with the ordinals stored there.
 */
package app.sam;

import app.layout.CoreUtils;

public enum ClientStatus implements SamStatus {

    SC_LC_NO_CLIENT(-100),
    SC_LC_START_EXCEPTION(-200),
    SC_LC_STOP_EXCEPTION(-300),
    SC_LC_BUSY(-400),
    SC_LC_TOKEN_EXCEPTION(-500);
    public final int detailedCode;


    ClientStatus(int detailedCode) {
        this.detailedCode = detailedCode;
    }

    @Override
    public int getCode() {
        // Every constant shares code 1000, the same catch-all code that SamErrorStatus and
        // UnknownSamStatus use, so only detailedCode tells them apart.
        return 1000;
    }

    @Override
    public int getDetailedCode() {
        return detailedCode;
    }

    @Override
    public boolean getError() {
        return true;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public boolean getSafeMode() {
        return false;
    }

    public boolean getUnknown() {
        return false;
    }

    public Integer getNullInteger() {
        return (Integer) (Object) getNull();
    }

    public Void getNull() {
        return null;
    }

    @Override
    public String toString() {
        return CoreUtils.formatErrorCode(this);
    }
}
