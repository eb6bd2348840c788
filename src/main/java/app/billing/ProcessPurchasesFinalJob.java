/*
 * Sets up a database handle from the repository's context with g.b.s.T and g.b.s.M, then passes
 * it, together with the purchase held in purchaseGift, to repository.processVipPurchase with the
 * fixed values 25 and true. It then sets the SUBS_NEW_PREMIUM_YEAR_SET_GIFT analytics flag and
 * closes the handle. Both a and invoke build a fresh instance around the same repository and
 * holder. invoke runs that instance's e straight away with k_2.a, and e does all the work and
 * returns k_2.a when it finishes.
 */
package app.billing;

import android.content.Context;

import c.a.z;

import f.b.a.a.j_2;
import f.e.f.m1;

import i.k_2;
import i.n.d_2;
import i.n.j.a.e_2;
import i.n.j.a.h_2;
import i.q.b.p;
import i.q.c.w;

import app.analytics.Analytics;

@e_2(c = "plus.talnerio.components.gp.BillingRepository$processPurchases$3", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesFinalJob extends h_2 implements p<z, d_2<? super k_2>, Object> {
    // Read through its a field only when e runs, so whatever purchase the holder contains at that
    // moment is the one processed.
    public final w<j_2> purchaseGift;
    // Supplies the context for the handle setup and receives the processVipPurchase call.
    public final BillingRepository repository;

    public ProcessPurchasesFinalJob(BillingRepository billingRepository, w<j_2> objectRef, d_2<? super ProcessPurchasesFinalJob> continuation) {
        super(2, (d_2) continuation);
        this.repository = billingRepository;
        this.purchaseGift = objectRef;
    }

    @Override
    public final d_2<k_2> a(Object obj, d_2<?> continuation) {
        // The first argument is ignored; the copy keeps this repository and holder and is tied
        // only to the new continuation.
        return (d_2<k_2>) (d_2) new ProcessPurchasesFinalJob(this.repository, this.purchaseGift, (d_2) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        z coroutineScope = (z) obj;
        d_2 continuation = (d_2) obj2;
        // The scope argument is cast but not used further, and the new instance's body runs
        // immediately.
        return new ProcessPurchasesFinalJob(this.repository, this.purchaseGift, continuation).e(k_2.a);
    }

    @Override
    public final Object e(Object obj) {
        m1.P0(obj);
        g.b.s realm = null;
        // An exception during setup is caught and only its message is reported with a prefix, so
        // execution carries on to the processing step.
        try {
            try {
                i.q.c.j_2.e("BillingRepository REALM - INIT", "msg");
                Context context = this.repository.context;
                i.q.c.j_2.c(context);
                g.b.s.T(context);
                i.q.c.j_2.e("BillingRepository REALM - SET INSTANCE", "msg");
                realm = g.b.s.M();
                i.q.c.j_2.e("BillingRepository REALM - OPEN", "msg");
            } catch (Exception e) {
                i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository REALM - ERROR1: ", e.getMessage()), "msg");
            }
        } catch (Throwable th) {
            throw th;
        }
        g.b.s realm2 = realm;
        i.q.c.j_2.c(realm2);
        Object element = this.purchaseGift.a;
        i.q.c.j_2.c(element);
        // The analytics flag below is set only if this call returns without throwing.
        this.repository.processVipPurchase(realm2, 25, (j_2) element, true);
        Analytics.setFlag("SUBS_NEW_PREMIUM_YEAR_SET_GIFT", true);
        // A failure to close is caught and reported, so e still returns k_2.a.
        try {
            realm2.close();
            i.q.c.j_2.e("BillingRepository REALM - \u0421o\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c \u0437\u0430\u043a\u0440\u044b\u0442\u043e \u0443\u0441\u043f\u0435\u0448\u043d\u043e", "msg");
        } catch (Exception e2) {
            i.q.c.j_2.e("BillingRepository REALM - \u041d\u0435 \u043f\u043e\u043b\u0443\u0447\u0438\u043b\u043e\u0441\u044c \u0437\u0430\u043a\u0440\u044b\u0442\u044c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c", "msg");
            i.q.c.j_2.e(i.q.c.j_2.k("BillingRepository REALM - ERROR2", e2.getMessage()), "msg");
        }
        return k_2.a;
    }
}
