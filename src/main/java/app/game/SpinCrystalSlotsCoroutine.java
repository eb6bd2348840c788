/*
 * Coroutine body that saves the player's coin count. It fetches the fragment's database, requires
 * it to be non-null, and calls updateCoins on the game DAO with the fragment's elapsedTime and the
 * coin count of the User in the shared reference. The user is read through the ObjectRef when the
 * body runs, so a User placed in the reference after launch is the one saved. create builds a
 * fresh copy bound to a new completion, and invoke performs the same save directly.
 */
package app.game;

import c.a.CoroutineScope;

import f.e.f.m1;

import kotlin.Unit;
import i.n.Continuation;
import i.n.j.a.DebugMetadata;
import i.n.j.a.SuspendLambda;
import i.q.b.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.settings.model.User;

import plus.talnerio.components.db.room.AppDatabase;
import plus.talnerio.fragment.game.GameFragment;

// Coroutine body of GameFragment.spinCrystalSlots.
@DebugMetadata(c = "plus.talnerio.fragment.game.GameFragment$spinCrystalSlots$1", f = "GameFragment.kt", l = {}, m = "invokeSuspend")
public final class SpinCrystalSlotsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GameFragment fragment;
    public final ObjectRef<User> user;

    public SpinCrystalSlotsCoroutine(GameFragment fragment, ObjectRef<User> user, Continuation<? super SpinCrystalSlotsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        m1.P0(result);

        AppDatabase appDatabase = fragment.getDatabase();
        // checkNotNull throws NullPointerException when getDatabase returns null, so no update is
        // attempted in that case.
        Intrinsics.checkNotNull(appDatabase);
        appDatabase.gameDao().updateCoins(fragment.elapsedTime, user.element.getCountCoin());
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        GameFragment fragment = this.fragment;
        ObjectRef<User> user = this.user;

        if (continuation != null) continuation.getContext();
        m1.P0(Unit.INSTANCE);

        AppDatabase appDatabase = fragment.getDatabase();
        Intrinsics.checkNotNull(appDatabase);
        appDatabase.gameDao().updateCoins(fragment.elapsedTime, user.element.getCountCoin());
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SpinCrystalSlotsCoroutine(fragment, user, (Continuation) completion);
    }
}
