/*
 * Shows a gift paywall that logs an open event tagged with the caller's referer, writes a display
 * flag for this device and starts a one-day countdown. Tapping the button while online grants one
 * day of VIP locally, then sends the device's hash and id to a VIP endpoint whose successful reply
 * overwrites that grant. The same tap asks the launcher to pin the widget on API 26+ and navigates
 * to the main fragment with a mapped referer. One Realm instance, opened in onCreateView and
 * closed in onDestroyView, backs every read and write; formatCountdown splits remaining
 * milliseconds into hours, minutes and seconds for the countdown text.
 */
package plus.goroskop.fragment.paywall.prize

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Html
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation.findNavController

import app.vip.VipData
import plus.goroskop.api.vip.VipDataApiService
import app.settings.model.User
import app.settings.model.UserDao
import app.util.AppHelpers
import app.paywall.prize.PaywallPrizeCountdownTimer
import plus.goroskop.ui.base.MainFragment
import plus.goroskop.ui.dialog.RetryDialog

import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica

import com.facebook.appevents.AppEventsLogger
import com.google.gson.GsonBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import okhttp3.OkHttpClient

import kotlin.jvm.internal.Ref

import kotlinx.android.synthetic.main.paywall_prize_fragment.*

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import plus.talnerio.R
import plus.talnerio.WidgetProvider

class PaywallPrizeFragment : MainFragment() {
    /**
     * Null until onCreateView runs, so the realm!! calls in onViewCreated and the click handler
     * depend on that lifecycle order.
     */
    private var realm: Realm? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger
    @JvmField var paywallTimer : CountDownTimer? = null
    private var referer: String = ""
    /**
     * ANDROID_ID of the device, used as the key for the User lookup and for every UserDao write
     * here.
     */
    private var deviceId: String = ""

    override fun onDestroyView() {
        super.onDestroyView()

        // Close Realm
        realm?.close()

        // Free drawable resources
        releaseImages()
    }

    /**
     * The single null check on paywallPrizeContainerBg guards the whole group; the other views are
     * dereferenced with !!, so they must exist whenever that container does.
     */
    override fun releaseImages() {
        if (paywallPrizeBtnContainer != null) {
            paywallPrizeBtnContainer!!.setOnClickListener(null)
        }

        // Free paywall timer
        paywallTimer?.cancel()
        paywallTimer = null

        if (paywallPrizeContainerBg != null) {
            paywallPrizeContainerBg!!.background = null
            paywallPrizeTopContainer!!.background = null
            paywallPrizeFreeLabel!!.background = null
            paywallPrizeVipLabel!!.background = null
            // Resource id 0 clears the drawable held by each ImageView.
            paywallPrizeExtendTalnerioImg!!.setImageResource(0)
            paywallPrizeExtendAdImg!!.setImageResource(0)
            paywallPrizeExtendVipWidgetImg!!.setImageResource(0)
            paywallPrizeExtendRewardImg!!.setImageResource(0)
            paywallPrizeExtendCrystalImg!!.setImageResource(0)
            paywallPrizeExtendLuckyLevelImg!!.setImageResource(0)
            paywallPrizeArrow!!.background = null
            paywallPrizeBtnContainer!!.background = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Opened before inflation so the instance is ready when onViewCreated queries it.
        realm = Realm.getDefaultInstance()
        // The catch rethrows the same exception, so inflation errors reach the caller unchanged.
        try {
            return inflater.inflate(R.layout.paywall_prize_fragment, container, false)
        } catch (e: Exception) {
            throw e
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        // Init variables
        val bundle = this.arguments
        bundle?.let {
            // If the key is absent, getString returns null and toString() turns it into the text
            // "null", which then appears in event names and falls to the else branch of the
            // referer mapping.
            referer = bundle.getString("referer").toString()
        }

        deviceId = Settings.Secure.getString(
            (activity as AppCompatActivity).contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // The !! throws when no User matches this deviceId, so the record must already exist
        // before this screen opens.
        val user = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // The same event name goes to Firebase, Facebook and AppMetrica, e.g. referer "demo_game"
        // gives "paywall_gift_demo_game".
        firebaseAnalytics.logEvent("paywall_gift_$referer", null)
        fbEventsLogger.logEvent("paywall_gift_$referer", 1.0)
        YandexMetrica.reportEvent("paywall_gift_$referer", HashMap<String, Any>())

        // Update display flag
        val userDao = UserDao()
        userDao.setDisplay(realm!!, deviceId!!, 1)

        // Init countdown timer
        val duration = Ref.LongRef()
        // One day is 86,400,000 ms, held in a mutable Ref.LongRef box rather than a plain Long
        // before being passed to the timer.
        duration.element = DateUtils.DAY_IN_MILLIS
        paywallTimer = PaywallPrizeCountdownTimer(this, duration)

        // Start timer
        paywallTimer!!.start()

        // Handle click
        if (paywallPrizeBtnContainer != null) {
            paywallPrizeBtnContainer!!.setOnClickListener {
                firebaseAnalytics.logEvent("paywall_gift_buy_vip", null)
                fbEventsLogger.logEvent("paywall_gift_buy_vip", 1.0)
                YandexMetrica.reportEvent("paywall_gift_buy_vip", HashMap<String, Any>())

                // Refresh the balance
                clickFeedback()

                // If isConnected returns null, let skips the whole block, so neither the grant nor
                // the retry dialog happens.
                val isOnline = netManager.isConnected()
                isOnline?.let {
                    if (isOnline) {
                        // Queried again at tap time, so the hash is read from the record as it is
                        // then.
                        val user = realm!!.where(User::class.java)
                            .equalTo("deviceId", deviceId).findFirst()!!

                        // Despite the Millis names these values are seconds: 86,400,000 / 1000 =
                        // 86,400, and with now = 1,700,000,000 the expiry is 1,700,086,400.
                        val defaultVipDuration: Long =
                            1 * ((DateUtils.DAY_IN_MILLIS) / 1000)
                        val inputMillis: Long = System.currentTimeMillis() / 1000
                        val vipExpireAtMillis: Long =
                            inputMillis + defaultVipDuration

                        // Update VIP status
                        val userDao = UserDao()
                        // The local grant is written before the request, so the user keeps one day
                        // of VIP even if the call fails or never returns.
                        userDao.setScale(
                            realm!!,
                            deviceId!!,
                            1
                        )
                        userDao.setExpiryMillis(
                            realm!!,
                            deviceId!!,
                            vipExpireAtMillis
                        )

                        // Build API service
                        val baseUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            "https://api.stars-app.example/api/v1.0/"
                        else
                            "http://api.stars-app.example/api/v1.0/"
                        // The 60-second call timeout bounds the entire call, connection included,
                        // so the whole request ends within a minute.
                        val httpClient = OkHttpClient.Builder()
                        httpClient.connectTimeout(3L, TimeUnit.MINUTES)
                        httpClient.readTimeout(60L, TimeUnit.SECONDS)
                        httpClient.writeTimeout(60L, TimeUnit.SECONDS)
                        httpClient.callTimeout(60L, TimeUnit.SECONDS)
                        // Lenient Gson accepts loosely formed JSON in the response.
                        val gson = GsonBuilder().setLenient().create()
                        val retrofit = Retrofit.Builder()
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .baseUrl(AppHelpers.apiBase(baseUrl))
                            .client(httpClient.build())
                            .build()
                        val api = retrofit.create(
                            VipDataApiService::class.java
                        )
                        val hash = user.hash
                        val vipData = VipData(
                            hash,
                            deviceId!!
                        )
                        // The request runs on the io scheduler and the result is delivered on the
                        // main thread, where the Realm instance was opened. The response is
                        // destructured by position into result, isVip and vipExpireAt. Only
                        // "successful" overwrites scale and expiry; the empty error handler
                        // ignores failures, leaving the local one-day grant in place.
                        api.fetchVip(
                            vipData
                        ).observeOn(
                            AndroidSchedulers.mainThread()
                        ).subscribeOn(
                            Schedulers.io()
                        ).subscribe({ (result, isVip, vipExpireAt) ->
                            if (result == "successful") {
                                // Update VIP status
                                val resultDao = UserDao()
                                resultDao.setScale(
                                    realm!!,
                                    deviceId!!,
                                    isVip
                                )
                                resultDao.setExpiryMillis(
                                    realm!!,
                                    deviceId!!,
                                    vipExpireAt
                                )
                            }
                        }) { }

                        // Pin widget
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Pinning is offered only on API 26+ and only when the launcher
                            // reports support; the broadcast PendingIntent to WidgetProvider is
                            // what the system fires after the widget is pinned.
                            val appWidgetManager =
                                AppWidgetManager.getInstance(view.context)
                            val myProvider = ComponentName(
                                view.context, WidgetProvider::
                                class.java
                            )
                            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                                firebaseAnalytics.logEvent(
                                    "paywall_gift_pin_app_widget",
                                    null
                                )
                                fbEventsLogger.logEvent("paywall_gift_pin_app_widget", 1.0)
                                YandexMetrica.reportEvent("paywall_gift_pin_app_widget", HashMap<String, Any>())

                                val pinnedWidgetCallbackIntent = Intent(
                                    view.context,
                                    WidgetProvider::class.java
                                )
                                val successCallback = PendingIntent.getBroadcast(
                                    view.context,
                                    0,
                                    pinnedWidgetCallbackIntent,
                                    0
                                )
                                appWidgetManager.requestPinAppWidget(
                                    myProvider, Bundle(),
                                    successCallback
                                )
                            }
                        }

                        // Maps "demo_game" and "start_usage" to their own tags; any other referer,
                        // including "" or "null", becomes "paywall_gift".
                        val mainBundle = Bundle()
                        mainBundle.putString(
                            "referer", when (referer) {
                                "demo_game" -> "paywall_gift_demo_game"
                                "start_usage" -> "paywall_gift_start_usage"
                                else -> "paywall_gift"
                            }
                        )

                        // Navigation happens right away, without waiting for the VIP response or
                        // the pin request.
                        findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
                            .navigate(R.id.mainFragment, mainBundle)
                    } else {
                        // Init retry dialog
                        val dialog = RetryDialog()
                        dialog.showFromView(view, paywallPrizeBtnContainer)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun formatCountdown(ctx: PaywallPrizeFragment, millis: Long): String {
            var left = millis

            // Calculate the hours
            val hours = TimeUnit.MILLISECONDS.toHours(left)
            if (hours > 0) {
                left -= TimeUnit.MINUTES.toMillis(60 * hours)
            }

            // Calculate the minutes
            val minutes = TimeUnit.MILLISECONDS.toMinutes(left)
            left -= TimeUnit.MINUTES.toMillis(minutes)

            // Calculate the seconds
            val seconds = TimeUnit.MILLISECONDS.toSeconds(left)

            // FROM_HTML_MODE_COMPACT exists only from API 24; older versions use the one-argument
            // fromHtml.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    ctx.getString(
                        R.string.paywallVip24Hours
                    ),
                    Html.FROM_HTML_MODE_COMPACT
                ).toString().format(Locale.getDefault(), hours, minutes, seconds)
            } else {
                Html.fromHtml(
                    ctx.getString(
                        R.string.paywallVip24Hours
                    )
                ).toString().format(Locale.getDefault(), hours, minutes, seconds)
            }
        }
    }
}
