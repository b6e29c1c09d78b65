package app.sam;

import app.layout.CoreUtils;

/**
 * Failures found while checking an attestation token (SC_INV_*): a token that is missing, cannot be
 * parsed or verified, has expired, or whose claims ask the app to update, clear its data or log out,
 * or report a threat. Like ClientStatus their detailed codes are negative, after SC_LC_*.
 */
public enum SamErrorCode implements SamStatus {

    SC_INV_NO_TOKEN(-600),
    SC_INV_PARSE_ERROR(-700),
    SC_INV_NO_KID(-800),
    SC_INV_NO_PUBLIC_KEY(-900),
    SC_INV_INVALID_SIGNATURE(-1000),
    SC_INV_CANNOT_VALIDATE_SIGNATURE(-1100),
    SC_INV_TOKEN_EXPIRED(-1200),
    SC_INV_MUST_UPDATE_APP(-1300),
    SC_INV_MUST_UPDATE_APP_CLEAR_DATA(-1400),
    SC_INV_CLEAR_DATA(-1500),
    SC_INV_LOGOUT(-1600),
    SC_INV_THREAT_SCORE(-1700),
    SC_INV_VENDOR_MODEL(-1800),
    SC_INV_OS_VERSION(-1900),
    SC_INV_PATCH_LEVEL(-2000),
    SC_INV_PLATFORM(-2100),
    SC_INV_ABORTIONS(-2200),
    SC_INV_DEV_TOOLS(-2300),
    SC_INV_INSTALL(-2400),
    SC_INV_CONNECTIVITY(-2500),
    SC_INV_BLOCKED(-2600);

    public final int detailedCode;

    SamErrorCode(int detailedCode) {
        this.detailedCode = detailedCode;
    }

    @Override
    public int getCode() {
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
    public String toString() {
        return CoreUtils.formatErrorCode(this);
    }
}
