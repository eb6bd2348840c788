package app.ui.main;

import app.settings.model.User;
import app.statistic.db.StatisticTalnerio;

import c.a.z;

import f.e.f.m1;

import i.k_2;
import i.n.d_2;
import i.n.j.a.e_2;
import i.n.j.a.h_2;
import i.q.b.p;
import i.q.c.j_2;
import i.q.c.w;

import plus.talnerio.components.db.room.AppDatabase;

@e_2(c = "plus.talnerio.components.fragment.BaseFragment$handlerPush$1", f = "BaseFragment.kt", l = {}, m = "invokeSuspend")
public final class HandlerPushCoroutine extends h_2 implements p<z, d_2<? super k_2>, Object> {
    public final BaseFragment baseFragment;
    public final w<User> userRef;

    public HandlerPushCoroutine(BaseFragment baseFragment, w<User> userRef, d_2<? super HandlerPushCoroutine> completion) {
        super(2, (d_2) completion);
        this.baseFragment = baseFragment;
        this.userRef = userRef;
    }

    @Override
    public final d_2<k_2> a(Object obj, d_2<?> completion) {
        return (d_2<k_2>) (d_2) new HandlerPushCoroutine(this.baseFragment, this.userRef, (d_2) completion);
    }

    @Override
    public Object invoke(z coroutineScope, d_2<? super k_2> completion) {
        return ((HandlerPushCoroutine) a(coroutineScope, completion)).e(k_2.a);
    }

    @Override
    public final Object e(Object obj) {
        m1.P0(obj);
        AppDatabase appDatabase = this.baseFragment.database;
        j_2.c(appDatabase);
        StatisticTalnerio statisticTalnerio = new StatisticTalnerio(0L, this.userRef.a.getHash(), 2, (int) (System.currentTimeMillis() / 1000));
        appDatabase.tokenDao().insert(statisticTalnerio);
        return k_2.a;
    }
}
