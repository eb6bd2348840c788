/*
 * Captures eleven values at construction and forwards them, plus the clicked view, to the static
 * RatingDialog2.onSendClicked whenever the view is clicked. The analytics instance, the position
 * and both event strings are therefore fixed when the listener is built.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.b.k.g_2;

import f.c.m0.i_2;

import i.q.b.a;
import i.q.c.u;

public final class ModalButtonClickListener implements View.OnClickListener {
    public final RatingDialog2 actions;
    public final Context context;
    public final FirebaseAnalytics analytics;
    public final u ref;
    public final int position;
    public final i_2 adHelper;
    public final g_2 dialog;
    public final View anchorView;
    public final String eventName;
    public final String eventCategory;
    public final a listener;

    public ModalButtonClickListener(RatingDialog2 actions, Context context, FirebaseAnalytics analytics, u ref, int position, i_2 adHelper, g_2 dialog, View anchorView, String eventName, String eventCategory, a listener) {
        this.actions = actions;
        this.context = context;
        this.analytics = analytics;
        this.ref = ref;
        this.position = position;
        this.adHelper = adHelper;
        this.dialog = dialog;
        this.anchorView = anchorView;
        this.eventName = eventName;
        this.eventCategory = eventCategory;
        this.listener = listener;
    }

    @Override
    public final void onClick(View it) {
        // Every captured field is passed in constructor order, followed by the clicked view; the
        // final fields mean one instance always sends the same eventName and eventCategory.
        RatingDialog2.onSendClicked(this.actions, this.context, this.analytics, this.ref, this.position, this.adHelper, this.dialog, this.anchorView, this.eventName, this.eventCategory, this.listener, it);
    }
}
