package app.game;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

public final class NoOpStartAction extends Lambda implements Function0<Unit> {
    public static final NoOpStartAction instance = new NoOpStartAction();

    public NoOpStartAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
