/*
 * Zero-argument Kotlin function whose call has no effect beyond returning Unit, shared through its
 * static instance.
 */
package app.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpEndAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpEndAction instance = new NoOpEndAction();

    public NoOpEndAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
