/*
 * Shows the delivery-coin dialog and handles its buttons. show inflates the layout, opens a
 * non-cancelable dialog, records it in ApplicationClass's routeCache under tag, logs an open event
 * and fills in the coin count. The play and close buttons call the static handlers, which all run
 * vibrateIfEnabled, log an event, resetViews, remove the cache entry and dismiss, in that order,
 * before anything else. The counter animation runs through startCoinCountdown and
 * DeliveryCoinTimer, which share the timer field so that resetViews can stop a running count.
 */
package app.ui.modal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.navigation.Navigation;

import androidx.appcompat.app.AlertDialog;
import androidx.room.RoomDatabase;

import io.realm.Realm;

import app.ads.VibrationHelper;
import app.resources.ViewIds;
import app.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import plus.talnerio.ApplicationClass;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

public final class DeliveryCoinModal extends VibrationHelper {
    public Realm scope;
    /**
     * Key for this dialog in routeCache; show puts it and every button handler removes it.
     */
    public String tag = "DeliveryCoinModal";
    public Activity activity;
    /**
     * The running DeliveryCoinTimer or null; startCoinCountdown sets it, and both resetViews and
     * the timer's own onFinish cancel and clear it.
     */
    public CountDownTimer timer;

    /**
     * Play path for callers that already hold the current fragment: after the shared teardown it
     * starts LoadTransitionModal with a callback that navigates the nav host to gameFragment.
     * Unlike playGame it invokes no listener.
     */
    public static final void playGameWithFragment(DeliveryCoinModal modal, Context ctx, Ref.ObjectRef firebaseAnalytics, View mDialogView, AlertDialog mAlertDialog, Activity activity, Fragment currentFragment, View clicked) {
        modal.vibrateIfEnabled(ctx);

        // Logged as a play action, the same event that playGame logs.
        final Bundle b = AppHelpers.bundleTwoStrings("modal_action", "delivery_coin_play_game", "content_type", "delivery_coin_play_game");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", b);

        // Views are cleared and the cache entry removed before dismiss, so routeCache no longer
        // refers to a dialog that has been closed.
        modal.resetViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();

        new LoadTransitionModal().showLoadTransition(ctx, activity, currentFragment, () -> {
            NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
            navController.navigate(R.id.gameFragment, null);
            return Unit.INSTANCE;
        });
    }

    /**
     * Close path with the same steps and event as closeModal: it logs modal_close for
     * delivery_coin, releases images, drops the routeCache entry and dismisses, with no
     * navigation.
     */
    public static final void dismissModal(DeliveryCoinModal modal, Context ctx, Ref.ObjectRef firebaseAnalytics, View mDialogView, AlertDialog mAlertDialog, View clicked) {
        modal.vibrateIfEnabled(ctx);

        final Bundle b = AppHelpers.bundleTwoStrings("modal_close", "delivery_coin", "content_type", "delivery_coin");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", b);

        modal.resetViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * Play button handler. The dialog is torn down and dismissed first, then listener runs. Only
     * after that is the current fragment read from mainActivity and passed to the load transition,
     * whose callback navigates to gameFragment.
     */
    public static final void playGame(DeliveryCoinModal modal, Context ctx, Ref.ObjectRef firebaseAnalytics, View mDialogView, AlertDialog mAlertDialog, Function0 listener, Activity activity, MainActivity mainActivity, View clicked) {
        modal.vibrateIfEnabled(ctx);

        final Bundle b = AppHelpers.bundleTwoStrings("modal_action", "delivery_coin_play_game", "content_type", "delivery_coin_play_game");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", b);

        modal.resetViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();

        // Runs before the fragment lookup and the transition, so whatever it changes is already
        // done when they execute.
        listener.invoke();

        final LoadTransitionModal transitionModal = new LoadTransitionModal();
        final Fragment currentFragment = mainActivity.getCurrentFragment();
        transitionModal.showLoadTransition(ctx, activity, currentFragment, () -> {
            NavController navController = Navigation.findNavController(activity, R.id.nav_host_fragment);
            navController.navigate(R.id.gameFragment, null);
            return Unit.INSTANCE;
        });
    }

    /**
     * Close button handler, wired in show; it logs the close and tears the dialog down without
     * navigating.
     */
    public static final void closeModal(DeliveryCoinModal modal, Context ctx, Ref.ObjectRef firebaseAnalytics, View mDialogView, AlertDialog mAlertDialog, View clicked) {
        modal.vibrateIfEnabled(ctx);

        final Bundle b = AppHelpers.bundleTwoStrings("modal_close", "delivery_coin", "content_type", "delivery_coin");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", b);

        modal.resetViews(mDialogView);
        ApplicationClass.getInstance().routeCache.remove(modal.tag);
        mAlertDialog.dismiss();
    }

    /**
     * finalCount is the number written into the dialog, and listener is handed unchanged to
     * playGame for the play button.
     */
    public final void show(final Context ctx, final Activity activity, final MainActivity mainActivity, int finalCount, final Function0<Unit> listener) {
        this.activity = activity;

        // Builds the shared Room database on first use, with file talnerio-db, main-thread queries
        // allowed and six migrations added in order. The result is stored in AppDatabase.instance
        // for later callers.
        if (AppDatabase.instance == null) {
            synchronized (AppDatabase.class) {
                RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, "talnerio-db");
                builder.allowMainThreadQueries();
                builder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION,
                        AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION);
                AppDatabase.instance = (AppDatabase) builder.build();
            }
        }

        String identificator = Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Boxed in a Ref so that both click lambdas below share the same analytics instance.
        final Ref.ObjectRef firebaseAnalytics = new Ref.ObjectRef();
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(ctx);
        firebaseAnalytics.element = instance;

        Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        final View mDialogView = LayoutInflater.from(ctx).inflate(R.layout.delivery_coin_modal, null);
        AlertDialog.Builder createAlertDialog = AppHelpers.createAlertDialogBuilder(ctx, mDialogView);
        // Non-cancelable, so the back key does not close it; only the play and close buttons do,
        // and both clear the routeCache entry.
        createAlertDialog.setCancelable(false);
        final AlertDialog mAlertDialog = createAlertDialog.show();

        // getWindow can return null, hence the check; the transparent window leaves only the
        // layout's own background visible.
        final Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Stays in routeCache until one of the button handlers removes it.
        ApplicationClass.getInstance().routeCache.put(tag, mAlertDialog);

        // Opening event, with keys modal and content_type both set to delivery_coin.
        final Bundle bundle = new Bundle();
        bundle.putString("modal", "delivery_coin");
        bundle.putString("content_type", "delivery_coin");
        ((FirebaseAnalytics) firebaseAnalytics.element).logEvent("select_content", bundle);

        final TextView coins = mDialogView.findViewById(ViewIds.deliveryCoinModalCount);
        // The final count is shown directly; no countdown is started here.
        coins.setText(String.valueOf(finalCount));

        final FrameLayout playBtn = mDialogView.findViewById(ViewIds.deliveryCoinModalPlay);
        // The lambdas capture this, so the handlers reset this instance's timer and views.
        playBtn.setOnClickListener(v -> playGame(this, ctx, firebaseAnalytics, mDialogView, mAlertDialog, listener, activity, mainActivity, v));

        final ImageView closeBtn = mDialogView.findViewById(ViewIds.deliveryCoinModalClose);
        closeBtn.setOnClickListener(v -> closeModal(this, ctx, firebaseAnalytics, mDialogView, mAlertDialog, v));
    }

    // Stops the coin animation and releases the dialog's images.
    public final void resetViews(View mDialogView) {
        // Any exception, such as a call on a null that findViewById returned, is swallowed so the
        // caller can still dismiss; views after the failing one keep their images.
        try {
            if (timer != null) {
                timer.cancel();
            }

            timer = null;

            final RelativeLayout containerTop = mDialogView.findViewById(ViewIds.deliveryCoinModalContainer);
            containerTop.setBackground(null);

            final ImageView borderT = mDialogView.findViewById(ViewIds.deliveryCoinModalBorderLineTop);
            // Resource id 0 leaves the ImageView with no drawable.
            borderT.setImageResource(0);

            final ImageView shine = mDialogView.findViewById(ViewIds.deliveryCoinModalShine);
            shine.setImageResource(0);

            final ImageView coin = mDialogView.findViewById(ViewIds.deliveryCoinModalCoins);
            coin.setImageResource(0);

            final ImageView coinsBg = mDialogView.findViewById(ViewIds.deliveryCoinModalCoinsBg);
            coinsBg.setImageResource(0);

            final ImageView coinStarR = mDialogView.findViewById(ViewIds.deliveryCoinModalCoinsStarRight);
            coinStarR.setImageResource(0);

            final ImageView coinStarL = mDialogView.findViewById(ViewIds.deliveryCoinModalCoinsStarLeft);
            coinStarL.setImageResource(0);

            final ImageView playImg = mDialogView.findViewById(ViewIds.deliveryCoinModalPlayImg);
            playImg.setImageResource(0);

            final ImageView borderB = mDialogView.findViewById(ViewIds.deliveryCoinModalBorderLineBottom);
            borderB.setImageResource(0);

            final ImageView closeBtn = mDialogView.findViewById(ViewIds.deliveryCoinModalClose);
            closeBtn.setImageResource(0);
        } catch (Exception e) { }
    }

    /**
     * coins is how many to add. The start value is parsed from the header's current text, which
     * must be an integer or parseInt throws NumberFormatException. Example: header 10, coins 7,
     * finalCount 17 shows 13, 16 and 19, then 17 once the remaining count is no longer positive.
     */
    public final void startCoinCountdown(int coins, TextView headerCoinCount, int finalCount) {
        Ref.IntRef ref = new Ref.IntRef();
        ref.element = coins;

        final Ref.IntRef displayed = new Ref.IntRef();
        displayed.element = Integer.parseInt(headerCoinCount.getText().toString());

        CountDownTimer countdown = new DeliveryCoinTimer(headerCoinCount, ref, displayed, finalCount, this);
        // Stored before start so that resetViews can cancel it mid-count.
        this.timer = countdown;
        if (countdown != null) {
            countdown.start();
        }
    }
}
