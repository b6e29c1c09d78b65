/*
 * Click callback that looks up the activity's navigator on each call, runs its checkAgain for that
 * activity and returns Unit.
 */
package app.status;


public final class CheckAgainAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final StatusActivity activity;

    public CheckAgainAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){
        activity.getNavigator().checkAgain(activity);
        return kotlin.Unit.INSTANCE;
    }
}
