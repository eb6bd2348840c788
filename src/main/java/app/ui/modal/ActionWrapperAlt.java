package app.ui.modal;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

public final class ActionWrapperAlt extends Lambda implements Function0<Unit> {
    public final Function0<Unit> action;

    public ActionWrapperAlt(Function0<Unit> action) {
        super(0);
        this.action = action;
    }

    @Override
    public Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
