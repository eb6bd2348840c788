/*
 * Builds and shows a dialog that appears when play is restricted. It offers an ad, coin packages
 * loaded from Realm, a share action and, when unopened lootboxes exist, opening one. show inflates
 * the layout, fills its views and wires the click handlers. It also records the dialog in
 * ApplicationClass.routeCache under dialogKey, so a second call while that entry exists returns
 * null. Every exit handler removes that entry and dismisses the dialog. clearViews drops drawables
 * and cancels the shared countDownTimer, and onLootboxClick hands off to LootboxDialog and
 * refreshes the caller's header lootbox badge.
 */
package app.ui.modal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.reward.LootboxRecord
import app.shop.coin.ShopCoin
import app.settings.model.User
import app.cache.util.CacheUtil
import app.results.adapters.GamePackagesAdapter
import app.shop.model.ShopPackage
import app.ads.VibrationHelper
import app.util.AppHelpers
import com.amplitude.api.Amplitude
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import io.realm.RealmQuery
import java.util.ArrayList
import java.util.HashMap
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

/**
 * Inherits vibrateIfEnabled from VibrationHelper, which every click handler here calls first.
 */
class GameRestrictionModal : VibrationHelper() {
    /**
     * Key under which the live dialog is kept in routeCache; its presence is what blocks a
     * duplicate dialog.
     */
    var dialogKey = "GameRestrictionModal"
    /**
     * Kept on the instance so clearViews can cancel it from any handler; it is set only by the ad
     * click path.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Cancels any pending timer, then nulls the container backgrounds and sets the close and share
     * images to resource 0 so the drawables are released. Any exception is swallowed, so this can
     * run more than once on the same view, as the ad path does.
     */
    fun clearViews(mDialogView: View) {
        try {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            mDialogView.findViewById<FrameLayout>(ViewIds.gameRestrictionModalHeaderContainer).background = null
            mDialogView.findViewById<ImageView>(ViewIds.gameRestrictionModalHeaderClose).setImageResource(0)
            mDialogView.findViewById<RelativeLayout>(ViewIds.gameRestrictionModalInterContainer).background = null
            mDialogView.findViewById<RelativeLayout>(ViewIds.gameRestrictionModalCoinsContainer).background = null
            mDialogView.findViewById<RelativeLayout>(ViewIds.gameRestrictionModalShareContainer).background = null
            mDialogView.findViewById<ImageView>(ViewIds.gameRestrictionModalShareArrow).setImageResource(0)
            mDialogView.findViewById<RelativeLayout>(ViewIds.gameRestrictionModalLootboxContainer).background = null
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * Returns the built dialog, or null without building anything when dialogKey is already in
     * routeCache. bool decides whether the share and lootbox options may appear, and interCount is
     * only displayed.
     */
    fun show(ctx: Context,
             activity: Activity,
             mainActivity: MainActivity,
             realm: Realm,
             fragmentManager: FragmentManager,
             currentFragment: Fragment,
             interCount: Int,
             view: View,
             headerCoinCount: TextView,
             headerCoinPlusImg: ImageView,
             headerLootboxContainer: FrameLayout,
             headerLootboxBadge: FrameLayout,
             headerLootboxBadgeNumber: TextView,
             isLoadInter: Boolean,
             bool: Boolean,
             listener: () -> Unit,
             showCursor: () -> Unit,
             closeListener: () -> Unit,
             timesAllowedToPlayWithoutInter: Int, cryptoCoinListener: () -> Unit) : AlertDialog? {
        if (ApplicationClass.getInstance().routeCache.containsKey(dialogKey)) {
            return null
        }

        // Inflated with no parent; the builder from AppHelpers attaches it to the dialog.
        val dialogView = LayoutInflater.from(ctx).inflate(R.layout.game_restriction_modal, null)

        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(ctx)
        val eventsLogger = AppEventsLogger.newLogger(ctx)
        AppHelpers.logAnalyticsEvent(mFirebaseAnalytics, "game_restriction_modal")
        AppHelpers.reportMetricEvent(eventsLogger, "game_restriction_modal", 1.0, "game_restriction_modal")

        val db: AppDatabase = AppDatabase.getInstance(ctx)
        // Read once here and captured by the ad click handler, so a value changed after show runs
        // is not seen on click; 0 selects the "show_reward" event, anything else
        // "reward_scenario".
        var gameWillBePlayed: Long = CacheUtil.readLongOrDefault(db.scriptDao(), 0, 1, null)

        val builder: AlertDialog.Builder = AppHelpers.createAlertDialogBuilder(ctx, dialogView)
        // The back key and outside taps cannot dismiss it, so the routeCache entry is cleared by
        // the click handlers below.
        builder.setCancelable(false)
        val hairDialog: AlertDialog = builder.create()
        val window: android.view.Window? = hairDialog.window
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Registered before any handler is wired, so every handler that removes the key finds it
        // present.
        ApplicationClass.getInstance().routeCache.put(dialogKey, hairDialog)

        val interTextView: TextView = dialogView.findViewById(ViewIds.gameRestrictionModalInterCount)
        interTextView.text = interCount.toString()
        val modalClose: ImageView = dialogView.findViewById(ViewIds.gameRestrictionModalHeaderClose)
        // The close path calls closeListener before removing the routeCache entry and dismissing;
        // unlike the other paths it does not call clearViews.
        modalClose.setOnClickListener { v: View? ->
            vibrateIfEnabled(ctx)
            closeListener()
            ApplicationClass.getInstance().routeCache.remove(dialogKey)
            hairDialog.dismiss()
        }

        // When bool is false, the else branch hides both share and lootbox; the coin packages are
        // shown in both cases.
        if (bool) {
            val query = AppHelpers.createRealmQueryChecked(realm, "realm", realm, LootboxRecord::class.java)
            AppHelpers.queryWithParsedInt("0", query, "isOpened")
            // Counts LootboxRecord rows after queryWithParsedInt applies "0" to the isOpened
            // field; a positive count unlocks the lootbox option below.
            val counts = query.count()
            var countOpened = counts.toInt()

            if (countOpened > 0) {
                val container: RelativeLayout = dialogView.findViewById(ViewIds.gameRestrictionModalLootboxContainer)
                container.visibility = View.VISIBLE
            } else {
                // With no lootbox row to sit under, the coins container is anchored directly below
                // the header; the same rule is applied in the else branch.
                val container: RelativeLayout = dialogView.findViewById(ViewIds.gameRestrictionModalCoinsContainer)
                val params: RelativeLayout.LayoutParams = container.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.BELOW, R.id.gameRestrictionModalHeaderContainer)
                dialogView.findViewById<RelativeLayout>(ViewIds.gameRestrictionModalCoinsContainer).layoutParams = params
            }

            if (countOpened > 0) {
                val container: RelativeLayout = dialogView.findViewById(ViewIds.gameRestrictionModalLootboxContainer)
                // timesAllowedToPlayWithoutInter is passed on here and arrives in onLootboxClick
                // as its interCount parameter.
                container.setOnClickListener { v ->
                    onLootboxClick(
                            ctx,
                            mFirebaseAnalytics,
                            eventsLogger,
                            dialogView,
                            activity,
                            mainActivity,
                            view,
                            realm,
                            headerCoinCount,
                            headerCoinPlusImg,
                            headerLootboxContainer,
                            headerLootboxBadge,
                            headerLootboxBadgeNumber,
                            timesAllowedToPlayWithoutInter,
                            hairDialog,
                            showCursor, cryptoCoinListener, v)
                }
            }
        } else {
            val container: RelativeLayout = dialogView.findViewById(ViewIds.gameRestrictionModalShareContainer)
            container.visibility = View.GONE
            val container2: RelativeLayout = dialogView.findViewById(ViewIds.gameRestrictionModalLootboxContainer)
            container2.visibility = View.GONE
            val container3: RelativeLayout = dialogView.findViewById(ViewIds.gameRestrictionModalCoinsContainer)
            val params: RelativeLayout.LayoutParams = container3.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, R.id.gameRestrictionModalHeaderContainer)
            dialogView.findViewById<RelativeLayout>(ViewIds.gameRestrictionModalCoinsContainer).layoutParams = params
        }

        // Built in the order type 1, type 2, type 0, each from the first matching ShopCoin. Each
        // is passed 2, 3 and 1 respectively as the fourth ShopPackage argument. A missing type is
        // skipped, so the list holds zero to three packages.
        val radioButtons: ArrayList<ShopPackage> = ArrayList()
        var results: RealmQuery<ShopCoin>
        var result: ShopCoin?
        var shopPackage: ShopPackage
        results = realm.where(ShopCoin::class.java).equalTo("type", 1)
        result = results.findFirst()

        if (result != null) {
            shopPackage = ShopPackage(result._ID, result.id, result.currency, 2, result.name, result.description, 0, result.count, 0, 0, result.price, 0, 0, 0, 0, 0, 0, 0, 0, result.currPrice)
            radioButtons.add(shopPackage)
        }

        // A fresh query is needed for each type; reusing one RealmQuery would combine the equalTo
        // conditions.
        val _realm2 = AppHelpers.createRealmQueryChecked(realm, "realm", realm, ShopCoin::class.java)
        var count = _realm2.equalTo("type", 2)
        result = count.findFirst()

        if (result != null) {
            shopPackage = ShopPackage(result._ID, result.id, result.currency, 3, result.name, result.description, 0, result.count, 0, 0, result.price, 0, 0, 0, 0, 0, 0, 0, 0, result.currPrice)
            radioButtons.add(shopPackage)
        }

        val _realm3 = AppHelpers.createRealmQueryChecked(realm, "realm", realm, ShopCoin::class.java)

        count = _realm3.equalTo("type", 0)
        result = count.findFirst()
        if (result != null) {
            shopPackage = ShopPackage(result._ID, result.id, result.currency, 1, result.name, result.description, 0, result.count, 0, 0, result.price, 0, 0, 0, 0, 0, 0, 0, 0, result.currPrice)
            radioButtons.add(shopPackage)
        }

        val gamePackagesAdapter = GamePackagesAdapter(ctx, activity, mainActivity, radioButtons, fragmentManager, currentFragment)
        val coinsRecyclerView = dialogView.findViewById<RecyclerView>(ViewIds.gameRestrictionModalCoinsGrid)

        // Despite the variable name, the packages are laid out horizontally in a single row.
        val verticalLayoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)

        coinsRecyclerView.adapter = gamePackagesAdapter as RecyclerView.Adapter<*>
        coinsRecyclerView.layoutManager = verticalLayoutManager

        "isLoadInter: $isLoadInter"

        val container: RelativeLayout = dialogView.findViewById(ViewIds.gameRestrictionModalInterContainer)
        // Logs the event chosen by gameWillBePlayed to Firebase, the Facebook logger, AppMetrica
        // and Amplitude. It then runs listener and showCursor, dismisses the dialog and releases
        // its views.
        container.setOnClickListener { v: View? ->
            vibrateIfEnabled(ctx)
            var eventName: String = "show_reward"
            var params: HashMap<String, Any>

            if (gameWillBePlayed == 0.toLong()) {
                val firebaseParams: Bundle = Bundle()
                eventName = "show_reward"
                mFirebaseAnalytics.logEvent(eventName, firebaseParams)
                params = AppHelpers.reportAndCreateMap(eventsLogger, eventName, 1.0)
            } else {
                val firebaseParams: Bundle = Bundle()
                eventName = "reward_scenario"
                mFirebaseAnalytics.logEvent(eventName, firebaseParams)
                params = AppHelpers.reportAndCreateMap(eventsLogger, eventName, 1.0)
            }
            YandexMetrica.reportEvent(eventName, params)
            Amplitude.getInstance().logEvent(eventName, null)

            listener()
            showCursor()
            hairDialog.dismiss()
            clearViews(dialogView)

            // Started after the dialog is already dismissed. After 3000 ms onFinish nulls the
            // field, dismisses and clears again, and removes the key once more; onTick does
            // nothing.
            countDownTimer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // After 3 seconds, dispose the dialog
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                        countDownTimer = null
                    }
                    hairDialog.dismiss()
                    clearViews(dialogView)
                    ApplicationClass.getInstance().routeCache.remove(dialogKey)
                }
            }.start()
            // Removed immediately as well, so a new dialog can be shown during those 3 seconds. If
            // that happens, the timer's later removal also drops the new dialog's entry.
            ApplicationClass.getInstance().routeCache.remove(dialogKey)
        }

        val shareContainer: RelativeLayout = dialogView.findViewById(ViewIds.gameRestrictionModalShareContainer)
        shareContainer.setOnClickListener { v: View? ->
            vibrateIfEnabled(ctx)
            AppHelpers.logAnalyticsEvent(mFirebaseAnalytics, "game_restriction_modal_share")
            eventsLogger.logEvent("game_restriction_modal_share", 1.0)
            YandexMetrica.reportEvent("game_restriction_modal_share", hashMapOf())

            val android_id = Settings.Secure.getString(ctx.contentResolver,
                    Settings.Secure.ANDROID_ID)

            // Finds the User whose deviceId equals this device's ANDROID_ID and passes it to
            // InviteModal.
            val user = realm.where(User::class.java).equalTo("deviceId", android_id).findFirst()!!
            InviteModal().showInviteModal(ctx, activity, user)
            clearViews(dialogView)
            ApplicationClass.getInstance().routeCache.remove(dialogKey)
            hairDialog.dismiss()
        }
        // Returned already configured; callers still have to show it.
        return hairDialog
    }

    /**
     * Handles a lootbox tap. It logs the event, releases the modal's views, opens LootboxDialog
     * with the caller's header views and callbacks, updates the header badge, removes the
     * routeCache entry and dismisses this modal.
     */
    fun onLootboxClick(ctx: Context,
                       mFirebaseAnalytics: FirebaseAnalytics,
                       eventsLogger: AppEventsLogger,
                       dialogView: View,
                       activity: Activity,
                       mainActivity: MainActivity,
                       view: View,
                       _realm: Realm,
                       _gameHeaderCoinTextView: TextView,
                       _gameHeaderCoinImg: ImageView,
                       _gameHeaderLootboxImg: FrameLayout,
                       _gameHeaderLootboxBadge: FrameLayout,
                       _gameHeaderLootboxBadgeTextView: TextView,
                       interCount: Int,
                       hairDialog: AlertDialog,
                       showCursor: () -> Unit,
                       cryptoCoinListener: () -> Unit,
                       view2: View) {
        vibrateIfEnabled(ctx)
        AppHelpers.logAnalyticsEvent(mFirebaseAnalytics, "game_restriction_modal_open_lootbox")
        AppHelpers.reportMetricEvent(eventsLogger, "game_restriction_modal_open_lootbox", 1.0, "game_restriction_modal_open_lootbox")
        clearViews(dialogView)
        // The passed lambdas forward to showCursor and cryptoCoinListener, so LootboxDialog
        // triggers the callbacks given to show.
        LootboxDialog().show(ctx,
                activity,
                mainActivity,
                view,
                _realm,
                _gameHeaderCoinTextView,
                _gameHeaderCoinImg,
                _gameHeaderLootboxImg,
                _gameHeaderLootboxBadge,
                _gameHeaderLootboxBadgeTextView,
                true, {
            showCursor()
        }, interCount, {
            cryptoCoinListener()
        })

        val query = AppHelpers.createRealmQueryChecked(_realm, "realm", _realm, LootboxRecord::class.java)

        AppHelpers.queryWithParsedInt("0", query, "isOpened")

        // Subtracts one for the box opened by this tap. For example, a count of 3 shows a badge of
        // 2, while a count of 1 gives 0, which falls to the empty-bag branch.
        var countOpened2 = query.count().toInt() - 1

        if (countOpened2 > 0) {
            _gameHeaderLootboxImg.background = ContextCompat.getDrawable(view.context, R.drawable.lootbox_bag)
            _gameHeaderLootboxBadge.visibility = View.VISIBLE
            _gameHeaderLootboxBadgeTextView.text = countOpened2.toString()
        } else {
            _gameHeaderLootboxImg.background = ContextCompat.getDrawable(view.context, R.drawable.lootbox_bag_empty)
            // INVISIBLE rather than GONE keeps the badge's space in the header layout.
            _gameHeaderLootboxBadge.visibility = View.INVISIBLE
        }
        // Removed after LootboxDialog is shown; this modal is dismissed last.
        ApplicationClass.getInstance().routeCache.remove(dialogKey)
        hairDialog.dismiss()
    }
}
