/*
 * A named item that also carries an arbitrary payload object.
 */
package app.common2;

public interface NamedPayload extends Named {
        Object getPayload();
    }
