/*
 * Share callback that reads the status view model's events each time it is clicked and passes
 * "Device status" and their text to the navigator's shareText.
 */
package app.status;

import io.renbeza.ui.status.StatusViewModel;
import navigation.AppNavigator;

public final class ShowDeviceStatusAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final StatusActivity activity;

    public ShowDeviceStatusAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        AppNavigator navigator = activity.getNavigator();

        StatusActivity current = activity;

        // toList copies the events into a list, and that list's toString renders them in brackets,
        // so two events become "[e1, e2]".
        navigator.shareText(current, "Device status", kotlin.collections.CollectionsKt.toList(
                ((StatusViewModel) current.viewModel.getValue()).statusEvents
            ).toString()
        );

        return kotlin.Unit.INSTANCE;
    }
}
