package app.status;

import dh.Function0;
import eh.Lambda;
import tg.Unit;

public final class NfcAction extends Lambda implements Function0 {

    public final StatusActivity activity;

    public NfcAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        // Throws unless the navigator was injected before this runs.
        activity.getNavigator().openNfc(activity);

        return Unit.INSTANCE;
    }
}
