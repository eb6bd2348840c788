package app.game;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

public final class NoOpEndAction extends Lambda implements Function0<Unit> {
    public static final NoOpEndAction instance = new NoOpEndAction();

    public NoOpEndAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
