package app.ui.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import plus.talnerio.ApplicationClass
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.ads.VibrationHelper
import app.net.NetManager
import app.util.AppHelpers
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase
import android.provider.Settings
import app.settings.model.User
import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.reward.LootboxRecord
import lootbox.api.LootboxResponse
import plus.talnerio.components.worker.SyncDataWorker

/**
 * Base of the app's screens: the connection check, the click feedback (a short vibration
 * when the user has it on) and the images a screen frees when it goes away.
 */
open class MainFragment2 : Fragment() {

    val netManager: NetManager by lazy { NetManager(requireContext()) }

    val database: AppDatabase? by lazy { AppDatabase.getInstance(requireContext()) }

    /** Vibrates on a click if the user has vibration on. */
    fun clickFeedback() {
        context?.let { VibrationHelper().vibrateIfEnabled(it) }
    }

    /** Frees what the screen holds on to; screens override it. */
    open fun releaseImages() {
    }

    /** Back, which the activity hands to the shown screen; by default the navigation's own (the screen before, or out of the app). */
    open fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroyView() {
        releaseImages()
        super.onDestroyView()
    }

    private var interstitialAd: InterstitialAd? = null

    /** Shows the screen's interstitial once one has loaded; the first call starts loading it. */
    fun showAd() {
        val ad = interstitialAd ?: InterstitialAd(requireContext()).also {
            it.adUnitId = getString(R.string.admob_inter)
            it.loadAd(AdRequest.Builder().build())
            interstitialAd = it
        }
        if (ad.isLoaded) ad.show()
    }

    /** Hides the soft keyboard from the fragment's window. */
    fun hideKeyboard(fragment: Fragment = this) {
        val view = fragment.view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The database, as the method-result screens name it. */
    val localDB: AppDatabase? get() = database

    /** The connection check, as the method-result screen asks for it. */
    fun getNetworkState(): NetManager = netManager

    /** Click guards of the method screens: the click feedback. */
    fun debounceClick(fragment: Fragment) = clickFeedback()

    fun beforeNavigation(fragment: Fragment) = clickFeedback()

    /** The database, as the TelvoMex save screen names it. */
    val appDatabase: AppDatabase? get() = database

    /** The connection check, as the TelvoMex view screen names it. */
    val net: NetManager get() = netManager

    /** Click guards of the TelvoMex screens: the click feedback. */
    fun clickFeedback(fragment: Fragment) = fragment.context?.let { VibrationHelper().vibrateIfEnabled(it) }

    fun handleClick(fragment: Fragment) = clickFeedback(fragment)

    fun preventDoubleClick() = clickFeedback()

    fun prepareScreen(fragment: Fragment) = clickFeedback(fragment)

    /** The analytics helpers of AppHelpers, in the receiver form the TelvoMex overview calls. */
    fun FirebaseAnalytics.logAnalyticsEvent(event: String) = AppHelpers.logAnalyticsEvent(this, event)

    fun AppEventsLogger.reportEventWithMetric(event: String, value: Double, metric: String) =
        AppHelpers.reportEventWithMetric(this, event, value, metric)

    companion object {
        /** Shows [fragment]'s interstitial after [delayMillis], while [owner]'s view still stands. */
        fun showAdThen(fragment: MainFragment2, owner: Fragment, delayMillis: Long) {
            owner.view?.postDelayed({ if (fragment.view != null) fragment.showAd() }, delayMillis)
        }

        /** SyncLootboxStackTask's answer, taken as the sync worker's lootbox step takes it; then the task's listener runs. */
        @JvmStatic
        fun onSetLootboxStackSuccess(fragment: MainFragment2, clickIds: Ref.ObjectRef<ArrayList<Long>>, user: Ref.ObjectRef<User>, realm: Realm,
                                     deviceId: String, context: Context, lootboxes: Ref.ObjectRef<List<LootboxRecord>>,
                                     listener: () -> Unit, response: LootboxResponse) {
            if (response.result != "successful") return
            SyncDataWorker.applyLootboxes(context, fragment.database!!, realm, user.element, response, lootboxes.element, clickIds.element)
            listener()
        }

        @JvmStatic
        fun onSetLootboxStackError(error: Throwable) = android.util.Log.d("MainFragment2", "syncSetLootboxStack: ${error.message}")
    }

    /** Shows the load modal over the screen (registered as "LoadModal") until the screen goes away. */
    fun showLoader() {
        val dialog = AlertDialog.Builder(requireContext()).setView(R.layout.load_modal).setCancelable(false).show()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        ApplicationClass.getInstance().routeCache["LoadModal"] = dialog
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }

    /** Closes the load modal half a second after a tap, once the screen's next step has started. */
    fun closeWithDelay() {
        Handler(Looper.getMainLooper()).postDelayed({ ApplicationClass.getInstance().routeCache.remove("LoadModal")?.dismiss() }, 500)
    }

    /** Logs the event named by the string to Firebase. */
    fun String.firebaseEvent(firebaseAnalytics: FirebaseAnalytics) = firebaseAnalytics.logEvent(this, null)

    /** Logs the event named by the string to Facebook. */
    fun String.fbEvent(fbEventsLogger: AppEventsLogger) = fbEventsLogger.logEvent(this)

    /** Adds one to the Amplitude user property named by the string. */
    fun String.sum() = Amplitude.getInstance().identify(Identify().add(this, 1))

    /** Before a screen loads its content again: the click feedback. */
    fun prepareRefresh(fragment: Fragment) = clickFeedback(fragment)

    /** BaseFragment.handlerPush: a screen opened from a push is counted as a statistic (HandlerPushCoroutine). */
    fun processEvents(fragment: MainFragment2, realm: Realm) {
        val deviceId = Settings.Secure.getString(fragment.requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        val userRef = Ref.ObjectRef<User>()
        userRef.element = realm.where(User::class.java).equalTo("deviceId", deviceId).findFirst() ?: return
        HandlerPushCoroutine(fragment, userRef, null).invokeSuspend(Unit)
    }

    /** Click guard of the paywall screens: the click feedback. */
    fun resetClickTime() = clickFeedback()

    /** Before a screen updates its content after a tap (the lootbox screen): the click feedback. */
    fun scheduleFragmentUpdate(fragment: Fragment) = clickFeedback(fragment)
}
