/*
 * Callback with no arguments that recreates the activity held by the billing repository and
 * returns Unit.
 */
package app.billing;

import android.app.Activity;

import app.core.billing.repository.BillingRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecreateActivityAction extends Lambda<Unit> implements Function0<Unit> {
    public final BillingRepository billingRepository;

    public RecreateActivityAction(BillingRepository billingRepository) {
        super(0);
        this.billingRepository = billingRepository;
    }

    @Override
    public Unit invoke() {
        // The field is read once into a local, so the null check and recreate act on the same
        // reference; with no activity the call does nothing.
        Activity activity = this.billingRepository.activity;
        if (activity != null) {
            Intrinsics.checkNotNull(activity);
            activity.recreate();
        }
        return Unit.INSTANCE;
    }
}
