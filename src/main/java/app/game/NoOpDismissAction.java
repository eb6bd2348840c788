/*
 * Zero-argument Kotlin function that does nothing and returns Unit; the static instance lets
 * callers share one object instead of allocating a new one.
 */
package app.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpDismissAction instance = new NoOpDismissAction();

    public NoOpDismissAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
