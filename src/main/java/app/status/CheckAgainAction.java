package app.status;

import dh.Function0;
import eh.Lambda;
import tg.Unit;

public final class CheckAgainAction extends Lambda implements Function0 {

    public final StatusActivity activity;

    public CheckAgainAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        // getNavigator throws if the navigator has not been injected.
        activity.getNavigator().checkAgain(activity);
        return Unit.INSTANCE;
    }
}
