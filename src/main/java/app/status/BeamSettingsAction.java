package app.status;

import dh.Function0;
import eh.Lambda;
import tg.Unit;

public final class BeamSettingsAction extends Lambda implements Function0 {

    public final StatusActivity activity;

    public BeamSettingsAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The navigator must already be injected, or getNavigator throws.
        activity.getNavigator().openBeamSettings(activity);
        return Unit.INSTANCE;
    }
}
