/*
 * Wraps a no-argument Kotlin callback as a Function0 whose invoke runs the stored action, ignores
 * its result and returns Unit.
 */
package app.ui.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissActionWrapper extends Lambda<Unit> implements Function0<Unit> {

    public DismissActionWrapper(Function0<Unit> action) {
        super(0);
        this.action = action;
    }

    @Override
    public Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }

    public final Function0<Unit> action;
}
