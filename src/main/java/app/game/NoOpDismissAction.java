package app.game;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

public final class NoOpDismissAction extends Lambda implements Function0<Unit> {
    public static final NoOpDismissAction instance = new NoOpDismissAction();

    public NoOpDismissAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
