package app.sam;

/**
 * Failures the SDK finds in an attestation token itself (parsing, signature, expiry) and the
 * verdicts the token carries (update, clear data, logout, threat score and the provider that
 * raised it). Their negative detailed codes keep them apart from b_2 ordinals, OK's 0 and the
 * ClientStatus codes (-100 to -500) in the status cache.
 */
public enum SamErrorCode implements SamStatus {

    SC_INV_NO_TOKEN(-1001),
    SC_INV_PARSE_ERROR(-1002),
    SC_INV_NO_KID(-1003),
    SC_INV_NO_PUBLIC_KEY(-1004),
    SC_INV_INVALID_SIGNATURE(-1005),
    SC_INV_CANNOT_VALIDATE_SIGNATURE(-1006),
    SC_INV_TOKEN_EXPIRED(-1007),
    SC_INV_MUST_UPDATE_APP(-1008),
    SC_INV_MUST_UPDATE_APP_CLEAR_DATA(-1009),
    SC_INV_CLEAR_DATA(-1010),
    SC_INV_LOGOUT(-1011),
    SC_INV_THREAT_SCORE(-1012),
    SC_INV_VENDOR_MODEL(-1013),
    SC_INV_OS_VERSION(-1014),
    SC_INV_PATCH_LEVEL(-1015),
    SC_INV_PLATFORM(-1016),
    SC_INV_ABORTIONS(-1017),
    SC_INV_DEV_TOOLS(-1018),
    SC_INV_INSTALL(-1019),
    SC_INV_CONNECTIVITY(-1020),
    SC_INV_BLOCKED(-1021);

    public final int detailedCode;

    SamErrorCode(int detailedCode) {
        this.detailedCode = detailedCode;
    }

    @Override
    public int getCode() {
        // Like the client statuses, every token failure shares code 1000 and counts as an error.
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
}
