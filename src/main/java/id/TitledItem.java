/*
 * isEnabled casts the Describable to ClientInfo and returns isUpdatedOrForced(false).
 */
package id;

import app.context.ClientInfo;
import app.context.Describable;
import org.jetbrains.annotations.NotNull;

public interface TitledItem {

    static boolean isEnabled(@NotNull Describable describable) {
        return ((ClientInfo) describable).isUpdatedOrForced(false);
    }

    @NotNull
    String getTitle();

    @NotNull
    String getSubtitle();

    /**
     * Uses the label and description, not the title and subtitle: label "A" with description "B"
     * gives "A - B".
     */
    @NotNull
    default String getFullName() {
        return getLabel() + " - " + getDescription();
    }

    @NotNull
    String getDescription();

    @NotNull
    String getLabel();
}
