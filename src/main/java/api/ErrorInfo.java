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

    /**
     * Where the error comes from: the tag of the failed request, whose name the AppError takes as
     * its category.
     */
    default Tag2 getSource() {
        return getTag();
    }

    /** The kind of the error: its source tag (getSource), whose name an AppError takes as its id. */
    default Tag2 getType() {
        return getSource();
    }
}
