package app.method.fragment;

import i.Unit;
import i.q.b.Function0;
import i.q.c.Lambda;

import plus.goroskop.fragment.method.MethodFragment;

public final class MethodFragmentAction extends Lambda implements Function0<Unit> {
    public MethodFragmentAction(MethodFragment fragment) {
        super(0);
        this.methodFragment = fragment;
    }

    @Override
    public Unit invoke() {
        MethodFragment.startGoogleSignIn(this.methodFragment);
        return Unit.a;
    }

    public final MethodFragment methodFragment;
}
