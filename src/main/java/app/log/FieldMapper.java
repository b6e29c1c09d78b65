/*
 * Turns a log request and its caller details into a map of named fields.
 */
package app.log;

import java.util.Map;

public interface FieldMapper {
    Map<String, Object> toFields(LogRequest request, CallerInfo caller);
}
