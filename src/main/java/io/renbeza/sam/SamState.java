/*
 * States arrive as ordinals through onStateChanged, so the constant order must match the native
 * values.
 */
package io.renbeza.sam;

import androidx.annotation.Keep;

@Keep
public enum SamState {
  	IDLE,
    RETRYING,
    KEY_CREATION_OR_RENEWAL,
    SESSION_CREATION,
    SESSION_RENEWAL,
    GATHERING_METRICS,
    SENDING_REQUEST,
    HANDLING_REQUEST,
}
