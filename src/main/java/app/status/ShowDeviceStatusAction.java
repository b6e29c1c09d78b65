package app.status;

import dh.Function0;
import eh.Lambda;
import io.renbeza.ui.status.StatusViewModel;
import tg.Unit;
import xe.AppNavigator;

public final class ShowDeviceStatusAction extends Lambda implements Function0 {

    public final StatusActivity activity;

    public ShowDeviceStatusAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        AppNavigator navigator = activity.getNavigator();

        StatusActivity current = activity;

        // Shares text built from the view model's status events. Reading viewModel creates the
        // model on first access.
        navigator.shareText(current, "Device status", ug.w_2.L0(
                ((StatusViewModel) current.viewModel.getValue()).statusEvents
            ).toString()
        );

        return Unit.INSTANCE;
    }
}
