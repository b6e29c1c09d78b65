/*
 * Success status singleton with code 0, detailed code 0, no error and the name SC_OK.
 * SamStatus.Companion registers INSTANCE under key 0, and SamStopTask returns it when the session
 * is not running.
 */
package app.sam;

import app.layout.CoreUtils;

public final class OkStatus implements SamStatus {

    public static final OkStatus INSTANCE = new OkStatus();

    @Override
    public final int getCode() {
        return 0;
    }

    @Override
    public final int getDetailedCode() {
        return 0;
    }

    @Override
    public final boolean getError() {
        return false;
    }

    @Override
    public final String getName() {
        return "SC_OK";
    }

    @Override
    public final String toString() {
        return CoreUtils.formatErrorCode(this);
    }
}
