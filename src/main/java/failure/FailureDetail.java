/*
 * Describes a failure's detail: a value, category, locale and message.
 */
package failure;

import java.util.Locale;

public interface FailureDetail {

    public Object getValue();

    public FailureCategory getCategory();

    public Locale getLocale();

    public String getMessage();
}
