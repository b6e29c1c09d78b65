package io.renbeza.ui.languages;

import dh.Function0;

import eh.FunctionReferenceImpl;

import tg.Unit;

public final class FinishActivityAction extends FunctionReferenceImpl implements Function0 {

    public FinishActivityAction(LanguagesActivity activity) {
        super(0, activity, LanguagesActivity.class, "finish", "finish()V", 0);
    }

    /**
     * Closes the bound activity. The screen uses it as its back action.
     */
    @Override
    public final Object b() {
        LanguagesActivity activity = (LanguagesActivity) b;
        activity.finish();
        return Unit.a;
    }
}
