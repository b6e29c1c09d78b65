/*
 * Click callback that looks up the activity's navigator on each call, asks it to open
 * accessibility for that activity and returns Unit.
 */
package app.status;


public final class AccessibilityAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final StatusActivity activity;

    public AccessibilityAction(StatusActivity activity){
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.getNavigator().openAccessibility(activity);

        return kotlin.Unit.INSTANCE;
    }

}
