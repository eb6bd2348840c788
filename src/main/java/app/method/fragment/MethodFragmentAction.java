/*
 * Wraps a MethodFragment as a no-argument Kotlin function whose invoke starts Google sign-in on
 * that fragment and returns Unit.
 */
package app.method.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import plus.talnerio.fragment.method.MethodFragment;

public final class MethodFragmentAction extends Lambda<Unit> implements Function0<Unit> {
    public MethodFragmentAction(MethodFragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.methodFragment = fragment;
    }

    @Override
    public Unit invoke() {
        this.methodFragment.startGoogleSignIn();
        return Unit.INSTANCE;
    }

    public final MethodFragment methodFragment;
}
