package app.ui.modal;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

public final class UnitCallbackAdapterAlt extends Lambda implements Function0<Unit> {
    public final Function0<Unit> callback;

    public UnitCallbackAdapterAlt(Function0<Unit> function0) {
        super(0);
        this.callback = function0;
    }

    @Override
    public final Unit invoke() {
        this.callback.invoke();
        return Unit.a;
    }
}
