package app.status;

import dh.Function0;
import eh.Lambda;
import tg.Unit;

public final class NfcSettingsAction extends Lambda implements Function0 {

    public final StatusActivity activity;

    public NfcSettingsAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }


    @Override
    public Object invoke(){
        // Requires the injected navigator, since getNavigator throws while it is unset.
        activity.getNavigator().openNfcSettings(activity);

        return Unit.INSTANCE;
    }
}
