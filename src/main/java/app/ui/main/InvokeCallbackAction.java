package app.ui.main;

import i.q.b.a;
import i.q.c.k_2;

public final class InvokeCallbackAction extends k_2 implements a<i.k_2> {
    public final a<i.k_2> callback;

    public InvokeCallbackAction(a<i.k_2> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public i.k_2 invoke() {
        this.callback.invoke();
        return i.k_2.a;
    }
}
