/*
 * Wraps a no-argument function so it can be run later as a retry.
 */
package app.ui.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryAction extends Lambda<Unit> implements Function0<Unit> {

    public final Function0<Unit> action;

    public RetryAction(Function0<Unit> function0) {
        // Arity 0, because invoke takes no arguments.
        super(0);
        this.action = function0;
    }

    @Override
    public Unit invoke() {
        this.action.invoke();
        // Returns Unit whatever the wrapped function returns.
        return Unit.INSTANCE;
    }
}
