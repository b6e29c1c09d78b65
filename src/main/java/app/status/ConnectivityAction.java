package app.status;

import dh.Function0;
import eh.Lambda;
import tg.Unit;

public final class ConnectivityAction extends Lambda implements Function0 {

    public final StatusActivity activity;

    public ConnectivityAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){

        // Throws if the navigator has not been injected yet.
        activity.getNavigator().openConnectivity(activity);

        return Unit.INSTANCE;
    }

}
