package app.ui.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;

import e.b.k.g_2;

import f.c.m0.i_2;

import i.k_2;
import i.q.b.a;

import app.resources.ViewIds;
import app.ads.VibrationHelper;
import app.util.AppHelpers;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;

public final class QuizGenderModal extends VibrationHelper {
    public String modalTag = "QuizGenderModal";

    public final void showGenderDialog(final Context ctx, final a<k_2> listenerMan, final a<k_2> listenerWoman) {
        View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.quiz_gender_modal, null);
        FirebaseAnalytics.getInstance(ctx);
        i_2.a.b(ctx);
        g_2.a mBuilder = new g_2.a(ctx);
        mBuilder.b(mDialogView);
        mBuilder.a.h = false;
        g_2 mAlertDialog = mBuilder.c();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        ((Button)mDialogView.findViewById(ViewIds.quizGenderModalBtnMan)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                QuizGenderModal.this.vibrateIfEnabled(ctx);
                AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, QuizGenderModal.this.modalTag, mAlertDialog, listenerMan);
            }
        });
        ((Button)mDialogView.findViewById(ViewIds.quizGenderModalBtnWoman)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                QuizGenderModal.this.vibrateIfEnabled(ctx);
                AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, QuizGenderModal.this.modalTag, mAlertDialog, listenerWoman);
            }
        });
    }
}
