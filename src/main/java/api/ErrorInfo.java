package api;

import app.tag.Tag2;
import app.tag.TagProvider;

/**
 * Error details handed to processRequest when an action fails.
 */
public interface ErrorInfo extends TagProvider {

    int getErrorType();

    long getCode();

    String getMessage();

    @Override
    Tag2 getTag();

    int getSeverity();
}
