package app.status;

import dh.Function0;
import eh.FunctionReference;
import tg.Unit;

/**
 * Bound reference to StatusActivity.finish, which finishes the bound activity on each invoke.
 */
public final class FinishReference extends FunctionReference implements Function0 {

    public FinishReference(StatusActivity activity){
        super(0, activity, StatusActivity.class, "finish",
                "finish()V", 0);
    }

    @Override
    public Object invoke(){
        ((StatusActivity)receiver).finish();
        return Unit.INSTANCE;
    }
}
