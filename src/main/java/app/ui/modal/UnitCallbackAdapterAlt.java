/*
 * Wraps a no-argument callback so that invoking the adapter runs the callback once and returns
 * Unit.
 */
package app.ui.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitCallbackAdapterAlt extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> callback;

    public UnitCallbackAdapterAlt(Function0<Unit> function0) {
        // An arity of 0 matches Function0.
        super(0);
        this.callback = function0;
    }

    @Override
    public final Unit invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
