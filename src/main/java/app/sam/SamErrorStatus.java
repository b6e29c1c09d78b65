/*
 * Wraps a library Status as an error SamStatus. All five fields are fixed in the constructor. The
 * detailed code is the enum ordinal, the name adds the prefix SC_ERR_, and the code sorts statuses
 * into 500, 510 or the catch-all 1000.
 */
package app.sam;

import app.layout.CoreUtils;

public final class SamErrorStatus implements SamStatus {
    public final int code;
    public final String name;
    public final int detailedCode;
    public final boolean error;
    public final boolean safeMode;

    public SamErrorStatus(io.renbeza.sam.Status status) {
        super();
        int value;
        // Example: TIMEOUT gives code 500 and INVALID_RESPONSE gives 510. SAFE_MODE falls to the
        // default 1000 and also sets safeMode true.
        switch (status) {
            case TIMEOUT:
            case NO_RESPONSE_FROM_SERVER:
                value = 500;
                break;
            case INVALID_STATUS_CODE:
            case INVALID_RESPONSE:
                value = 510;
                break;
            default:
                value = 1000;
        }
        code = value;
        name = "SC_ERR_" + status.name();
        detailedCode = status.ordinal();
        error = true;
        safeMode = status == io.renbeza.sam.Status.SAFE_MODE;
    }

    @Override
    public final int getCode() {
        return code;
    }

    @Override
    public final int getDetailedCode() {
        return detailedCode;
    }

    @Override
    public final boolean getError() {
        return error;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean getSafeMode() {
        return safeMode;
    }

    @Override
    public final String toString() {
        return CoreUtils.formatErrorCode(this);
    }
}
