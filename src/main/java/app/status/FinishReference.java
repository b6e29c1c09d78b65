/*
 * Bound reference to the activity's finish method; invoke calls finish on the stored activity and
 * returns Unit.
 */
package app.status;


public final class FinishReference extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {

    public FinishReference(StatusActivity activity){
        super(0, activity, StatusActivity.class, "finish",
                "finish()V", 0);
    }

    @Override
    public Object invoke(){
        ((StatusActivity)receiver).finish();
        return kotlin.Unit.INSTANCE;
    }
}
