/*
 * Handles a dialog of twelve sign tiles. A tap highlights one tile, and 500 ms later the matching
 * submit method dismisses the dialog, clears its views and sends the chosen sign. Sending goes
 * through submitWithNetworkCheck into submitUserData, which shows a non-cancelable loading dialog,
 * builds a remote user from the locally stored Realm User plus device details, and posts it. An
 * "ok" reply is written into Realm and followed by loadSigns, which empties the cache table behind
 * database.talnerioDao(), fetches a fresh list and stores it before the caller's listener runs.
 * Requests run on the RxJava io scheduler, results return on the Android main thread, and the
 * shared loadingDialog field is closed and nulled by whichever handler ends the chain, while
 * failures show an InternetErrorModal given a retry action.
 */
package app.ui.modal;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ads.VibrationHelper;
import app.cache.talnerio.CacheTalnerio;
import app.talnerio.api.TalnerioCacheModel;
import app.talnerio.api.TalnerioCacheResponse;
import app.talnerio.api.TalnerioClientFactory;
import app.util.AppHelpers;
import app.net.NetManager;
import app.resources.Prefs;
import app.resources.ViewIds;
import app.save.remote.UserRepositoryFactory;
import app.save.remote.UserResponse;
import app.settings.model.User;
import app.settings.model.UserDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import plus.talnerio.ApplicationClass;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;

/**
 * Inherits vibrateIfEnabled from VibrationHelper, which is called on each tile tap and on close.
 * The select, submit and result handlers are static and take the instance as their first argument,
 * so every piece of state they share lives in this instance's public fields.
 */
public final class SignModalDialog extends VibrationHelper {

    /**
     * Key of this dialog's entry in the application routeCache. Each submit method and
     * onCloseClick removes the entry under this key as the picker closes.
     */
    public String tag = "SignModal";

    /**
     * Database whose talnerioDao() holds the cached sign list. loadSigns and onSignsLoaded pass it
     * to Intrinsics.checkNotNull, so it must be assigned before a send reaches either of them.
     */
    public AppDatabase database;

    /**
     * Connectivity source read by submitWithNetworkCheck. If it is still null there, that method
     * throws UninitializedPropertyAccessException instead of sending anything.
     */
    public NetManager netManager;

    /**
     * Identifies the device. submitUserData looks up the stored User whose deviceId equals this
     * value and appends it to the device info text. loadSigns sends it with the hash, and
     * onUserSubmitted uses it as the key for the VIP, premium and blocked updates. It stays the
     * empty string until it is set.
     */
    public String deviceId = "";

    /**
     * The loading dialog currently on screen, or null. submitUserData sets it and will not start
     * while it is showing. The terminal paths (signs loaded, sign load failed, non-"ok" submit
     * reply, submit error, and both catch blocks) dismiss it and reset it to null so the next send
     * can proceed.
     */
    public AlertDialog loadingDialog;

    /**
     * Replaces the cached sign list for the user identified by userHash. The cache table is
     * emptied first, then getTalnerio is called with the hash, deviceId and 0L. onSignsLoaded or
     * onLoadSignsError handles the outcome on the main thread; it closes loadingDialog and, when a
     * reply arrives, calls listen. In the send flow this is reached from onUserSubmitted while the
     * loading dialog opened by submitUserData is still showing, so that same spinner covers both
     * requests.
     */
    public final void loadSigns(Context ctx, Realm realm, String userHash, Function0<Unit> listen) {
        try {
            AppDatabase appDatabase = this.database;
            // Throws NullPointerException when database was never assigned. The catch below turns
            // that into the internet error modal rather than letting it reach the caller.
            Intrinsics.checkNotNull(appDatabase);
            // The delete runs on the calling thread before the request is made. So while the fetch
            // is in flight, and after a failed or non-"ok" reply, the table stays empty.
            appDatabase.talnerioDao().deleteAll();
            // subscribeOn(Schedulers.io()) moves the network call off the calling thread, and
            // observeOn(mainThread) delivers the outcome on the main thread, where both handlers
            // touch dialogs and the listener. Errors emitted by the request go to
            // onLoadSignsError. The catch below sees only exceptions thrown synchronously while
            // the chain is built or subscribed.
            TalnerioClientFactory.create().getTalnerio(userHash, this.deviceId, 0L)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe((TalnerioCacheResponse response) -> onSignsLoaded(this, listen, response),
                            (Throwable it) -> onLoadSignsError(this, ctx, realm, userHash, listen, it)
                    );
        } catch (Exception ignored) {
            // Closes the spinner before a new modal appears. Clearing the field also lets a later
            // submitUserData get past its showing check.
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }

            // The modal's action calls loadSigns again with the same context, realm and hash.
            // listen is wrapped in a fresh ListenCallback, so each retry adds one forwarding
            // layer, but the innermost call is still the caller's listener.
            InternetErrorModal internetErrorModal = new InternetErrorModal();
            internetErrorModal.showWithListener(ctx, () -> {
                        this.loadSigns(ctx, realm, userHash, new ListenCallback(listen));
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * Sends the chosen sign together with the stored user profile. It returns early if a send is
     * already showing its loading dialog. Otherwise it shows a new non-cancelable loading dialog
     * and records it, reads the local User for deviceId, composes the device info text, builds the
     * remote user and posts it through fetchUser. onUserSubmitted or onSubmitError continues on
     * the main thread, and listen is invoked further down that chain, not here.
     */
    public final void submitUserData(Context ctx, Realm realm, String sign, Function0<Unit> listen) {
        // Prevents overlapping sends. For example, when two tiles are tapped within the 500 ms
        // delay and the device is online, both delayed submits run. The second reaches this point
        // while the first loading dialog is showing and returns without sending, and its listener
        // is never passed on.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            return;
        }

        // The load_modal layout is inflated with a null parent, so it takes no layout params from
        // a container. AppHelpers.createAlertDialogBuilder wraps that view in a dialog builder.
        AlertDialog.Builder builder = AppHelpers.createAlertDialogBuilder(ctx,
                LayoutInflater.from(ctx).inflate(R.layout.load_modal, null)
        );
        // Non-cancelable, so a back press or an outside tap cannot close the spinner while a
        // request is pending. It is closed by the result, error and catch paths that also null
        // loadingDialog.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Makes the window background transparent so only the inflated layout is visible
            // around the spinner. getWindow can return null, hence the check.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Also published in the app-wide routeCache under the key "LoadModal", so code holding
        // that cache can reach the spinner.
        ApplicationClass.getInstance().routeCache.put("LoadModal", alertDialog);
        // Stored in the shared field so the guard above and every result handler dismiss the same
        // dialog instance.
        loadingDialog = alertDialog;
        // A Kotlin Ref.ObjectRef holder carries the User into the subscribe lambda.
        // onUserSubmitted later reads its deviceId and hash from it.
        Ref.ObjectRef userRef = new Ref.ObjectRef();
        // Looks up the first Realm User whose deviceId equals this.deviceId through
        // AppHelpers.queryFirstNonNull. That record supplies every profile field of the request
        // except the sign, the device info and the gender.
        userRef.element = (User) AppHelpers.queryFirstNonNull(
                realm, "realm", this.deviceId, "deviceId",
                realm, User.class, "deviceId", this.deviceId, "realm.where(User::class.\u2026, deviceId).findFirst()!!"
        );
        // Device details sent along with the user profile
        String info = AppHelpers.concatToBuilder(AppHelpers.concatToBuilder(
                AppHelpers.concatToBuilder(AppHelpers.concatToBuilder(
                        AppHelpers.concatToBuilder(AppHelpers.newBuilderWith("OS Version: ")
                                        .append((Object) System.getProperty("os.version")).append('(')
                                        .append((Object) Build.VERSION.INCREMENTAL).append(')').toString(),
                                "\n OS API Level: ").append(Build.VERSION.SDK_INT).toString(),
                        "\n Device: ").append((Object) Build.DEVICE).toString(),
                "\n Model: ").append((Object) Build.MODEL).toString(),
                "\n Product: ").append((Object) Build.PRODUCT).toString(),
                "\n Device Id: ").append(this.deviceId).toString();
        // By this point info holds "OS Version: " with os.version and the incremental build in
        // parentheses, then lines for API level, device, model, product and device id. Each later
        // line starts with a newline and one space, so on API level 30 the second line reads " OS
        // API Level: 30". The try covers building and posting the request.
        try {
            // Copies the local profile into the request object position by position. The sign
            // comes from the tapped tile, info from the text above, and the gender from the
            // "userGender" analytics preference, with the empty string when unset. The last
            // argument is the constant 0. Because the constructor is positional, adding or moving
            // a field means changing this call at exactly the matching position.
            app.save.remote.User user = new app.save.remote.User(
                    ((User) userRef.element).getDeviceId(),
                    sign,
                    ((User) userRef.element).getLang(),
                    ((User) userRef.element).getTimezone(),
                    ((User) userRef.element).getDeeplink(),
                    ((User) userRef.element).getTimePush(),
                    info,
                    ((User) userRef.element).getCountAppStart(),
                    ((User) userRef.element).getRatingShowAt(),
                    ((User) userRef.element).getRatingMark(),
                    ((User) userRef.element).getRatingMarkAt(),
                    ((User) userRef.element).getRatingCloseAt(),
                    ((User) userRef.element).getAdvicePushLuck(),
                    ((User) userRef.element).getAdvicePushWarning(),
                    ((User) userRef.element).getAppVersionCode(),
                    ((User) userRef.element).getSegmentId(),
                    ((User) userRef.element).getOnbordingSlideSoundTalnerio(),
                    ((User) userRef.element).getOnbordingSlideSoundAdvice(),
                    ((User) userRef.element).getOnbordingSlideSoundCrystal(),
                    ((User) userRef.element).getOpenTalnerioInside(),
                    ((User) userRef.element).getOpenAdviceInside(),
                    ((User) userRef.element).getStorageShowCrystalOpenLevel(),
                    ((User) userRef.element).getStorageShowCrystalClosedLevel(),
                    ((User) userRef.element).getCountCoin(),
                    ((User) userRef.element).getCountCrystalSpin(),
                    ((User) userRef.element).getSocialType(),
                    ((User) userRef.element).getFbId(),
                    ((User) userRef.element).getFbName(),
                    ((User) userRef.element).getFbEmail(),
                    ((User) userRef.element).getUniqueCrystalGuru(),
                    Prefs.Analytics.getString("userGender", ""),
                    0);

            // fetchUser runs on the io scheduler. A reply goes to onUserSubmitted together with
            // the shared userRef; a failure goes to onSubmitError with the same sign and listener.
            UserRepositoryFactory.create().fetchUser(user)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe((UserResponse response) -> onUserSubmitted(realm, userRef, this, ctx, listen, response),
                            (Throwable it) -> onSubmitError(this, ctx, realm, sign, listen, it)
                    );
        } catch (Exception ignored) {
            // Reached when building or subscribing the request throws synchronously. The spinner
            // is closed and nulled first; otherwise the retried submitUserData below would see it
            // showing and return at the guard.
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }

            // Offers a retry of the whole submitUserData with the same sign, wrapping listen in
            // UnitCallbackAdapter. The retry shows a new spinner, re-reads the User from Realm and
            // rebuilds the device info.
            InternetErrorModal internetErrorModal = new InternetErrorModal();
            internetErrorModal.showWithListener(ctx, () -> {
                        this.submitUserData(ctx, realm, sign, new UnitCallbackAdapter(listen));
                        return Unit.INSTANCE;
                    }
            );
        }
    }

    /**
     * Entry point used by every submit method; it consults netManager before sending. If
     * connected, it calls submitUserData at once. If not connected, it shows an internet error
     * modal whose action calls this method again, so connectivity is checked again before each
     * retry. A null answer from isConnected does nothing: no spinner, no modal, and listen is not
     * passed on.
     */
    public final void submitWithNetworkCheck(Context ctx, Realm realm, String sign, Function0<Unit> listen) {
        NetManager netManager = this.netManager;
        // Kotlin lateinit check. throwUninitializedPropertyAccessException throws, so the throw
        // null that follows never runs; it just ends the branch for Java's flow analysis.
        if (netManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("netManager");
            throw null;
        }
        // isConnected returns a boxed Boolean, so three outcomes are possible: true, false and
        // null, each handled differently below.
        Boolean online = netManager.isConnected();
        if (online != null) {
            if (online) {
                // The listener is passed on wrapped in InvokeAdapter. submitUserData can still
                // return at its guard if a spinner from an earlier tap is showing.
                submitUserData(ctx, realm, sign, new InvokeAdapter(listen));
            } else {
                // The retry re-enters this method rather than submitUserData, so an offline device
                // keeps getting the error modal. listen is wrapped in UnitCallbackAdapterAlt for
                // that call.
                InternetErrorModal internetErrorModal = new InternetErrorModal();
                internetErrorModal.showWithListener(ctx, () -> {
                            this.submitWithNetworkCheck(ctx, realm, sign, new UnitCallbackAdapterAlt(listen));
                            return Unit.INSTANCE;
                        }
                );
            }
        }
    }

    /**
     * Clears drawables from the picker after it is dismissed: the root background, each of the
     * twelve container backgrounds, the twelve sign images and the close icon. Each submit method
     * and onCloseClick call it with the dialog's root view.
     */
    public final void resetSignViews(View dialogView) {
        // Throws if dialogView is null. This check sits outside the try, so that exception reaches
        // the caller.
        Intrinsics.checkNotNullParameter(dialogView, "mDialogView");

        // All lookups and clears share one try with an empty catch. If findViewById returns null
        // for some view, the first clear on that view throws and the rest is skipped silently:
        // views cleared before it stay cleared, and later ones keep their drawables.
        try {
            // Each sign has a FrameLayout container, whose background carries the selection
            // highlight, and an ImageView holding the sign picture.
            FrameLayout signModal = dialogView.findViewById(ViewIds.signModal);
            FrameLayout signModalContainerAries = dialogView.findViewById(ViewIds.signModalContainerAries);
            ImageView signModalAries = dialogView.findViewById(ViewIds.signModalAries);

            FrameLayout signModalContainerTaurus = dialogView.findViewById(ViewIds.signModalContainerTaurus);
            ImageView signModalTaurus = dialogView.findViewById(ViewIds.signModalTaurus);

            FrameLayout signModalContainerGemini = dialogView.findViewById(ViewIds.signModalContainerGemini);
            ImageView signModalGemini = dialogView.findViewById(ViewIds.signModalGemini);

            FrameLayout signModalContainerCancer = dialogView.findViewById(ViewIds.signModalContainerCancer);
            ImageView signModalCancer = dialogView.findViewById(ViewIds.signModalCancer);

            FrameLayout signModalContainerLeo = dialogView.findViewById(ViewIds.signModalContainerLeo);
            ImageView signModalLeo = dialogView.findViewById(ViewIds.signModalLeo);

            FrameLayout signModalContainerVirgo = dialogView.findViewById(ViewIds.signModalContainerVirgo);
            ImageView signModalVirgo = dialogView.findViewById(ViewIds.signModalVirgo);

            FrameLayout signModalContainerLibra = dialogView.findViewById(ViewIds.signModalContainerLibra);
            ImageView signModalLibra = dialogView.findViewById(ViewIds.signModalLibra);

            FrameLayout signModalContainerScorpio = dialogView.findViewById(ViewIds.signModalContainerScorpio);
            ImageView signModalScorpio = dialogView.findViewById(ViewIds.signModalScorpio);

            FrameLayout signModalContainerSagittarius = dialogView.findViewById(ViewIds.signModalContainerSagittarius);
            ImageView signModalSagittarius = dialogView.findViewById(ViewIds.signModalSagittarius);

            FrameLayout signModalContainerCapricorn = dialogView.findViewById(ViewIds.signModalContainerCapricorn);
            ImageView signModalCapricorn = dialogView.findViewById(ViewIds.signModalCapricorn);

            FrameLayout signModalContainerAquarius = dialogView.findViewById(ViewIds.signModalContainerAquarius);
            ImageView signModalAquarius = dialogView.findViewById(ViewIds.signModalAquarius);

            FrameLayout signModalContainerPisces = dialogView.findViewById(ViewIds.signModalContainerPisces);
            ImageView signModalPisces = dialogView.findViewById(ViewIds.signModalPisces);

            ImageView signModalClose = dialogView.findViewById(ViewIds.signModalClose);

            // Setting a background to null removes it, including the highlight drawable set by the
            // select methods.
            signModal.setBackground(null);

            signModalContainerAries.setBackground(null);
            // Resource id 0 makes setImageResource clear the image instead of loading a drawable.
            // The same call is used for each sign image below.
            signModalAries.setImageResource(0);

            signModalContainerTaurus.setBackground(null);
            signModalTaurus.setImageResource(0);

            signModalContainerGemini.setBackground(null);
            signModalGemini.setImageResource(0);

            signModalContainerCancer.setBackground(null);
            signModalCancer.setImageResource(0);

            signModalContainerLeo.setBackground(null);
            signModalLeo.setImageResource(0);

            signModalContainerVirgo.setBackground(null);
            signModalVirgo.setImageResource(0);

            signModalContainerLibra.setBackground(null);
            signModalLibra.setImageResource(0);

            signModalContainerScorpio.setBackground(null);
            signModalScorpio.setImageResource(0);

            signModalContainerSagittarius.setBackground(null);
            signModalSagittarius.setImageResource(0);

            signModalContainerCapricorn.setBackground(null);
            signModalCapricorn.setImageResource(0);

            signModalContainerAquarius.setBackground(null);
            signModalAquarius.setImageResource(0);

            signModalContainerPisces.setBackground(null);
            signModalPisces.setImageResource(0);

            // The close icon has no container in this layout, so only its image is cleared.
            signModalClose.setImageResource(0);
        } catch (Exception e) {

        }
    }

    /**
     * Handles a getTalnerio reply on the main thread. On result "ok", each received item becomes a
     * CacheTalnerio row and the whole list goes in with one insertAll. On any other result nothing
     * is stored, leaving the table emptied by loadSigns. In both cases the spinner is closed and
     * listen is invoked, so the caller continues even without fresh data.
     */
    public static final void onSignsLoaded(SignModalDialog signModalDialog, Function0 listen, TalnerioCacheResponse response) {
        // Intrinsics.areEqual accepts null, so a missing result compares as not "ok" instead of
        // throwing.
        if (Intrinsics.areEqual(response.result, "ok")) {
            List<CacheTalnerio> insert = new ArrayList<CacheTalnerio>();
            // Copies modelId, title and date from each item, with the empty string as the fourth
            // constructor argument. For example, three items in response.goroskops produce a
            // three-row insert; an empty list produces an insertAll with no rows.
            for (TalnerioCacheModel item : response.goroskops) {
                insert.add(new CacheTalnerio(item.modelId, item.title, item.date, ""));
            }
            // The database must still be assigned here. The insert runs on the thread the reply is
            // observed on, which is the main thread.
            AppDatabase appDatabase2 = signModalDialog.database;
            Intrinsics.checkNotNull(appDatabase2);
            appDatabase2.talnerioDao().insertAll(insert);
        }
        // Closing and nulling the spinner here ends the send flow that submitUserData started.
        if (signModalDialog.loadingDialog != null) {
            signModalDialog.loadingDialog.dismiss();
            signModalDialog.loadingDialog = null;
        }
        // Runs after the spinner is gone, whether or not rows were inserted.
        listen.invoke();
    }

    /**
     * Handles a fetchUser reply on the main thread. With result "ok", the reply is written into
     * Realm through three UserDao calls, and the chain continues into loadSigns with the spinner
     * still open; the listener then runs from onSignsLoaded. Any other result closes the spinner
     * and calls listen straight away. In that case nothing from the reply is stored and the sign
     * cache is not touched.
     */
    public static final void onUserSubmitted(Realm realm, Ref.ObjectRef userRef, SignModalDialog signModalDialog, Context ctx, Function0 listen, UserResponse response) {
        if (Intrinsics.areEqual(response.result, "ok")) {
            UserDao userDao = new UserDao();
            // saveProfileDetails is keyed by the device id of the User read before the request. It
            // receives the hash, language, sign, link and the remaining reply fields in the
            // positional order its parameters expect.
            userDao.saveProfileDetails(realm, ((User) userRef.element).getDeviceId(),
                    response.hash, response.lang, response.sign, response.link,
                    response.deepGeo, response.deepMark, response.deepSource, response.deepCompany,
                    response.deepArea, response.segmentOnbordingId, response.segmentId,
                    response.onbordingSlideSoundTalnerio, response.onbordingSlideSoundAdvice,
                    response.onbordingSlideSoundCrystal, response.openTalnerioInside,
                    response.openAdviceInside, response.storageShowCrystalOpenLevel,
                    response.storageShowCrystalClosedLevel, response.modelLootbox,
                    response.modelPrice);
            userDao = new UserDao();
            // A new UserDao is created for each call. setTwoValues receives isVip and isPremium,
            // and setBlockedState below receives isBlocked. Both are keyed by this.deviceId, the
            // same value the User was looked up by.
            userDao.setTwoValues(realm, signModalDialog.deviceId, response.isVip, response.isPremium);
            UserDao userDao2 = new UserDao();
            userDao2.setBlockedState(realm, signModalDialog.deviceId, response.isBlocked);
            // The hash passed on is read from the User held in userRef, not from response.hash.
            // listen is wrapped in a ListenCallback before loadSigns receives it.
            signModalDialog.loadSigns(ctx, realm, ((User) userRef.element).getHash(),
                    new ListenCallback(listen));
        } else {
            // Non-"ok" reply. The spinner is closed here because no loadSigns call follows to
            // close it later.
            if (signModalDialog.loadingDialog != null) {
                signModalDialog.loadingDialog.dismiss();
                signModalDialog.loadingDialog = null;
            }
            listen.invoke();
        }
    }

    /**
     * Handles a getTalnerio error on the main thread. It closes the spinner and shows an internet
     * error modal whose action reruns loadSigns with the same hash. listen is not called here; it
     * runs if a retried load delivers a reply to onSignsLoaded.
     */
    public static final void onLoadSignsError(SignModalDialog signModalDialog, Context ctx, Realm realm, String userHash, Function0 listen, Throwable it) {
        if (signModalDialog.loadingDialog != null) {
            signModalDialog.loadingDialog.dismiss();
            signModalDialog.loadingDialog = null;
        }
        // Each retry goes through loadSigns from the start, so the cache table is emptied again
        // before the refetch.
        InternetErrorModal modal = new InternetErrorModal();
        modal.showWithListener(ctx, () -> {
            signModalDialog.loadSigns(ctx, realm, userHash, new ListenCallback(listen));
            return Unit.INSTANCE;
        });
    }


    /**
     * Runs 500 ms after the Taurus tile is tapped. The send starts first, so when the device is
     * online the loading dialog is already shown before the picker is dismissed. Then the
     * routeCache entry keyed by tag is dropped, the picker closes, and resetSignViews clears its
     * drawables. The network reply arrives later, after this method has returned.
     */
    public static final void submitTaurus(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        // "taurus" is the value submitUserData places in the request's sign field. The listener
        // reaches it wrapped first in ListenCallback and then in InvokeAdapter.
        signModalDialog.submitWithNetworkCheck(ctx, realm, "taurus",
                new ListenCallback(listen));
        // Removes the routeCache entry keyed by "SignModal" before the dialog closes. The same
        // three closing steps follow in every submit method and in onCloseClick.
        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        // Clearing happens after dismissal, on views that are no longer displayed.
        signModalDialog.resetSignViews(mDialogView);

    }

    /**
     * Posted by selectGemini; sends "gemini" and then closes and clears the picker in the same
     * order as submitTaurus.
     */
    public static final void submitGemini(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "gemini",
                new ListenCallback(listen));
        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectCancer; sends "cancer". If the device reports offline, the error modal
     * appears from submitWithNetworkCheck and the picker still closes here, so a later retry
     * resends "cancer" without reopening the picker.
     */
    public static final void submitCancer(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "cancer",
                new ListenCallback(listen));
        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectLeo; sends "leo". This method returns as soon as the request is subscribed;
     * the listener runs later from the result handlers.
     */
    public static final void submitLeo(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "leo",
                new ListenCallback(listen));
        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectAries; sends "aries". The Aries tile is first in lookup order but is handled
     * exactly like the others.
     */
    public static final void submitAries(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "aries",
                new ListenCallback(listen));

        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectVirgo; sends "virgo". If netManager was never set, the exception from
     * submitWithNetworkCheck leaves this method before the routeCache removal and dismissal, so
     * the picker stays open.
     */
    public static final void submitVirgo(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "virgo",
                new ListenCallback(listen));

        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectLibra; sends "libra". If isConnected returns null, nothing is sent and no
     * modal appears, yet the picker is still dismissed and reset here.
     */
    public static final void submitLibra(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "libra",
                new ListenCallback(listen));

        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectScorpio; sends "scorpio". When a send is already running, submitUserData
     * returns at its guard, but the picker still closes here.
     */
    public static final void submitScorpio(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "scorpio",
                new ListenCallback(listen));

        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectSagittarius; sends "sagittarius", then drops the tag entry, dismisses and
     * resets the picker.
     */
    public static final void submitSagittarius(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "sagittarius",
                new ListenCallback(listen));

        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectCapricorn; sends "capricorn". The AlertDialog and root view passed in are
     * the same ones the select method received at tap time.
     */
    public static final void submitCapricorn(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "capricorn",
                new ListenCallback(listen));

        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectAquarius; sends "aquarius". The picker is dismissed even though the request
     * outcome is not yet known.
     */
    public static final void submitAquarius(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "aquarius",
                new ListenCallback(listen));

        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Posted by selectPisces; sends "pisces", the last of the twelve sign values, and then closes
     * the picker.
     */
    public static final void submitPisces(SignModalDialog signModalDialog, Context ctx, Realm realm, AlertDialog alertDialog, View mDialogView, Function0 listen) {
        signModalDialog.submitWithNetworkCheck(ctx, realm, "pisces",
                new ListenCallback(listen));

        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();
        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Tap handler for the Taurus tile. It calls vibrateIfEnabled, gives the Taurus container the
     * onbording_3_crystal_select highlight and clears the other eleven backgrounds, so exactly one
     * tile is highlighted after any tap. It then posts submitTaurus to run 500 ms later, which
     * keeps the highlight visible for that time before the picker closes.
     */
    public static final void selectTaurus(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View it) {
        signModalDialog.vibrateIfEnabled(ctx);

        // Views are looked up in the dialog window by id on each tap rather than kept in fields.
        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        // new Handler() binds to the looper of the calling thread, so the delayed submit runs on
        // that same thread. The lambda keeps references to the dialog, its root view and the
        // listener until it runs.
        Runnable handlerRunnable = () -> submitTaurus(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);
    }

    /**
     * Tap handler for the Aries tile: highlights the Aries container, clears the other eleven, and
     * posts submitAries after 500 ms.
     */
    public static final void selectAries(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);

        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        // Each tap posts its own runnable and nothing cancels an earlier one. Tapping Aries and
        // then Taurus inside 500 ms runs both submits; the second send stops at the loading dialog
        // guard when the first is showing.
        Runnable handlerRunnable = () -> submitAries(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);
    }

    /**
     * Tap handler for the Gemini tile: the third container gets the highlight, the rest are
     * cleared, and submitGemini follows after 500 ms.
     */
    public static final void selectGemini(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);

        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        Runnable handlerRunnable = () -> submitGemini(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);
    }

    /**
     * Tap handler for the Cancer tile: highlights Cancer, clears the other backgrounds, and
     * schedules submitCancer.
     */
    public static final void selectCancer(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);

        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        // The delay only postpones the send; the highlight drawn above stays until resetSignViews
        // clears it.
        Runnable handlerRunnable = () -> submitCancer(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);

    }

    /**
     * Tap handler for the Leo tile: highlights Leo, clears the other eleven containers, and
     * schedules submitLeo after 500 ms.
     */
    public static final void selectLeo(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);

        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        Runnable handlerRunnable = () -> submitLeo(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);
    }

    /**
     * Tap handler for the Virgo tile: highlights Virgo, clears the rest, and schedules
     * submitVirgo.
     */
    public static final void selectVirgo(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);

        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        Runnable handlerRunnable = () -> submitVirgo(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);

    }

    /**
     * Tap handler for the Libra tile: highlights Libra and clears the others before scheduling
     * submitLibra.
     */
    public static final void selectLibra(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);

        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        Runnable handlerRunnable = () -> submitLibra(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);

    }

    /**
     * Tap handler for the Scorpio tile: highlights Scorpio, clears the others, and schedules
     * submitScorpio 500 ms later.
     */
    public static final void selectScorpio(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);

        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        Runnable handlerRunnable = () -> submitScorpio(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);
    }

    /**
     * Tap handler for the Sagittarius tile: highlights Sagittarius, clears the other containers,
     * and schedules submitSagittarius.
     */
    public static final void selectSagittarius(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);

        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        Runnable handlerRunnable = () -> submitSagittarius(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);
    }

    /**
     * Tap handler for the Capricorn tile: highlights Capricorn, clears the rest, and schedules
     * submitCapricorn.
     */
    public static final void selectCapricorn(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);

        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        Runnable handlerRunnable = () -> submitCapricorn(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);

    }

    /**
     * Tap handler for the Aquarius tile: highlights Aquarius, clears the other eleven, and
     * schedules submitAquarius.
     */
    public static final void selectAquarius(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);
        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(null);

        Runnable handlerRunnable = () -> submitAquarius(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);
    }

    /**
     * Tap handler for the Pisces tile: the last container gets the highlight after the other
     * eleven are cleared, and submitPisces follows after 500 ms.
     */
    public static final void selectPisces(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, Realm realm, View mDialogView, Function0 listen, View view) {

        signModalDialog.vibrateIfEnabled(ctx);
        FrameLayout signModalContainerAries = alertDialog.findViewById(ViewIds.signModalContainerAries);
        signModalContainerAries.setBackground(null);

        FrameLayout signModalContainerTaurus = alertDialog.findViewById(ViewIds.signModalContainerTaurus);
        signModalContainerTaurus.setBackground(null);

        FrameLayout signModalContainerGemini = alertDialog.findViewById(ViewIds.signModalContainerGemini);
        signModalContainerGemini.setBackground(null);

        FrameLayout signModalContainerCancer = alertDialog.findViewById(ViewIds.signModalContainerCancer);
        signModalContainerCancer.setBackground(null);

        FrameLayout signModalContainerLeo = alertDialog.findViewById(ViewIds.signModalContainerLeo);
        signModalContainerLeo.setBackground(null);

        FrameLayout signModalContainerVirgo = alertDialog.findViewById(ViewIds.signModalContainerVirgo);
        signModalContainerVirgo.setBackground(null);

        FrameLayout signModalContainerLibra = alertDialog.findViewById(ViewIds.signModalContainerLibra);
        signModalContainerLibra.setBackground(null);

        FrameLayout signModalContainerScorpio = alertDialog.findViewById(ViewIds.signModalContainerScorpio);
        signModalContainerScorpio.setBackground(null);

        FrameLayout signModalContainerSagittarius = alertDialog.findViewById(ViewIds.signModalContainerSagittarius);
        signModalContainerSagittarius.setBackground(null);

        FrameLayout signModalContainerCapricorn = alertDialog.findViewById(ViewIds.signModalContainerCapricorn);
        signModalContainerCapricorn.setBackground(null);

        FrameLayout signModalContainerAquarius = alertDialog.findViewById(ViewIds.signModalContainerAquarius);
        signModalContainerAquarius.setBackground(null);

        FrameLayout signModalContainerPisces = alertDialog.findViewById(ViewIds.signModalContainerPisces);
        signModalContainerPisces.setBackground(ContextCompat.getDrawable(ctx, R.drawable.onbording_3_crystal_select));

        Runnable handlerRunnable = () -> submitPisces(signModalDialog, ctx, realm, alertDialog, mDialogView, listen);
        new Handler().postDelayed(handlerRunnable, 500);
    }

    // Wraps the caller's listener so it runs once the sign has been processed
    static final class ListenCallback extends Lambda<Unit> implements Function0<Unit> {
        /**
         * The wrapped listener. invoke forwards to it on every call, with no check that it runs at
         * most once.
         */
        private final Function0 listen;

        ListenCallback(Function0 listen) {
            // Passes arity 0 to Kotlin's Lambda base, matching the no-argument Function0 it
            // implements.
            super(0);
            this.listen = listen;
        }

        /**
         * Returns Unit.INSTANCE so Kotlin callers see an ordinary Unit-returning function.
         */
        @Override
        public Unit invoke() {
            listen.invoke();
            return Unit.INSTANCE;
        }
    }

    /**
     * Close-button handler. It vibrates, drops the routeCache entry keyed by tag, dismisses the
     * picker and clears its drawables. No sign is sent and no listener is involved.
     */
    public static final void onCloseClick(SignModalDialog signModalDialog, Context ctx, AlertDialog alertDialog, View mDialogView, View view) {
        signModalDialog.vibrateIfEnabled(ctx);
        ApplicationClass.getInstance().routeCache.remove(signModalDialog.tag);
        alertDialog.dismiss();

        signModalDialog.resetSignViews(mDialogView);
    }

    /**
     * Handles a fetchUser error on the main thread. It closes and nulls the spinner, then shows an
     * internet error modal. listen is not called here; it is handed, together with the same
     * dialog, context, realm and sign, to the modal's action.
     */
    public static final void onSubmitError(SignModalDialog signModalDialog, Context ctx, Realm realm, String sign, Function0 listen, Throwable it) {

        if (signModalDialog.loadingDialog != null) {
            signModalDialog.loadingDialog.dismiss();
            signModalDialog.loadingDialog = null;
        }
        InternetErrorModal internetErrorModal = new InternetErrorModal();

        // Unlike the other error paths, this one passes a CrystalLoadAction object instead of a
        // lambda. What runs when the modal's action fires is defined in that class.
        internetErrorModal.showWithListener(ctx, new CrystalLoadAction(signModalDialog, ctx, realm, sign, listen));


    }


}
