package app.ui.main;

import i.q.b.a;
import i.q.c.k_2;

public final class UnitAction extends k_2 implements a<i.k_2> {
    public static final UnitAction INSTANCE = new UnitAction();

    public UnitAction() {
        super(0);
    }

    @Override
    public i.k_2 invoke() {
        return i.k_2.a;
    }
}
