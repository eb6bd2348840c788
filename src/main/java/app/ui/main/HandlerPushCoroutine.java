/*
 * Coroutine body that records one statistic row for the current user in the Room database. create
 * builds a fresh copy bound to the given continuation. invoke creates such a copy and runs
 * invokeSuspend straight away. The body has no suspension points, so it finishes within that
 * single call, on whatever thread the coroutine runs on.
 */
package app.ui.main;

import app.settings.model.User;
import app.statistic.db.StatisticTalnerio;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import plus.talnerio.components.db.room.AppDatabase;

@DebugMetadata(c = "plus.talnerio.components.fragment.BaseFragment$handlerPush$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
public final class HandlerPushCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment2 baseFragment;
    public final Ref.ObjectRef<User> userRef;

    public HandlerPushCoroutine(MainFragment2 baseFragment, Ref.ObjectRef<User> userRef, Continuation<? super HandlerPushCoroutine> completion) {
        super(2, (Continuation) completion);
        this.baseFragment = baseFragment;
        this.userRef = userRef;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HandlerPushCoroutine(this.baseFragment, this.userRef, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
        return ((HandlerPushCoroutine) (Continuation) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        AppDatabase appDatabase = this.baseFragment.getDatabase();
        // Throws NullPointerException if the fragment has no database.
        Intrinsics.checkNotNull(appDatabase);
        // The time is cast to int as whole seconds, so 12,345 ms becomes 12; userRef must already
        // hold a user, or the getHash call throws.
        StatisticTalnerio statisticTalnerio = new StatisticTalnerio(0L, this.userRef.element.getHash(), 2, (int) (System.currentTimeMillis() / 1000));
        appDatabase.statisticDao().insert(statisticTalnerio);
        return Unit.INSTANCE;
    }
}
