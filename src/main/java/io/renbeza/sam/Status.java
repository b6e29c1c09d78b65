/*
 * Looked up by ordinal from native ints, so order matters; start itself produces INIT_ERROR and
 * INVALID_STARTUP.
 */
package io.renbeza.sam;

import androidx.annotation.Keep;

@Keep
public enum Status {
	NONE,
	NOT_ALLOWED,
	NO_RESPONSE_FROM_SERVER,
	INVALID_STATUS_CODE,
	INVALID_RESPONSE,
	CORRUPTED_RESPONSE_TEXT,
	KEY_GENERATION_FAILED,
	INVALID_SSG_CONFIGURATION,
	INVALID_SESSION,
	TIMEOUT,
	SAFE_MODE,
	UNKNOWN_ERROR,
	INIT_ERROR,
	INVALID_STARTUP
}
