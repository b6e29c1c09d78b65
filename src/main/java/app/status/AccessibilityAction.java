package app.status;

import dh.Function0;
import eh.Lambda;
import tg.Unit;

public final class AccessibilityAction extends Lambda implements Function0 {

    public final StatusActivity activity;

    public AccessibilityAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // getNavigator throws when the navigator is still unset.
        activity.getNavigator().openAccessibility(activity);

        return Unit.INSTANCE;
    }

}
