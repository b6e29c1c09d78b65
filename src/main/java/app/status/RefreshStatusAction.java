/*
 * Click callback that looks up the activity's navigator on each call, asks it to refresh the
 * status for that activity and returns Unit.
 */
package app.status;


public final class RefreshStatusAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final StatusActivity activity;

    public RefreshStatusAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.getNavigator().refreshStatus(activity);

        return kotlin.Unit.INSTANCE;
    }


}
