package app.status;

import dh.Function0;
import eh.Lambda;
import tg.Unit;

public final class RefreshStatusAction extends Lambda implements Function0 {

    public final StatusActivity activity;

    public RefreshStatusAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The navigator must be injected first, otherwise getNavigator throws.
        activity.getNavigator().refreshStatus(activity);

        return Unit.INSTANCE;
    }


}
