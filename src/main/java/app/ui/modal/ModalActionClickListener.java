/*
 * Captures everything needed to send feedback from a FeedbackModal when it is built, then forwards
 * those values on each click to the static FeedbackModal.onSendClick. The listener has no logic of
 * its own. Its fields are final, so every click reuses the same values.
 */
package app.ui.modal;

import android.content.Context;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.b.k.g_2;

import f.c.m0.i_2;

import app.realm.s;

import app.net.NetManager;

public final class ModalActionClickListener implements View.OnClickListener {
    /**
     * The modal is passed as the first argument of the static call, in place of an instance
     * receiver.
     */
    public final FeedbackModal modal;
    public final Context context;
    public final String lang;
    public final FirebaseAnalytics reporter;
    public final i_2 promoter;
    public final NetManager data;
    public final g_2 dialog;
    public final s realm;
    public final String deviceId;
    public final i.q.b.a onSent;

    public ModalActionClickListener(FeedbackModal $receiver, Context $ctx, String $lang, FirebaseAnalytics $reporter, i_2 $promoter, NetManager $data, g_2 $dialog, s $realm, String $deviceId, i.q.b.a $onSent) {
        this.modal = $receiver;
        this.context = $ctx;
        this.lang = $lang;
        this.reporter = $reporter;
        this.promoter = $promoter;
        this.data = $data;
        this.dialog = $dialog;
        this.realm = $realm;
        this.deviceId = $deviceId;
        this.onSent = $onSent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // The clicked view goes last, after the captured values.
        FeedbackModal.onSendClick(this.modal, this.context, this.lang, this.reporter, this.promoter, this.data, this.dialog, this.realm, this.deviceId, this.onSent, it);
    }
}
