package app.ui.modal;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

public final class InvokeWrapper extends Lambda implements Function0<Unit> {
    public final Function0<Unit> action;

    @Override
    public Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public InvokeWrapper(Function0<Unit> function0) {
        super(0);
        this.action = function0;
    }
}
