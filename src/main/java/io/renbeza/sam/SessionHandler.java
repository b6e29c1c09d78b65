/*
 * Empty marker type; Client casts the instance it holds to SamSession.
 */
package io.renbeza.sam;

import androidx.annotation.Keep;

@Keep
public interface SessionHandler {

}
