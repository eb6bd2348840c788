/*
 * Adapts a plain Function0 into a Kotlin Lambda of arity zero whose invoke runs the wrapped action
 * and then returns Unit.
 */
package app.ui.modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionWrapperAlt extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> action;

    public ActionWrapperAlt(Function0<Unit> action) {
        super(0);
        this.action = action;
    }

    @Override
    public Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
