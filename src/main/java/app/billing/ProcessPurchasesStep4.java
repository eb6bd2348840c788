/*
 * Opens a Realm database, hands a purchase to the billing repository's VIP processing, sets a
 * preference flag and closes the database, all as the body of a coroutine. invoke builds a fresh
 * instance through create and runs invokeSuspend with Unit. The repository and the purchase
 * reference are shared with whoever built the lambda, so the reference must hold a purchase before
 * the coroutine runs.
 */
package app.billing;

import android.content.Context;

import app.resources.Prefs;
import f.b.a.a.Purchase;
import f.e.f.CoroutineUtils;
import app.realm.Realm;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "plus.talnerio.components.gp.BillingRepository$processPurchases$4", f = "BillingRepository.kt", l = {}, m = "invokeSuspend")
public final class ProcessPurchasesStep4 extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BillingRepository billingRepository;
    public final Ref.ObjectRef<Purchase> purchaseRef;

    // Arity 2 passed to SuspendLambda matches the two parameters of Function2 (scope and
    // continuation).
    public ProcessPurchasesStep4(BillingRepository billingRepository, Ref.ObjectRef<Purchase> purchaseRef, Continuation<? super ProcessPurchasesStep4> continuation) {
        super(2, (Continuation) continuation);
        this.billingRepository = billingRepository;
        this.purchaseRef = purchaseRef;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ProcessPurchasesStep4) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each call gets a new instance carrying the same captured repository and purchase
        // reference, so every run has its own continuation state.
        return (Continuation<Unit>) (Continuation) new ProcessPurchasesStep4(this.billingRepository, this.purchaseRef, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume result carries a failure, before any database work starts.
        CoroutineUtils.throwOnFailure(result);
        Realm realm = null;
        try {
            // These checks on string literals can never fail, so they only mark the steps and have
            // no effect.
            Intrinsics.checkNotNullParameter("BillingRepository REALM - INIT", "msg");
            Context context = this.billingRepository.context;
            Intrinsics.checkNotNull(context);
            Realm.init(context);
            Intrinsics.checkNotNullParameter("BillingRepository REALM - SET INSTANCE", "msg");
            realm = Realm.getDefaultInstance();
            Intrinsics.checkNotNullParameter("BillingRepository REALM - OPEN", "msg");
        } catch (Exception e) {
            // A failure in init or getDefaultInstance is swallowed here, leaving realm null.
            Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("BillingRepository REALM - ERROR1: ", e.getMessage()), "msg");
        }
        BillingRepository billingRepository = this.billingRepository;
        // If opening failed above, this throws NullPointerException and the purchase is never
        // processed.
        Intrinsics.checkNotNull(realm);
        Purchase purchase = this.purchaseRef.element;
        // An unset purchase reference throws here, before processVipPurchase or the preference
        // write.
        Intrinsics.checkNotNull(purchase);
        billingRepository.processVipPurchase(realm, 25, purchase, true);
        // Reached only if processVipPurchase returned normally, so the flag is written after the
        // purchase is handled.
        Prefs.putBoolean("SUBS_NEW_PREMIUM_YEAR_SET_GIFT", true);
        try {
            // A failure on close is caught, so invokeSuspend still returns Unit.
            realm.close();
            Intrinsics.checkNotNullParameter("BillingRepository REALM - \u0421o\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c \u0437\u0430\u043a\u0440\u044b\u0442\u043e \u0443\u0441\u043f\u0435\u0448\u043d\u043e", "msg");
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter("BillingRepository REALM - \u041d\u0435 \u043f\u043e\u043b\u0443\u0447\u0438\u043b\u043e\u0441\u044c \u0437\u0430\u043a\u0440\u044b\u0442\u044c \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435 \u0441 \u0440\u0435\u0430\u043b\u043c\u043e\u043c", "msg");
            Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("BillingRepository REALM - ERROR2", e.getMessage()), "msg");
        }
        return Unit.INSTANCE;
    }
}
