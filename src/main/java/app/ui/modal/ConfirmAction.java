package app.ui.modal;

import i.q.b.a;

import i.q.c.k_2;

public final class ConfirmAction extends k_2 implements a<i.k_2> {

    public final a<i.k_2> action;

    public ConfirmAction(a<i.k_2> function0) {
        super(0);
        this.action = function0;
    }

    @Override
    public i.k_2 invoke() {
        this.action.invoke();
        return i.k_2.a;
    }
}
