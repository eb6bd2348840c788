/*
 * Runs the app's home screen. onCreateView opens a Realm and onDestroyView closes it. In between,
 * every lookup finds the User row through the device's ANDROID_ID, and that row decides which
 * buttons, badges, timers and modals appear. onViewCreated builds the screen in one pass: a
 * one-time data sync, the sign modal when no sign is stored, analytics chosen by the referer,
 * Realm flag writes, the lootbox and advice timers, then lock states and click listeners. Most
 * section handlers navigate through AppHelpers.navigateToDestination only while the controller
 * still sits on mainFragment. releaseImages undoes the timers, listeners and drawables and needs
 * the view to still exist.
 */
package plus.talnerio.fragment.main

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.resources.Prefs
import app.resources.ViewIds
import app.statistic.db.StatisticTalnerio
import app.main.timer.LootboxBadgeTimer
import app.reward.LootboxGranter
import app.reward.LootboxRecord
import app.settings.model.User
import app.settings.model.UserDao
import app.userinfo.UserInfoRepository
import app.ui.main.MainFragment2
import app.ui.modal.InviteModal
import app.ui.modal.ModalClickListener
import app.ui.modal.SignModalDialog
import app.net.NetManager
import app.sync.SyncDataRepository
import app.ui.modal.ScriptLockLevelModal
import com.facebook.appevents.AppEventsLogger
import me.leolin.shortcutbadger.ShortcutBadger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import plus.talnerio.ApplicationClass
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.WidgetProvider
import plus.talnerio.components.db.room.AppDatabase
import plus.talnerio.components.worker.AdviceHandlerWorker
import app.util.AppHelpers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class MainFragment : MainFragment2() {

    companion object {
        /**
         * Turns a remaining time in milliseconds into a localized label. isAfterFinish picks the
         * footer counter strings; otherwise the next-button strings are used. Within each pair,
         * the H variant is used whenever at least one whole hour remains. Below one hour the
         * pattern receives minutes and seconds. From one hour up it receives hours and minutes, so
         * seconds are dropped. Example: 125000 ms gives hours 0 and minutes 2; 125000 minus 120000
         * leaves 5000 ms, so seconds is 5 and the arguments are (2, 5).
         */
        fun formatCountdown(fragment: MainFragment, millis: Long, isAfterFinish: Boolean): String {
            var time = millis
            val hours = TimeUnit.MILLISECONDS.toHours(time)
            // When hours is positive, minutes come from whatever AppHelpers.remainingMillis
            // returns for 60, hours and TimeUnit.MINUTES. With zero hours the input passes
            // straight through to the minute and second split.
            if (hours > 0) {
                time = AppHelpers.remainingMillis(
                    60,
                    hours,
                    TimeUnit.MINUTES,
                    time
                )
            }
            val minutes = TimeUnit.MILLISECONDS.toMinutes(time)
            time -= TimeUnit.MINUTES.toMillis(minutes)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(time)
            return if (isAfterFinish) {
                // Html.fromHtml with a flags argument exists only from API 24 (N), so older
                // devices use the single-argument form. Both branches then call toString(), which
                // drops the markup and leaves plain text for String.format to use as its pattern
                // with the default locale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val text = if (hours == 0L) {
                        Html.fromHtml(fragment.getString(R.string.adviceFooterCounter), Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(fragment.getString(R.string.adviceFooterHCounter), Html.FROM_HTML_MODE_COMPACT)
                    }
                    // Example: 7,500,000 ms holds 2 whole hours, so hours is 2 and the H pattern
                    // receives 2 followed by the minute value derived above; the seconds value is
                    // computed but not used here.
                    if (hours == 0L) {
                        String.format(Locale.getDefault(), text.toString(), minutes, seconds)
                    } else {
                        String.format(Locale.getDefault(), text.toString(), hours, minutes)
                    }
                } else {
                    val text = if (hours == 0L) {
                        Html.fromHtml(fragment.getString(R.string.adviceFooterCounter))
                    } else {
                        Html.fromHtml(fragment.getString(R.string.adviceFooterHCounter))
                    }
                    if (hours == 0L) {
                        String.format(Locale.getDefault(), text.toString(), minutes, seconds)
                    } else {
                        String.format(Locale.getDefault(), text.toString(), hours, minutes)
                    }
                }
            } else {
                // The same choice repeats for the next-button strings: compact mode on N and
                // later, no flags before that. The hour test picks both the string and its
                // argument pair.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val text = if (hours == 0L) {
                        Html.fromHtml(fragment.getString(R.string.adviceNextLabelBtn), Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(fragment.getString(R.string.adviceNextLabelHBtn), Html.FROM_HTML_MODE_COMPACT)
                    }
                    if (hours == 0L) {
                        String.format(Locale.getDefault(), text.toString(), minutes, seconds)
                    } else {
                        String.format(Locale.getDefault(), text.toString(), hours, minutes)
                    }
                } else {
                    val text = if (hours == 0L) {
                        Html.fromHtml(fragment.getString(R.string.adviceNextLabelBtn))
                    } else {
                        Html.fromHtml(fragment.getString(R.string.adviceNextLabelHBtn))
                    }
                    if (hours == 0L) {
                        String.format(Locale.getDefault(), text.toString(), minutes, seconds)
                    } else {
                        String.format(Locale.getDefault(), text.toString(), hours, minutes)
                    }
                }
            }
        }
    }

    /**
     * Opened in onCreateView and closed in onDestroyView. Every handler dereferences it with !!,
     * so handlers are meant to run only between those two callbacks.
     */
    var realm: Realm? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger

    /**
     * dailyTimer is started in onViewCreated and adviceTimer in startAdviceTimer. releaseImages
     * cancels and nulls both so they stop ticking once the view is torn down.
     */
    var dailyTimer: CountDownTimer? = null
    var adviceTimer: CountDownTimer? = null

    /**
     * Set in onViewCreated to the count of LootboxRecord rows returned by the isOpened query.
     */
    var scriptCount = 0
    @JvmField var lootboxCount = 0
    /**
     * Filled from the "referer" argument. It decides the onboarding redirect and which homescreen
     * analytics event is sent; it stays "" when the fragment has no arguments.
     */
    var referer: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every method in this class reads and writes through the instance opened here. It is
        // paired with the close in onDestroyView, so each view gets its own open and close.
        realm = Realm.getDefaultInstance()
        val view = inflater.inflate(R.layout.main_fragment, container, false)
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // releaseImages does not use Realm, so closing it first leaves that teardown unaffected.
        realm?.close()
        releaseImages()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after super has written to it, so nothing placed in outState by this
        // fragment or its superclasses survives recreation.
        outState.clear()
    }

    override fun releaseImages() {
        // Both timers are stopped first, so no further tick runs while the views below lose their
        // drawables.
        dailyTimer?.cancel()
        dailyTimer = null

        adviceTimer?.cancel()
        adviceTimer = null

        // view!! throws if the fragment has no view. Detaching the listeners releases the lambdas
        // set in onViewCreated, which capture the User object and the root view.
        view!!.findViewById<View>(ViewIds.mainMethodBtn).setOnClickListener(null)
        view!!.findViewById<View>(ViewIds.mainTalnerioBtn).setOnClickListener(null)
        view!!.findViewById<View>(ViewIds.mainUnlockBtn).setOnClickListener(null)
        view!!.findViewById<View>(ViewIds.mainAdviceBtn).setOnClickListener(null)
        view!!.findViewById<View>(ViewIds.mainCoinBtn).setOnClickListener(null)
        view!!.findViewById<View>(ViewIds.mainTaroBtn).setOnClickListener(null)

        view!!.findViewById<FrameLayout>(ViewIds.shareBtn).setOnClickListener(null)

        // A null background and setImageResource(0) leave these views holding no drawable.
        view!!.findViewById<RelativeLayout>(ViewIds.mainFragmentLayout).background = null

        view!!.findViewById<ImageView>(ViewIds.bg_unlock_btn).setImageResource(0)

        view!!.findViewById<ImageView>(ViewIds.bg_talnerio_btn).setImageResource(0)

        // Остальные изображения
        view!!.findViewById<ImageView>(ViewIds.mainTalnerioIcon).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.talnerioBar).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.bgMethodBtn).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.bgMethodIcon).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.bgAdviceBtnImg).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.adviceLetter).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.bgCoinBtn).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.bgCoinIcon).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.bgTaroBtn).setImageResource(0)
        view!!.findViewById<ImageView>(ViewIds.bgTaroIcon).setImageResource(0)
        view!!.findViewById<FrameLayout>(ViewIds.shareBtn).background = null
        view!!.findViewById<ImageView>(ViewIds.shareBtnShareArrow).setImageResource(0)
    }


    @SuppressLint("HardwareIds", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")
        // Each holder starts at 0 and belongs to one click lambda. It keeps the elapsedRealtime of
        // the last accepted tap, so onCoinClick and onTaroClick can ignore taps within 1000 ms.
        val coinLastClickTime = Ref.LongRef()
        val taroLastClickTime = Ref.LongRef()

        // Разблокируем drawer
        (activity as AppCompatActivity)
            .findViewById<DrawerLayout>(ViewIds.drawerLayout)!!
            .setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

        arguments?.let {
            // getString returns null when the key is absent, and toString() on null gives the text
            // "null". That value matches none of the referer cases below and falls into the plain
            // homescreen event.
            referer = it.getString("referer").toString()
        }
        // Only the "onboard4" referer does this. The coroutine is tied to the fragment's own
        // lifecycleScope, waits 1500 ms, then opens paywall3Fragment with referer "onboarding".
        // The rest of onViewCreated runs without waiting for it.
        if (referer == "onboard4") {
            lifecycleScope.launch {
                delay(1500)
                val bundle = AppHelpers.bundleSingleString("referer", "onboarding")
                AppHelpers.navigateToDestination(
                    activity as AppCompatActivity,
                    R.id.nav_host_fragment,
                    "findNavController((activ\u2026, R.id.nav_host_fragment)",
                    R.id.paywall3Fragment,
                    bundle
                )
            }
        }

        // ANDROID_ID is the key for every User lookup in this class.
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // findFirst()!! makes a stored User row for this device a precondition. Without it,
        // onViewCreated throws here, before any listener is attached.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // Синхронизация данных запускается один раз
        val isRestoreAllData = Prefs.getBoolean("isRestoreAllData", false)

        if (!isRestoreAllData) {
            // The flag is written before connectivity is checked. If the device is offline or the
            // sync fails, later visits never retry it.
            Prefs.putBoolean("isRestoreAllData", true)

            lifecycleScope.launch {
                // Comparing with == true means any result other than true skips the sync.
                val checkProResult = netManager.isConnected()

                if (checkProResult == true) {
                    val syncDataRepository = SyncDataRepository()
                    val authToken = user.hash

                    // The user's hash serves as the auth token and is passed with ANDROID_ID to
                    // init before sync runs.
                    syncDataRepository.init(activity as AppCompatActivity, authToken, deviceId)
                    syncDataRepository.sync()
                }
            }
        }

        // ========== SIGN MODAL DIALOG (выбор знака зодиака) ==========
        // Модалка показывается поверх MainFragment, если знак не выбран
        val shouldShowModal = user.sign.isEmpty()

        // An empty sign means none has been chosen yet. The dialog built below is not cancelable,
        // so back presses and outside taps do not dismiss it.
        if (shouldShowModal) {

            // ========== ПОЛУЧАЕМ NAVCONTROLLER ИЗ ACTIVITY ==========
            val nabCtr = Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)

            // ========== СОЗДАЕМ SignModalDialog ==========
            val showSignModal = SignModalDialog()
            // The host activity is the context for inflating the layout, building the dialog, the
            // database and NetManager. The local realm is the field's instance, taken non-null
            // once for all the listeners.
            val modalView = activity as AppCompatActivity
            val realm = this.realm!!
            val navListener = NavigateToMainAction(nabCtr)

            // Создаем view для модалки
            val dialogView = LayoutInflater.from(modalView)
                .inflate(R.layout.sign_modal, null)

            // Создаём и показываем AlertDialog
            val dialog = AlertDialog.Builder(modalView)
                .setView(dialogView)
                .setCancelable(false)
                .show()

            // Прозрачный фон
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

            // Кэшируем диалог
            ApplicationClass.getInstance().routeCache[showSignModal.tag] = dialog

            // Инициализируем database
            showSignModal.database = AppDatabase.getInstance(modalView)


            // Инициализируем Firebase Analytics и логгер событий
            FirebaseAnalytics.getInstance(modalView)
            AppEventsLogger.newLogger(modalView)

            // Устанавливаем deviceId и netManager
            showSignModal.deviceId = Settings.Secure.getString(modalView.contentResolver, Settings.Secure.ANDROID_ID)
            // The modal object's database, deviceId and netManager are assigned directly before
            // any of its listeners can fire.
            showSignModal.netManager = NetManager(modalView)

            // ========== СБРОС ФОНА КОНТЕЙНЕРОВ ==========
            val aries10 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerAries)!!
            // Each of the twelve sign containers is looked up with !!, so the dialog layout must
            // contain every one of them. Their backgrounds start cleared.
            aries10.background = null

            val taurus11 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerTaurus)!!
            taurus11.background = null

            val gemini12 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerGemini)!!
            gemini12.background = null

            val cancer13 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerCancer)!!
            cancer13.background = null

            val leo14 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerLeo)!!
            leo14.background = null

            val virgo15 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerVirgo)!!
            virgo15.background = null

            val libra16 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerLibra)!!
            libra16.background = null

            val scorpio17 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerScorpio)!!
            scorpio17.background = null

            val sagittarius18 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerSagittarius)!!
            sagittarius18.background = null

            val capricorn19 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerCapricorn)!!
            capricorn19.background = null

            val aquarius20 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerAquarius)!!
            aquarius20.background = null

            val pisces21 = dialog.findViewById<FrameLayout>(ViewIds.signModalContainerPisces)!!
            pisces21.background = null

            // ========== НАЗНАЧЕНИЕ КЛИКОВ ==========

            aries10.setOnClickListener(
                ModalClickListener(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener
                )
            )

            // Aries is wired through a ModalClickListener instance; this sign and the other ten
            // call their matching SignModalDialog.selectX function. Every handler receives the
            // same modal, activity, dialog, Realm, dialog view and navigation action, and the
            // function-based ones also get the tapped view.
            taurus11.setOnClickListener { v ->
                SignModalDialog.selectTaurus(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            gemini12.setOnClickListener { v ->
                SignModalDialog.selectGemini(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            cancer13.setOnClickListener { v ->
                SignModalDialog.selectCancer(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            leo14.setOnClickListener { v ->
                SignModalDialog.selectLeo(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            virgo15.setOnClickListener { v ->
                SignModalDialog.selectVirgo(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            libra16.setOnClickListener { v ->
                SignModalDialog.selectLibra(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            scorpio17.setOnClickListener { v ->
                SignModalDialog.selectScorpio(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            sagittarius18.setOnClickListener { v ->
                SignModalDialog.selectSagittarius(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            capricorn19.setOnClickListener { v ->
                SignModalDialog.selectCapricorn(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            aquarius20.setOnClickListener { v ->
                SignModalDialog.selectAquarius(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            pisces21.setOnClickListener { v ->
                SignModalDialog.selectPisces(
                    showSignModal,
                    modalView,
                    dialog,
                    realm,
                    dialogView,
                    navListener,
                    v
                )
            }

            // Кнопка закрытия
            val closeBtn = dialog.findViewById<ImageView>(ViewIds.signModalClose)!!
            // The close handler gets the modal, activity, dialog and dialog view, but not the
            // Realm or the navigation action.
            closeBtn.setOnClickListener { v ->
                SignModalDialog.onCloseClick(showSignModal, modalView, dialog, dialogView, v)
            }
        }

        // Seven paywall referers each send an event named "homescreen_" plus the referer, to
        // Firebase and to YandexMetrica, the latter with the map built by reportAndCreateMap from
        // the Facebook logger. Any other value, including "", "null" and "onboard4", sends only
        // the plain "homescreen" event through Firebase and reportEventWithMetric.
        when (referer) {
            "paywall_gift" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_paywall_gift")
                YandexMetrica.reportEvent("homescreen_paywall_gift", AppHelpers.reportAndCreateMap(fbEventsLogger, "homescreen_paywall_gift", 1.0))
            }

            "paywall_trial_start_usage" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_paywall_trial_start_usage")
                YandexMetrica.reportEvent("homescreen_paywall_trial_start_usage", AppHelpers.reportAndCreateMap(fbEventsLogger, "homescreen_paywall_trial_start_usage", 1.0))
            }

            "paywall_gift_demo_game" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_paywall_gift_demo_game")
                YandexMetrica.reportEvent("homescreen_paywall_gift_demo_game", AppHelpers.reportAndCreateMap(fbEventsLogger, "homescreen_paywall_gift_demo_game", 1.0))
            }

            "paywall" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_paywall")
                YandexMetrica.reportEvent("homescreen_paywall", AppHelpers.reportAndCreateMap(fbEventsLogger, "homescreen_paywall", 1.0))
            }

            "paywall_trial" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_paywall_trial")
                YandexMetrica.reportEvent("homescreen_paywall_trial", AppHelpers.reportAndCreateMap(fbEventsLogger, "homescreen_paywall_trial", 1.0))
            }

            "paywall_trial_demo_game" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_paywall_trial_demo_game")
                YandexMetrica.reportEvent("homescreen_paywall_trial_demo_game", AppHelpers.reportAndCreateMap(fbEventsLogger, "homescreen_paywall_trial_demo_game", 1.0))
            }

            "paywall_gift_start_usage" -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_paywall_gift_start_usage")
                YandexMetrica.reportEvent("homescreen_paywall_gift_start_usage", AppHelpers.reportAndCreateMap(fbEventsLogger, "homescreen_paywall_gift_start_usage", 1.0))
            }

            else -> {
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen")
                AppHelpers.reportEventWithMetric(fbEventsLogger, "homescreen", 1.0, "homescreen").logEvent("homescreen", null)
            }
        }

        // In scenario mode 0 the unlock button is removed with GONE and the method button is
        // anchored BELOW the Talnerio button. Any other mode keeps the layout as inflated.
        if (Prefs.getInt("scenarioMode", 0) == 0) {
            // Скрываем кнопку unlock
            view.findViewById<View>(ViewIds.mainUnlockBtn).visibility = View.GONE
            // Ставим кнопку методики под кнопку гороскопа
            val layoutParams = view.findViewById<View>(ViewIds.mainMethodBtn).layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, R.id.mainTalnerioBtn)
            view.findViewById<View>(ViewIds.mainMethodBtn).layoutParams = layoutParams
        }

        // Отмечаем флаги пользователя при открытии главного экрана
        try {
            // Each flag is written in its own transaction, so a failure in the first does not stop
            // the second, and exceptions are swallowed. The inner user is re-read with the same
            // ANDROID_ID query as the outer one.
            realm!!.beginTransaction()
            val userDeviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
            val user = realm!!.where(User::class.java).equalTo("deviceId", userDeviceId).findFirst()!!

            user.mainVisited = 1
            realm!!.commitTransaction()

        } catch (e: Exception) {
        }


        try {
            realm!!.beginTransaction()
            val userDeviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
            val user = realm!!.where(User::class.java).equalTo("deviceId", userDeviceId).findFirst()!!

            user.mainOpened = 1
            realm!!.commitTransaction()

        } catch (e: Exception) {
        }


        // Only 0 and 1 are handled; any other value leaves the layout's default visibility.
        // onTalnerioClick stores 0 in this field, which keeps the bar hidden on later visits.
        when (user.isTalnerioBar) {
            0 -> {
                view.findViewById<ImageView>(ViewIds.talnerioBar).visibility = View.INVISIBLE
                view.findViewById<TextView>(ViewIds.talnerioBarLabel).visibility = View.INVISIBLE
            }

            1 -> {
                view.findViewById<ImageView>(ViewIds.talnerioBar).visibility = View.VISIBLE
                view.findViewById<TextView>(ViewIds.talnerioBarLabel).visibility = View.VISIBLE
            }
        }

        // Видимость переключателя звука
        when (user.soundState) {
            // 0 shows the switcher and records that through markSoundSwitcherShown. 1 hides it,
            // and other values change nothing.
            0 -> {
                view.findViewById<ImageView>(ViewIds.soundSwitcher).visibility = View.VISIBLE
                UserDao().markSoundSwitcherShown(realm!!, deviceId)

            }

            1 -> {
                view.findViewById<ImageView>(ViewIds.soundSwitcher).visibility = View.GONE
            }
        }

        // Количество неоткрытых лутбоксов и суточный таймер
        val lootboxRewardRows = realm!!.where(LootboxRecord::class.java)
        // The LootboxRecord query passes through AppHelpers.queryWithParsedInt with field
        // "isOpened" and value "0" before counting, and that count becomes scriptCount.
        AppHelpers.queryWithParsedInt("0", lootboxRewardRows, "isOpened")
        scriptCount = lootboxRewardRows.count().toInt()
        lootboxCount = 0 // the new view shows no badge yet: the timer paints it
        val dayTimeLeft = Ref.LongRef()
        // 86400 equals the seconds in one day, matching the daily timer, and it reaches
        // LootboxBadgeTimer through a holder.
        dayTimeLeft.element = 86400L
        dailyTimer = LootboxBadgeTimer(this, view, dayTimeLeft)
        // Stored in dailyTimer so releaseImages can cancel it.
        dailyTimer!!.start()


        // Advice starts unlocked. It is locked only when category 6 exists and its isStepCompleted
        // is 0; a missing row leaves it unlocked. The same rule, with ids 7 and 5, gates the coin
        // and taro blocks below.
        var scriptAdviceState = true
        val responseObj = AppHelpers.queryCategoryById(database, 6)
        if (responseObj != null && responseObj.isStepCompleted == 0) {
            scriptAdviceState = false
        }

        try {
            // Any exception from startAdviceTimer is swallowed, so the rest of the screen still
            // builds, only without an advice countdown.
            startAdviceTimer(view)
        } catch (e: Exception) {
        }

        // 1 shows the advice letter and the "exists" label, while 0 hides the letter. The footer
        // image changes only while advice is unlocked. A locked advice block is repainted further
        // down whatever these branches set.
        when (user.isHandler) {
            0 -> {
                view.findViewById<ImageView>(ViewIds.adviceLetter).visibility = View.INVISIBLE
                // findViewById is followed by ?. here, so a layout without these views skips the
                // call instead of failing.
                if (scriptAdviceState) view.findViewById<ImageView>(ViewIds.footerAdviceImg)
                    ?.setImageResource(R.drawable.main_footer_advice_empty)
                if (view.findViewById<ImageView>(ViewIds.bgAdviceBtnImg) != null) {
                    view.findViewById<ImageView>(ViewIds.bgAdviceBtnImg)?.setImageResource(R.drawable.bg_advice_btn_timer)
                }
            }

            1 -> {
                view.findViewById<ImageView>(ViewIds.adviceLetter).visibility = View.VISIBLE
                view.findViewById<TextView>(ViewIds.adviceLabel).text = getString(R.string.adviceLabelBtnExist)
                if (scriptAdviceState) {
                    if (view.findViewById<ImageView>(ViewIds.footerAdviceImg) != null) {
                        view.findViewById<ImageView>(ViewIds.footerAdviceImg)?.setImageResource(R.drawable.main_footer_advice)
                    }
                }
                if (view.findViewById<ImageView>(ViewIds.bgAdviceBtnImg) != null) {
                    view.findViewById<ImageView>(ViewIds.bgAdviceBtnImg)?.setImageResource(R.drawable.bg_advice_btn)
                }
            }
        }

        // An unknown or empty sign leaves the icon untouched.
        setTalnerioIcon(user.sign)

        val wbRealm = realm!!
        val wbUser = User()
        // A new User instance serves only as the receiver for updateState, which gets the Realm,
        // ANDROID_ID and context.
        wbUser.updateState(wbRealm, deviceId, view.context)


        // Runs after startAdviceTimer and reads the same nextAdviceAt. startAdviceTimer acts when
        // the deadline is still ahead; this call acts when it has passed, either scheduling the
        // next one or showing the ready advice.
        checkAdviceHandler(view)

        // Меняем фон блока Совет,
        // если скрипт блока недоступен для просмотра
        if (!scriptAdviceState) {
            view.findViewById<ImageView>(ViewIds.bgAdviceBtnImg).setImageResource(R.drawable.bg_advice_btn_lock)
            view.findViewById<ImageView>(ViewIds.adviceLetter).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.adviceLabel).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.bgAdviceText).visibility = View.GONE
            view.findViewById<ImageView>(ViewIds.footerAdviceImg).setImageResource(R.drawable.main_footer_advice_lock)
            view.findViewById<TextView>(ViewIds.footerAdviceTimer).visibility = View.GONE
        }


        /* Обработка нажатий на кнопки основных разделов
         * */
        view.findViewById<View>(ViewIds.mainMethodBtn).setOnClickListener { v: View -> onMethodButtonClick(v) }

        /* Изменение блока Разблокировать задание */
        val isVisitProgress = Prefs.getBoolean("visitProgress", false)

        // The visitProgress preference chooses between the continue-learning and start-learning
        // text on the unlock block.
        if (isVisitProgress) {
            view.findViewById<TextView>(ViewIds.bg_unlock_text).text = getString(R.string.tutorialContinueLearn)
        } else {
            view.findViewById<TextView>(ViewIds.bg_unlock_text).text = getString(R.string.tutorialStartLearn)
        }

        view.findViewById<View>(ViewIds.mainUnlockBtn).setOnClickListener { v: View -> onUnlockClick(v) }
        // These lambdas capture the User object and the root view read above. They stay attached
        // until releaseImages clears them.
        view.findViewById<View>(ViewIds.mainTalnerioBtn).setOnClickListener { v: View -> onTalnerioClick(user, view, deviceId, v) }
        view.findViewById<View>(ViewIds.mainAdviceBtn).setOnClickListener { v: View -> onAdviceClick(user, scriptAdviceState, view, deviceId, v) }

        // Блок "Монетка": если скрипт недоступен -> обработка под lock
        val coinAnimation = AppHelpers.queryCategoryById(database, 7)
        var coinScriptState = true
        if (coinAnimation != null && coinAnimation.isStepCompleted == 0) {
            view.findViewById<ImageView>(ViewIds.bgCoinBtn).setImageResource(R.drawable.bg_coin_btn_lock)
            view.findViewById<ImageView>(ViewIds.bgCoinIcon).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.bgCoinText).visibility = View.GONE
            coinScriptState = false
        }
        // coinScriptState is not reassigned after this point, so the click handler sees a lock
        // state fixed for this view's lifetime.
        view.findViewById<View>(ViewIds.mainCoinBtn).setOnClickListener { v: View -> onCoinClick(coinScriptState, coinLastClickTime, v) }


        val taroAnimation = AppHelpers.queryCategoryById(database, 5)
        var taroScriptState = true
        if (taroAnimation != null && taroAnimation.isStepCompleted == 0) {
            view.findViewById<ImageView>(ViewIds.bgTaroBtn).setImageResource(R.drawable.bg_taro_btn_lock)
            view.findViewById<ImageView>(ViewIds.bgTaroIcon).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.bgTaroText).visibility = View.GONE
            taroScriptState = false
        }
        view.findViewById<View>(ViewIds.mainTaroBtn).setOnClickListener { v: View -> onTaroClick(taroScriptState, taroLastClickTime, v) }


        view.findViewById<FrameLayout>(ViewIds.shareBtn).setOnClickListener { v -> onShareClick(deviceId, view, v) }

        view.findViewById<FrameLayout>(ViewIds.headerMainMenu).setOnClickListener { v: View -> onHeaderMenuClick(v) }

        // The cast requires the host to be MainActivity; onSoundSwitchClick uses its music and
        // effect players.
        val mainActivity = activity as MainActivity
        view.findViewById<ImageView>(ViewIds.soundSwitcher).setOnClickListener { view3 -> onSoundSwitchClick(deviceId, mainActivity, view3) }


        // Плавающая кнопка пейволла
        if (user.isPremium == 0 && !Prefs.getBoolean("mainFloatBtnPaywHide", false)) {
            view.findViewById<FrameLayout>(ViewIds.mainFloatBtnPayw).visibility = View.VISIBLE
            view.findViewById<FrameLayout>(ViewIds.mainFloatBtnPaywCross).setOnClickListener { view2 -> onPaywallCrossClick(view2) }
            view.findViewById<FrameLayout>(ViewIds.mainFloatBtnPayw).setOnClickListener { view2 -> onPaywallClick(view2) }
        } else {
            view.findViewById<FrameLayout>(ViewIds.mainFloatBtnPayw).visibility = View.GONE
        }
    }


    // View.OnClickListener
    private fun onMethodButtonClick(v: View) {
        // clickFeedback runs on every tap, even when the check below skips navigation.
        clickFeedback()
        val navController = Navigation.findNavController(v)
        // Once navigation has begun the controller is no longer on mainFragment, so a second quick
        // tap does nothing.
        if (navController.currentDestination?.id == R.id.mainFragment) {
            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_method")
            fbEventsLogger.logEvent("homescreen_method", 1.0)

            // YandexMetrica receives an empty map; Firebase and the Facebook logger get the event
            // separately.
            val map: MutableMap<String, Any> = HashMap()
            YandexMetrica.reportEvent("homescreen_method", map)
            AppHelpers.navigateToDestination(
                activity as AppCompatActivity,
                R.id.nav_host_fragment,
                "findNavController((activ\u2026, R.id.nav_host_fragment)",
                R.id.methodFragment,
                null
            )
        }
    }


    private fun onUnlockClick(v: View) {
        val navHost = Navigation.findNavController(v)
        if (navHost.currentDestination?.id == R.id.mainFragment) {
            clickFeedback()
            // The launch uses viewLifecycleOwner's scope, which is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                AppHelpers.navigateToDestination(
                    activity as AppCompatActivity,
                    R.id.nav_host_fragment,
                    "findNavController((activ\u2026, R.id.nav_host_fragment)",
                    R.id.scriptProgressFragment,
                    null
                )
            }
        }
    }

    /**
     * Unlike the section buttons, this handler has no destination check and no clickFeedback, so
     * each repeated tap calls navigateToDestination again.
     */
    private fun onPaywallClick(v: View) {
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "click_main_payw_btn")
        AppHelpers.reportEventWithMetric(fbEventsLogger, "click_main_payw_btn", 1.0, "click_main_payw_btn")
            .logEvent("click_main_payw_btn", null)
        AppHelpers.navigateToDestination(
            activity as AppCompatActivity,
            R.id.nav_host_fragment,
            "findNavController((activ\u2026, R.id.nav_host_fragment)",
            R.id.paywall3Fragment,
            null
        )
    }

    /**
     * The steps run in order: record a statistic, clear the bar flag, cancel the notification,
     * reset the badges, check the read rewards, then open the view. The bundle carries
     * "cryptocoin" only when markTalnerioRead returned true.
     */
    private fun onTalnerioClick(user: User, view: View, userDeviceId: String, v: View) {
        val navController = Navigation.findNavController(v)
        if (navController.currentDestination?.id == R.id.mainFragment) {
            clickFeedback()

            viewLifecycleOwner.lifecycleScope.launch {
                // The timestamp is Unix seconds narrowed to Int. The insert runs in a coroutine
                // owned by viewLifecycleOwner's scope.
                database!!.statisticDao().insert(
                    StatisticTalnerio(0L, user.hash, 3, (System.currentTimeMillis() / 1000).toInt())
                )
            }

            try {
                // Storing 0 keeps the bar hidden when onViewCreated runs again; the two lines
                // after the badge code hide it in the current view.
                realm!!.beginTransaction()
                user.isTalnerioBar = 0
                realm!!.commitTransaction()
            } catch (e: Exception) {
            }

            // Cancels the notification posted under id 1001; onAdviceClick cancels 1002 the same
            // way.
            val notificationManager = view.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1001)

            UserDao().resetBadgeCount(realm!!, userDeviceId)


            // Счётчик на иконке приложения
            val showAboutUserDao = UserDao()
            // The total is read after resetBadgeCount. Only a positive total is shown on the
            // launcher icon; zero or less removes the badge instead of showing 0.
            val showAboutTimer = showAboutUserDao.getTotalCount(realm!!, userDeviceId)
            if (showAboutTimer > 0) {
                ShortcutBadger.applyCount(
                    view.context,
                    showAboutTimer
                )
            } else {
                ShortcutBadger.removeCount(view.context)
            }

            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_horoscope")
            AppHelpers.reportMetricEvent(fbEventsLogger, "homescreen_horoscope", 1.0, "homescreen_horoscope")

            this.view!!.findViewById<ImageView>(ViewIds.talnerioBar).visibility = View.INVISIBLE
            this.view!!.findViewById<TextView>(ViewIds.talnerioBarLabel).visibility = View.INVISIBLE

            val bundle = Bundle()

            val userInfoRepository = UserInfoRepository()
            // A true result adds "cryptocoin" to the bundle, marks the coin side received,
            // refreshes widgets and grants a lootbox; false skips all four. The weekly check below
            // is independent, so one tap can grant both lootboxes.
            val canWeGetCoinSide = userInfoRepository.markTalnerioRead(realm!!, userDeviceId)
            if (canWeGetCoinSide) {

                bundle.putBoolean("cryptocoin", true)
                UserDao().markCoinSideReceived(realm!!, userDeviceId)

                val appWidgetManager = AppWidgetManager.getInstance(view.context)
                val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(view.context, WidgetProvider::class.java))
                // Widgets are refreshed by calling onUpdate on a new WidgetProvider instance, and
                // only when at least one widget of that provider is placed.
                if (widgetIds.isNotEmpty()) {
                    val widgetProvider = WidgetProvider()
                    widgetProvider.onUpdate(view.context, AppWidgetManager.getInstance(view.context), widgetIds)
                }


                val lootboxGranter = LootboxGranter()
                lootboxGranter.grant(view.context, realm!!, 1, 0, false)

            }

            val userInfoRepository_8 = UserInfoRepository()
            val isCheckOne: Boolean = userInfoRepository_8.markWeekTalnerioRead(realm!!, userDeviceId)
            if (isCheckOne) {
                val lootboxGranter_9 = LootboxGranter()
                lootboxGranter_9.grant(view.context, realm!!, 8, 0, false)
            }


            // Navigation happens whether or not a reward was granted. The bundle stays empty
            // unless markTalnerioRead returned true.
            AppHelpers.navigateToDestination(
                activity as AppCompatActivity,
                R.id.nav_host_fragment,
                "findNavController((activ\u2026, R.id.nav_host_fragment)",
                R.id.talnerioViewFragment,
                bundle
            )
        }
    }


    /**
     * A locked advice block shows ScriptLockLevelModal and returns before the destination check.
     * Otherwise the cache entry for the current advice is removed, notification 1002 is cancelled,
     * and a reward is granted only when isHandler is 1.
     */
    private fun onAdviceClick(user: User, scriptAdviceState: Boolean, view: View, userDeviceId: String, v: View) {
        clickFeedback()

        if (!scriptAdviceState) {
            ScriptLockLevelModal().show(requireContext(), requireActivity(), this, "advice", 0)

            return
        }

        val navController = Navigation.findNavController(v)
        if (navController.currentDestination?.id == R.id.mainFragment) {
            AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_advice")
            AppHelpers.reportMetricEvent(fbEventsLogger, "homescreen_advice", 1.0, "homescreen_advice")


            // findAdviceById yields null when no advice has currentAdviceId, and then no cache row
            // is deleted.
            database!!.adviceDao().findAdviceById(user.currentAdviceId.toLong())?.let {
                database!!.cacheAdviceDao().deleteById(it.adviceRowId)
            }

            val notificationManager = view.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1002)

            val bundle = Bundle()

            // isHandler is read at tap time from the User object captured in onViewCreated. A
            // value of 1 adds "cryptocoin", marks the advice received, grants a lootbox and
            // refreshes widgets.
            if (user.isHandler == 1) {
                bundle.putBoolean("cryptocoin", true)

                UserDao().markAdviceReceived(realm!!, userDeviceId)

                val lootboxGranter_9 = LootboxGranter()
                lootboxGranter_9.grant(view.context, realm!!, 2, 0, false)

                val appWidgetManager = AppWidgetManager.getInstance(view.context)
                val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(view.context, WidgetProvider::class.java))
                if (widgetIds.isNotEmpty()) {
                    val widgetProvider = WidgetProvider()
                    widgetProvider.onUpdate(view.context, AppWidgetManager.getInstance(view.context), widgetIds)
                }
            }
            AppHelpers.navigateToDestination(
                activity as AppCompatActivity,
                R.id.nav_host_fragment,
                "findNavController((activ\u2026, R.id.nav_host_fragment)",
                R.id.adviceFragment,
                bundle
            )
        }
    }

    /**
     * The order is feedback, lock check, destination check, then a 1000 ms debounce, so taps that
     * open the lock modal are never debounced.
     */
    private fun onCoinClick(coinScriptState: Boolean, coinLastClickTime: Ref.LongRef, v: View) {
        clickFeedback()

        if (!coinScriptState) {
            ScriptLockLevelModal().show(requireContext(), requireActivity(), this, "coin", 0)
            return
        }
        val navController = Navigation.findNavController(v)
        if (navController.currentDestination?.id == R.id.mainFragment) {
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the debounce.
            // Example: with the last accepted tap at 50000 ms, a tap at 50600 gives 600, which is
            // not above 1000, and is ignored. A tap at 51200 gives 1200, is accepted and becomes
            // the new reference.
            if (SystemClock.elapsedRealtime() - coinLastClickTime.element > 1000) {
                coinLastClickTime.element = SystemClock.elapsedRealtime()
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_coin")
                fbEventsLogger.logEvent("homescreen_coin", 1.0)

                val map: MutableMap<String, Any> = HashMap()
                YandexMetrica.reportEvent("homescreen_coin", map)

                AppHelpers.navigateToDestination(
                    activity as AppCompatActivity,
                    R.id.nav_host_fragment,
                    "findNavController((activ\u2026, R.id.nav_host_fragment)",
                    R.id.coinFragment,
                    null
                )
            }
        }
    }

    /**
     * Follows the same flow as onCoinClick, with category 5 gating it and its own holder, so coin
     * and taro taps do not debounce each other.
     */
    private fun onTaroClick(taroScriptState: Boolean, taroLastClickTime: Ref.LongRef, v: View) {
        clickFeedback()

        if (!taroScriptState) {
            ScriptLockLevelModal().show(requireContext(), requireActivity(), this, "taro", 0)
            return
        }
        val navController = Navigation.findNavController(v)
        if (navController.currentDestination?.id == R.id.mainFragment) {
            if (SystemClock.elapsedRealtime() - taroLastClickTime.element > 1000) {
                taroLastClickTime.element = SystemClock.elapsedRealtime()
                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_taro")
                fbEventsLogger.logEvent("homescreen_taro", 1.0)

                val map: MutableMap<String, Any> = HashMap()
                YandexMetrica.reportEvent("homescreen_taro", map)

                AppHelpers.navigateToDestination(
                    activity as AppCompatActivity,
                    R.id.nav_host_fragment,
                    "findNavController((activ\u2026, R.id.nav_host_fragment)",
                    R.id.taroFragment,  // Показываем TaroFragment
                    null
                )
            }
        }
    }


    /**
     * The User row is re-read from Realm on each tap and handed to InviteModal; a missing row
     * throws at findFirst()!!.
     */
    private fun onShareClick(deviceId: String, view: View, v: View) {
        clickFeedback()
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_share")
        AppHelpers.reportMetricEvent(fbEventsLogger, "homescreen_share", 1.0, "homescreen_share")

        val realm = this.realm!!
        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        val modal = InviteModal()
        modal.showInviteModal(view.context, activity as AppCompatActivity, user)
    }

    /**
     * Sound and music states are both stored as 0 through UserDao, then each player is paused only
     * if it is playing. The !! on musicPlayer and effectPlayer requires both to exist in
     * MainActivity.
     */
    private fun onSoundSwitchClick(deviceId: String, mainActivityLink: MainActivity, v: View) {
        clickFeedback()
        UserDao().setSoundState(realm!!, deviceId, 0)
        UserDao().setMusicState(realm!!, deviceId, 0)

        if (mainActivityLink.musicPlayer!!.isPlaying) mainActivityLink.musicPlayer!!.pause()
        if (mainActivityLink.effectPlayer!!.isPlaying) mainActivityLink.effectPlayer!!.pause()
        // Hides the switcher in this view only; on the next visit its visibility again follows the
        // stored soundState.
        view!!.findViewById<ImageView>(ViewIds.soundSwitcher).visibility = View.GONE
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "homescreen_sound_global_off")
        AppHelpers.reportMetricEvent(fbEventsLogger, "homescreen_sound_global_off", 1.0, "homescreen_sound_global_off")
    }

    /**
     * onViewCreated checks the stored flag, so the button also stays hidden on later visits; the
     * next line hides it now.
     */
    private fun onPaywallCrossClick(v: View) {
        Prefs.putBoolean("mainFloatBtnPaywHide", true)
        view!!.findViewById<FrameLayout>(ViewIds.mainFloatBtnPayw).visibility = View.GONE
    }


    /**
     * Запускаем счетчик и показываем измения раздела Совет
     */
    private fun startAdviceTimer(view: View) {
        // deviceId and userDeviceId below are read the same way and hold the same ANDROID_ID.
        val realm = this.realm!!
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)

        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        val userDeviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // nextAdviceAt is in seconds; multiplying by 1000 makes it comparable with millisecond
        // times.
        val adviceBtnExpireTimestamp = user.nextAdviceAt * 1000

        // Formatting the current time and parsing it back with the same pattern floors it to the
        // whole second. Example: 12:00:00.750 becomes 12:00:00.000.
        val currentTimestamp = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").parse(SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(Date())) as Date
        // True while the deadline is still ahead. Example: a deadline of 1,000,010 s becomes
        // 1,000,010,000 ms; with now at 1,000,000,000 ms the countdown starts with 10,000 ms.
        val isTimeToStopTimer = adviceBtnExpireTimestamp > currentTimestamp.time
        if (isTimeToStopTimer) {
            val timeDifference = Ref.LongRef()
            timeDifference.element = adviceBtnExpireTimestamp - currentTimestamp.time
            // Stored in adviceTimer so releaseImages can cancel it.
            adviceTimer = AdviceCountDownTimer(this, view, userDeviceId, timeDifference).start()
        }
    }

    fun checkAdviceHandler(view: View) {
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        val realm = this.realm!!
        val user = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        val adviceBtnExpireTimestamp = user.nextAdviceAt * 1000

        val currentTimestamp = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").parse(SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").format(Date())) as Date
        // The test is strictly less than, the opposite side of startAdviceTimer's test, so a
        // deadline equal to the current second triggers neither method.
        val isTimeToStopTimer = adviceBtnExpireTimestamp < currentTimestamp.time

        /* Если время таймера совета истекло, в зависимости от состояния
         * совета ставим новый таймер на 3 часа или показываем готовый совет
         * */
        if (isTimeToStopTimer) {
            // isHandler 0 schedules a new deadline and 1 shows the ready advice; any other value
            // does nothing.
            val isUserAdviceReadyToShow = user.isHandler == 0

            if (isUserAdviceReadyToShow) {
                // The current time goes through formatCurrentDate and is parsed back with the same
                // pattern, giving whole seconds as in startAdviceTimer.
                val currentDate = AppHelpers.formatCurrentDate(SimpleDateFormat("dd.MM.yyyy, HH:mm:ss"))
                val parsedCurrentDate = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss").parse(currentDate) as Date
                val parsedCurrentDateInSeconds = parsedCurrentDate.time / 1000
                // 3 * 60 * 60 is 10800 s, so the new deadline is the current second plus three
                // hours, stored through setDeadline.
                val adviceBtnTimer = (3 * 60 * 60) + parsedCurrentDateInSeconds
                UserDao().setDeadline(this.realm!!, deviceId, adviceBtnTimer)


                // The initial delay is adviceBtnTimer minus the same current second, so it is
                // exactly 10800 s.
                val periodicWork = OneTimeWorkRequest.Builder(AdviceHandlerWorker::class.java)
                    .setInitialDelay(adviceBtnTimer - parsedCurrentDateInSeconds, TimeUnit.SECONDS)
                    .build()

                // With KEEP, if work named "AdviceHandlerWorker" is still pending, this request is
                // discarded and the earlier one keeps its own delay.
                WorkManager.getInstance(view.context)
                    .beginUniqueWork("AdviceHandlerWorker", ExistingWorkPolicy.KEEP, periodicWork)
                    .enqueue()
            }
            else {
                val isPeriodicProgress = user.isHandler == 1

                if (isPeriodicProgress) {
                    // Uses the fragment's view rather than the parameter, so it throws if the
                    // fragment has no view at that moment.
                    this.view!!.findViewById<ImageView>(ViewIds.adviceLetter).visibility = View.VISIBLE
                    this.view!!.findViewById<TextView>(ViewIds.adviceLabel).text = getString(R.string.adviceLabelBtnExist)
                }
            }
        }
    }


    /**
     * Opens the activity's drawer from the start edge; onViewCreated unlocked it earlier.
     */
    private fun onHeaderMenuClick(v: View) {
        clickFeedback()

        (activity as AppCompatActivity).findViewById<DrawerLayout>(ViewIds.drawerLayout)!!.openDrawer(GravityCompat.START)
    }

    //set zodiac icon
    fun setTalnerioIcon(signZodiac: String) {
        // Matching is exact and case-sensitive on twelve lowercase names. Any other value,
        // including an empty sign, returns early and leaves the icon unchanged.
        val resourceId = when (signZodiac) {
            "aquarius" -> R.drawable.sign_aquarius
            "capricorn" -> R.drawable.sign_capricorn
            "cancer" -> R.drawable.sign_cancer
            "gemini" -> R.drawable.sign_gemini
            "pisces" -> R.drawable.sign_pisces
            "taurus" -> R.drawable.sign_taurus
            "leo" -> R.drawable.sign_leo
            "aries" -> R.drawable.sign_aries
            "libra" -> R.drawable.sign_libra
            "virgo" -> R.drawable.sign_virgo
            "scorpio" -> R.drawable.sign_scorpio
            "sagittarius" -> R.drawable.sign_sagittarius
            else -> return
        }

        // view!! requires the fragment's view; onViewCreated calls this only after the view
        // exists.
        view!!.findViewById<ImageView>(ViewIds.mainTalnerioIcon).setImageResource(resourceId)
    }

}
