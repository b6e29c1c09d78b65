/*
 * Click callback that looks up the activity's navigator on each call, asks it to open connectivity
 * for that activity and returns Unit.
 */
package app.status;


public final class ConnectivityAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final StatusActivity activity;

    public ConnectivityAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke(){

        activity.getNavigator().openConnectivity(activity);

        return kotlin.Unit.INSTANCE;
    }

}
