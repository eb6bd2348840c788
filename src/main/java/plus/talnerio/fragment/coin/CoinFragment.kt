/*
 * Runs a coin-flip screen: onCreateView opens the default Realm instance and inflates the binding,
 * and onViewCreated uses both to load the User row keyed by the device's ANDROID_ID. For users
 * whose isVip is 0 it also sets up banner and interstitial ads. Tapping the coin or the throw
 * button starts a chain of animateRotation calls, which ends in a random side and a StatisticCoin
 * row. isAnimating is shared by every handler so that nothing navigates or starts another flip
 * mid-animation. onDestroyView closes the Realm, so every realm!! use depends on running between
 * those two callbacks.
 */
package plus.talnerio.fragment.coin

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.resources.Prefs
import app.reward.LootboxGranter
import app.settings.model.User
import app.settings.model.UserDao
import app.ui.binding.CoinFragmentBinding
import m.a.statistic.StatisticCoin
import app.ui.main.MainFragment2
import app.ui.modal.RatingDialog
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import io.realm.Realm
import kotlinx.coroutines.launch
import app.util.AppHelpers
import plus.talnerio.R
import kotlin.random.Random

class CoinFragment : MainFragment2() {
    /**
     * Created in onViewCreated and started at the start of each flip, but only when
     * user.soundState is 1.
     */
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Opened in onCreateView and closed in onDestroyView; every realm!! in this class assumes it
     * is still open.
     */
    var realm: Realm? = null
    lateinit var binding: CoinFragmentBinding
    /**
     * Copied from user.ratingBarCountInit; the rating dialog is only considered when this is 0.
     */
    var showCount = 0
    /**
     * Only the throw button increments this. A tap on the coin itself leaves it unchanged, so
     * animateRotation's flipCount % 3 check sees the same value again (0 % 3 == 0 before any
     * throw).
     */
    var flipCount = 0
    /**
     * Set to true when a flip starts and back to false only after the last animateRotation step.
     * While true, navigation, the back arrow and both flip handlers do nothing.
     */
    var isAnimating = false
    /**
     * Assigned only in the isVip == 0 branch of onViewCreated.
     */
    lateinit var mInterstitialAd: InterstitialAd
    /**
     * Side shown after the last flip, either "eagle" or "tails". flipCoin uses it to choose the
     * first face of the next animation.
     */
    var coinSide = "eagle"

    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger

    /**
     * No-op callback passed to the rating dialog when this screen needs no follow-up action.
     */
    object DoNothingAction : (() -> Unit) {
        override fun invoke() {}
    }

    override fun releaseImages() {

    }


    /**
     * Navigates only while no flip animation is running; otherwise the call is ignored.
     */
    fun navigateTo(navController: NavController, destination: Int) {
        if (!isAnimating) {
            navController.navigate(destination, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Realm must be opened before onViewCreated, which queries it immediately.
        realm = Realm.getDefaultInstance()
        val binding_: CoinFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.coin_fragment, container, false
        )

        binding = binding_
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        realm?.close()
        // binding.adView is destroyed even for VIP users, whose banner never received a load
        // request.
        binding.adView.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")
        mediaPlayer = MediaPlayer.create(view.context, R.raw.coin)
        Picasso.with(view.context).load(R.drawable.coin_bg).into(binding.mainCoinImgBg, null)
        Picasso.with(view.context).load(R.drawable.eagle).into(binding.mainCoinImg, null)

        Picasso.with(view.context).load(R.drawable.eagle).into(binding.coinEagleLittle, null)
        Picasso.with(view.context).load(R.drawable.tails).into(binding.coinTailsLittle, null)

        // ANDROID_ID serves as the key for the User row in every Realm query and UserDao call on
        // this screen.
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "coin_screen")
        AppHelpers.reportEventWithMetric(
            fbEventsLogger, "coin_screen", 1.0, "coin_screen"
        ).logEvent("coin_screen", null)


        val deviceId2 = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // findFirst()!! throws if no User row matches this device, so the row must already exist
        // before the screen opens.
        val user = realm!!.where(User::class.java)
            .equalTo("deviceId", deviceId2)
            .findFirst()!!
        val isVip = user.isVip
        // Ad setup runs only for non-VIP users (isVip == 0). The interstitial is loaded here so it
        // can be ready for the back arrow and for the check after a flip.
        if (isVip == 0) {
            // If you want the Google Mobile Ads SDK to immediately begin loading ads,
            // call MobileAds.initialize().
            MobileAds.initialize(view.context) { }

            val param = RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(param)

            mInterstitialAd = InterstitialAd(view.context)
            mInterstitialAd.setAdUnitId(getString(R.string.admob_inter))
            val adRequest = AdRequest.Builder().build()
            mInterstitialAd.loadAd(adRequest)

            val adRequest_ = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest_)

            binding.adView.setOnClickListener {
                clickFeedback()
                val param_ = AppHelpers.bundleSingleString("fb_content_type", "banner")
                fbEventsLogger.logEvent("ad_type", param_)
            }

            // When the banner opens, a fresh interstitial load is requested on mInterstitialAd.
            // The other callbacks are empty.
            binding.adView.setAdListener(object : AdListener() {
                override fun onAdOpened() {
                    val interstitialAd = mInterstitialAd
                    val adRequest__ = AdRequest.Builder().build()
                    interstitialAd.loadAd(adRequest__)
                }

                override fun onAdClosed() {

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                }

                override fun onAdClicked() {
                }

                override fun onAdLeftApplication() {
                }

                override fun onAdLoaded() {
                }
            })
        }

        val headerArrow = requireView().findViewById<ImageView>(R.id.headerBackArrow)
        // The back arrow acts only when no flip is running and the current destination is
        // coinFragment. It may show a loaded interstitial, then updates last-seen and level for
        // the device. It navigates to mainFragment whether or not an ad was shown.
        headerArrow.setOnClickListener { clickedView ->
            clickFeedback()
            if (!isAnimating) {
                val destination = Navigation.findNavController(clickedView).currentDestination

                destination?.let {
                    if (it.id == R.id.coinFragment) {
                        if (user.shouldShowInterstitial()) {
                            if (mInterstitialAd.isLoaded) {
                                mInterstitialAd.show()

                                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_inter")
                                AppHelpers.reportEventWithMetric(
                                    fbEventsLogger, "show_inter", 1.0, "show_inter"
                                ).logEvent("show_inter", null)
                                UserDao().updateLastSeen(realm!!, deviceId)
                                UserDao().incrementLevel(realm!!, deviceId)
                            }
                        }
                        val main = Navigation.findNavController(activity as AppCompatActivity,
                            R.id.nav_host_fragment
                        )

                        main.navigate(R.id.mainFragment, null)
                    }
                }
            }
        }

        // Local copy of the daily throw counter. Below 2 it is re-read from Realm, incremented and
        // saved together with ratingShowAt = 0. For example, 1 becomes 2, which meets the rating
        // check below. If the update throws, the copy becomes 0, so the dialog is skipped.
        var coinThrowCountPerDay3: Int = user.coinThrowCountPerDay
        showCount = user.ratingBarCountInit

        if (coinThrowCountPerDay3 < 2) {
            val realm = realm!!
            try {
                val user0: User = realm.where(User::class.java)
                    .equalTo("deviceId", deviceId)
                    .findFirst()!!
                coinThrowCountPerDay3 = user0.coinThrowCountPerDay + 1
                realm.beginTransaction()
                user0.coinThrowCountPerDay = coinThrowCountPerDay3
                user0.ratingShowAt = 0
                realm.commitTransaction()
            } catch (e: Exception) {
                coinThrowCountPerDay3 = 0
            }
        }

        // The rating dialog needs all of these: at least 2 app starts, a throw counter of at least
        // 2, showCount of 0, and a remote flag of 1.
        if (user.countAppStart >= 2 && coinThrowCountPerDay3 >= 2 && showCount == 0) {
            if (Prefs.getRemoteInt("remoteShowFeedbackModal", 1) == 1) {
                val ratingDialog = RatingDialog()
                val context_ = view.context

                ratingDialog.showReviewForLocation(context_,
                    activity as AppCompatActivity,
                    realm!!,
                    "coin",
                    DoNothingAction)
            }
        }

        // Tapping the coin follows the same path as the throw button. It does not reset the
        // scroll, touch the daily counter or increment flipCount.
        binding.mainCoinImg.setOnClickListener {
            if (!isAnimating) {
                clickFeedback()
                val userDao = UserDao()
                // When tryIncrementPending returns true, LootboxGranter.grant runs before the
                // animation starts.
                val isPresentFlashCard = userDao.tryIncrementPending(realm!!, deviceId)
                if (isPresentFlashCard) {
                    val lootboxGranter: LootboxGranter = LootboxGranter()
                    lootboxGranter.grant(view.context, realm!!, 13)
                }
                if (user.soundState == 1) mediaPlayer.start()
                isAnimating = true

                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "coin_flip")
                AppHelpers.reportMetricEvent(fbEventsLogger, "coin_flip", 1.0, "coin_flip")

                flipCoin(user)
            }
        }

        // The throw button scrolls the content to the top, counts the throw and lowers the stored
        // daily counter by one, with 0 as the floor (0 gives -1, which is saved as 0). A failed
        // counter update does not stop the flip.
        binding.throwCoin.setOnClickListener {
            if (!isAnimating) {
                binding.coinScroll.scrollTo(0, 0)
                clickFeedback()
                flipCount++
                val realm = realm!!
                try {
                    val user1: User = realm.where(User::class.java)
                        .equalTo("deviceId", deviceId)
                        .findFirst()!!
                    realm.beginTransaction()
                    val left = user1.coinThrowCountPerDay - 1
                    user1.coinThrowCountPerDay = if (left >= 0) left else 0
                    realm.commitTransaction()
                } catch (e: Exception) {
                    // a failed counter update is ignored
                }
                val userDao = UserDao()
                val isPresentFlashCard = userDao.tryIncrementPending(realm!!, deviceId)
                if (isPresentFlashCard) {
                    val lootboxGranter: LootboxGranter = LootboxGranter()
                    lootboxGranter.grant(view.context, realm!!, 13)
                }
                if (user.soundState == 1) mediaPlayer.start()
                isAnimating = true

                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "coin_flip")
                AppHelpers.reportEventWithMetric(
                    fbEventsLogger, "coin_flip", 1.0, "coin_flip"
                ).logEvent("coin_flip", null)

                flipCoin(user)
            }
        }

        if (user.isVip == 0) {
            // Listener on the interstitial, set only for non-VIP users. Each time it opens, the
            // countADView counter is read. Values 5, 10, 15 and 20 log a milestone event, so 10
            // logs "showed_ads_10". Every open also adds 1 to the Amplitude user property
            // showedAdsInter.
            mInterstitialAd.setAdListener(object : AdListener() {
                override fun onAdOpened() {

                    val adViewCount2 = Prefs.getCounter("countADView", 1)
                    if (adViewCount2 in (1..20)) {
                        if ((adViewCount2 % 5) == 0) {
                            AppHelpers.logAnalyticsEvent(
                                firebaseAnalytics, "showed_ads_$adViewCount2"
                            )
                            AppHelpers.reportKeyEvent(AppHelpers.reportMetricAndBuildKey(adViewCount2,
                                "showed_ads_",
                                fbEventsLogger,
                                1.0,
                                adViewCount2,
                                "showed_ads_")).logEvent("showed_ads_$adViewCount2", null)
                        }
                    }

                    val identify = Identify().add("showedAdsInter", 1)
                    Amplitude.getInstance().identify(identify)

                }

                override fun onAdClosed() {

                }

                override fun onAdFailedToLoad(errorCode: Int) {

                }

                override fun onAdClicked() {
                }

                override fun onAdLeftApplication() {
                }

                override fun onAdLoaded() {
                }
            })
        }
    }

    /**
     * Resets the coin to 0 degrees and starts rotating it toward 90. It then starts the step chain
     * with n = 0 if the last side was tails or 1 otherwise, so the first face shown matches the
     * side currently showing.
     */
    fun flipCoin(user: User) {
        if (binding.mainCoinImg != null) {
            val widget: ImageView = binding.mainCoinImg
            widget.setRotationX(0f)
            widget.animate().rotationX(90f)
            animateRotation(user, 90f, if (coinSide == "tails") 0 else 1)
        }
    }

    /**
     * One step of the flip. It shows tails for even n and eagle for odd n, rotates to angle f, and
     * on finish calls itself with n + 1 until n reaches 11. Each step adds 180 degrees, or 270
     * after n = 10. Starting at n = 1 and 90 degrees, n = 10 reaches 1710 and the final step 1980.
     * Starting at n = 0, the chain ends at 2160 instead.
     */
    fun animateRotation(user: User, f: Float, n: Int) {
        if (binding.mainCoinImg != null) {
            val widget = binding.mainCoinImg
            if (widget.rotationX == 1980f) {
                widget.setRotationX(0f)
            }
            val ii: Int = if ((n % 2) == 0) {
                R.drawable.tails
            } else {
                R.drawable.eagle
            }
            widget.setImageResource(ii)
            // animate() returns the view's single ViewPropertyAnimator, so the 150 ms duration and
            // the end action below belong to the same rotation.
            widget.animate().rotationX(f).setDuration(150)
            widget.animate().rotationX(f).withEndAction {
                if (n < 11) {
                    val n_ = n + 1
                    val f_ = f + if (n == 10) 270 else 180

                    animateRotation(user, f_, n_)
                } else {
                    val f2 = 0f
                    val widget = binding.mainCoinImg
                    if (widget.rotationX == 1980f) {
                        widget.setRotationX(f2)
                    }
                    val timeInSeconds = (System.currentTimeMillis() / 1000).toInt()

                    val rang = IntRange(0, 1000)
                    val random = Random.Default
                    val intValue = rang.random(random)
                    if (intValue % 2 == 0) {
                        widget.setImageResource(R.drawable.eagle)
                        // The insert runs in the view lifecycle's coroutine scope, so it is
                        // cancelled if the view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            database!!.statisticCoinDao().insertAndReturnId(
                                StatisticCoin((0).toLong(),
                                    user.hash,
                                    1,
                                    timeInSeconds)
                            )
                        }
                        coinSide = "eagle"
                    } else {
                        widget.setImageResource(R.drawable.tails)
                        viewLifecycleOwner.lifecycleScope.launch {
                            database!!.statisticCoinDao().insertAndReturnId(
                                StatisticCoin((0).toLong(),
                                    user.hash,
                                    0,
                                    timeInSeconds)
                            )
                        }
                        coinSide = "tails"
                    }
                    // Clearing the flag here, after the result is shown, re-enables navigation and
                    // new flips.
                    isAnimating = false

                    // For non-VIP users, when flipCount is a multiple of 3 (for example the third
                    // throw), a loaded interstitial is shown one second after the result appears.
                    if (user.isVip == 0 && flipCount % 3 == 0) {
                        val handler = Handler()
                        handler.postDelayed({
                            if (mInterstitialAd.isLoaded) {
                                mInterstitialAd.show()

                                AppHelpers.logAnalyticsEvent(firebaseAnalytics, "show_inter")
                                AppHelpers.reportEventWithMetric(
                                    fbEventsLogger, "show_inter", 1.0, "show_inter"
                                ).logEvent("show_inter", null)

                            }
                        }, 1000)
                    }
                }
            }
        }
    }
}
