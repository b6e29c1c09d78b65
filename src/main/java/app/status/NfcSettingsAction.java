/*
 * Click callback that looks up the activity's navigator on each call, runs its openDateSettings
 * for that activity and returns Unit.
 */
package app.status;


public final class NfcSettingsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final StatusActivity activity;

    public NfcSettingsAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }


    @Override
    public Object invoke(){
        activity.getNavigator().openDateSettings(activity);

        return kotlin.Unit.INSTANCE;
    }
}
