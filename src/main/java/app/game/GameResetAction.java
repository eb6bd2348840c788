/*
 * Zero-argument Kotlin callback that clears the fragment's spinning flag, sets its animation flag,
 * refreshes the spin button for the user held in a shared reference, and then asks the fragment to
 * enable spinning if ready.
 */
package app.game;

import app.settings.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import plus.talnerio.fragment.game.GameFragment;

public final class GameResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final GameFragment fragment;
    /**
     * Read only when invoke runs, so whatever user was stored in the reference by then is used.
     */
    public final Ref.ObjectRef<User> userRef;

    public GameResetAction(GameFragment gameFragment, Ref.ObjectRef<User> objectRef) {
        // Arity 0 matches the no-argument Function0 contract.
        super(0);
        this.fragment = gameFragment;
        this.userRef = objectRef;
    }

    @Override
    public Unit invoke() {
        GameFragment gameFragment = this.fragment;
        gameFragment.isSpinning = false;
        gameFragment.animationRunning = true;
        gameFragment.updateSpinButton(this.userRef.element);
        this.fragment.setSpinEnabledIfReady(true);
        return Unit.INSTANCE;
    }
}
