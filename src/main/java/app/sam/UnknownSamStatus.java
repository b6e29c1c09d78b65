/*
 * Error status for a detailed code with no known mapping, created and cached by
 * SamStatus.Companion.of. The code is 1000 and the error flag is true in every instance, and the
 * name is built from a fixed prefix and the detailed code.
 */
package app.sam;

import androidx.appcompat.widget.c0_2;
import app.layout.CoreUtils;

public final class UnknownSamStatus implements SamStatus {

    public final int detailedCode;

    public final String name;

    public final int code;

    public final boolean error;

    public UnknownSamStatus(int detailedCode) {
        super();
        this.detailedCode = detailedCode;
        this.name = c0_2.a("SC_ERR_UNKNOWN_", detailedCode);
        this.code = 1000;
        this.error = true;
    }

    /**
     * Every instance hashes to the fixed code 1000, so instances that are equal under equals
     * always share a hash, as the contract requires.
     */
    @Override
    public final int hashCode() {
        return code;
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
    public final int getCode() {
        return code;
    }

    @Override
    public final int getDetailedCode() {
        return detailedCode;
    }


    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else if (!(other instanceof UnknownSamStatus)) {
            result = false;
        } else {
            UnknownSamStatus status = (UnknownSamStatus) other;
            result = detailedCode == status.detailedCode;
        }
        return result;
    }

    @Override
    public final String toString() {
        return CoreUtils.formatErrorCode(this);
    }
}
