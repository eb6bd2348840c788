package app.ui.modal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class InternetErrorModal extends VibrationHelper {
    public String modalTag = "InternetErrorModal";

    public final void resetViews(View mDialogView) {
        try {
            ((RelativeLayout)mDialogView.findViewById(ViewIds.notifyAlert)).setBackground(null);
            ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertBg)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertIcon)).setImageResource(0);
            ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertRepeatImg)).setImageResource(0);
        } catch (Exception ignored) {
            // clearing the drawables is best-effort
        }

    }

    public final void showFromView(final View view, final View itemView) {
        final View mDialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.internet_error_modal, null);
        g_2.a mBuilder = new g_2.a(view.getContext());
        mBuilder.b(mDialogView);
        mBuilder.a.h = false;
        g_2 mAlertDialog = mBuilder.c();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(view.getContext());
        i_2 facebookAnalytics = AppHelpers.getInstanceFromView(view, "view.context");
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_internet_error_modal");
        String eventTag = "show_internet_error_modal";
        AppHelpers.reportMetricEvent(facebookAnalytics, eventTag, 1.0, eventTag);

        ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Context context = view.getContext();
                VibrationHelper.vibrateDefault$default(InternetErrorModal.this, context, 0L, 2, null);
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
        ((RelativeLayout)mDialogView.findViewById(ViewIds.internetErrorAlertRepeat)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Context context = view.getContext();
                VibrationHelper.vibrateDefault$default(InternetErrorModal.this, context, 0L, 2, null);
                itemView.callOnClick();
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
    }

    public final void showWithItem(final Context ctx, final View itemView) {

        final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.internet_error_modal, null);
        g_2.a mBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        mBuilder.a.h = false;
        g_2 mAlertDialog = mBuilder.c();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        i_2 facebookAnalytics = i_2.a.b(ctx);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_internet_error_modal");
        String eventTag = "show_internet_error_modal";
        AppHelpers.reportMetricEvent(facebookAnalytics, eventTag, 1.0, eventTag);

        ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                VibrationHelper.vibrateDefault$default(InternetErrorModal.this, ctx, 0L, 2, null);
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
        ((RelativeLayout)mDialogView.findViewById(ViewIds.internetErrorAlertRepeat)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                VibrationHelper.vibrateDefault$default(InternetErrorModal.this, ctx, 0L, 2, null);
                itemView.callOnClick();
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
    }

    public final void showWithListener(final Context ctx, final a<k_2> listener) {
        final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.internet_error_modal, null);
        g_2.a mBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        mBuilder.a.h = false;
        g_2 mAlertDialog = mBuilder.c();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        i_2 facebookAnalytics = i_2.a.b(ctx);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_internet_error_modal");
        String eventTag = "show_internet_error_modal";
        AppHelpers.reportMetricEvent(facebookAnalytics, eventTag, 1.0, eventTag);

        ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                VibrationHelper.vibrateDefault$default(InternetErrorModal.this, ctx, 0L, 2, null);
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
        ((RelativeLayout)mDialogView.findViewById(ViewIds.internetErrorAlertRepeat)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                VibrationHelper.vibrateDefault$default(InternetErrorModal.this, ctx, 0L, 2, null);
                InternetErrorModal.this.resetViews(mDialogView);
                AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, InternetErrorModal.this.modalTag, mAlertDialog, listener);
            }
        });
    }

    public final void showWithTitle(final Context ctx, final a<k_2> listener) {
        final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.internet_error_modal, null);
        g_2.a mBuilder = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        mBuilder.a.h = false;
        g_2 mAlertDialog = mBuilder.c();
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ApplicationClass.getInstance().routeCache.put(this.modalTag, mAlertDialog);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
        i_2 facebookAnalytics = i_2.a.b(ctx);
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_internet_error_modal");
        String eventTag = "show_internet_error_modal";
        AppHelpers.reportMetricEvent(facebookAnalytics, eventTag, 1.0, eventTag);
        ((TextView)mDialogView.findViewById(ViewIds.internetErrorAlertTitle)).setText(ctx.getString(R.string.internetErrorDataCache));
        ((ImageView)mDialogView.findViewById(ViewIds.internetErrorAlertClose)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                VibrationHelper.vibrateDefault$default(InternetErrorModal.this, ctx, 0L, 2, null);
                InternetErrorModal.this.resetViews(mDialogView);
                ApplicationClass.getInstance().routeCache.remove(InternetErrorModal.this.modalTag);
                mAlertDialog.dismiss();
            }
        });
        ((RelativeLayout)mDialogView.findViewById(ViewIds.internetErrorAlertRepeat)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                VibrationHelper.vibrateDefault$default(InternetErrorModal.this, ctx, 0L, 2, null);
                InternetErrorModal.this.resetViews(mDialogView);
                AppHelpers.removeDismissAndInvoke(ApplicationClass.getInstance().routeCache, InternetErrorModal.this.modalTag, mAlertDialog, listener);
            }
        });
    }
}
