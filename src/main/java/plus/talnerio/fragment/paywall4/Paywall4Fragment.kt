/*
 * Shows a subscription offer personalised by the user's zodiac sign, which it finds by looking up
 * the Realm User whose deviceId equals this device's ANDROID_ID. A Realm instance opened in
 * onCreateView is read in onViewCreated. That method also logs the screen to Firebase and
 * Facebook, reads the "referer" argument, and wires up the close and purchase buttons. Closing
 * routes by referer, and buying hands the fixed SKU "premiumm7" to MainActivity's billing
 * repository. A stored subscription flag sends the user to the main screen, and the shown price
 * comes from Prefs with a default.
 */
package plus.talnerio.fragment.paywall4

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import app.resources.Prefs
import app.settings.model.User
import app.ui.binding.Paywall4BaseBinding
import app.ui.main.MainFragment2
import io.realm.Realm
import io.realm.RealmQuery
import plus.talnerio.MainActivity
import plus.talnerio.R

class Paywall4Fragment : MainFragment2() {

    lateinit var binding: Paywall4BaseBinding

    /**
     * Nullable because it is only opened in onCreateView; onViewCreated relies on that having run
     * first.
     */
    private var realm: Realm? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger

    /**
     * Filled from arguments; an empty or unrecognised value sends the close button to the main
     * screen.
     */
    private var referer: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Opened before inflation so that the query in onViewCreated, which runs later on the same
        // thread, has an instance to use.
        realm = Realm.getDefaultInstance()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.paywall4_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)

        firebaseAnalytics.logEvent("payw4_screen", null)
        fbEventsLogger.logEvent("payw4_screen", 1.0)
        // Each Facebook event is logged twice, once with a 1.0 value to sum and once without.
        fbEventsLogger.logEvent("payw4_screen")

        arguments?.let {
            // A missing key becomes the text "null" through toString, which falls to the else
            // route.
            referer = it.getString("referer").toString()
        }

        // ANDROID_ID is the key that ties this device to its stored User row.
        val deviceId: String = Settings.Secure.getString(
            view.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val q: RealmQuery<User> = realm!!.where(User::class.java)
        q.equalTo("deviceId", deviceId)
        // Precondition: a User with this deviceId must already exist, because findFirst returns
        // null otherwise and !! then throws NullPointerException.
        val user = q.findFirst()!!

        val sign = user.getSign()

        // Matches twelve lowercase sign names; any other value, including a differently cased one,
        // leaves the layout's default icon and text2 untouched. Each branch sets the matching icon
        // and inserts that sign's paywall name into the paywall4Text2 format string.
        when(sign) {
            "aquarius" -> {
                binding.iconImage.setImageResource(R.drawable.ic_aquarius)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signAquariusPw))
            }
            "capricorn" -> {
                binding.iconImage.setImageResource(R.drawable.ic_capricorn)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signCapricornPw))
            }
            "cancer" -> {
                binding.iconImage.setImageResource(R.drawable.ic_cancer)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signCancerPw))
            }
            "gemini" -> {
                binding.iconImage.setImageResource(R.drawable.ic_gemini)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signGeminiPw))
            }
            "pisces" -> {
                binding.iconImage.setImageResource(R.drawable.ic_pisces)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signPiscesPw))
            }
            "taurus" -> {
                binding.iconImage.setImageResource(R.drawable.ic_taurus)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signTaurusPw))
            }
            "leo" -> {
                binding.iconImage.setImageResource(R.drawable.ic_leo)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signLeoPw))
            }
            "aries" -> {
                binding.iconImage.setImageResource(R.drawable.ic_aries)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signAriesPw))
            }
            "libra" -> {
                binding.iconImage.setImageResource(R.drawable.ic_libra)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signLibraPw))
            }
            "virgo" -> {
                binding.iconImage.setImageResource(R.drawable.ic_virgo)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signVirgoPw))
            }
            "scorpio" -> {
                binding.iconImage.setImageResource(R.drawable.ic_scorpio)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signScorpioPw))
            }
            "sagittarius" -> {
                binding.iconImage.setImageResource(R.drawable.ic_sagittarius)

                binding.text2.text = getString(R.string.paywall4Text2, getString(R.string.signSagittariusPw))
            }
        }


        val appCompatActivity = activity as AppCompatActivity
        val navController =
            Navigation.findNavController(appCompatActivity, R.id.nav_host_fragment)
        // A subscriber is sent to mainFragment at once, but the rest of this method still runs, so
        // the listeners are still attached.
        var hasSub = Prefs.common.getBoolean("has_subscription", false)
        if (hasSub) navController.navigate(
            R.id.mainFragment,
            null
        )

        binding.closeButton.setOnClickListener {
            clickFeedback()
            // Only "onboarding" goes to the tutorial; every other referer, including "splash",
            // goes to mainFragment.
            when (referer) {
                "onboarding" -> {
                    navController.navigate(R.id.tutorialFragment, null)
                }
                else -> {
                    navController.navigate(R.id.mainFragment, null)
                }
            }
        }

        // The SKU is fixed here rather than read from Prefs, and the host must be MainActivity or
        // the cast throws ClassCastException.
        binding.btnSubsFrame.setOnClickListener {
            firebaseAnalytics.logEvent("payw4_free_with_week", null)
            fbEventsLogger.logEvent("payw4_free_with_week", 1.0)
            fbEventsLogger.logEvent("payw4_free_with_week")
            clickFeedback()
            (appCompatActivity as MainActivity).billingRepository.launchBillingFlow(
                appCompatActivity, appCompatActivity, "premiumm7"
            )
        }


        // Read from a price key tied to this SKU; with nothing stored it falls back to the literal
        // $4.99, since \$ escapes the template sign.
        var defaultPrice = Prefs.common.getString("price_subscription_monthly_premiumm7", "\$4.99")

        // The price fills the format argument of paywall4InfoBlockText2, so the label shows, for
        // example, $4.99 when no price is stored.
        binding.infoBlockText2.text = getString(R.string.paywall4InfoBlockText2, defaultPrice)
    }

    override fun releaseImages() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
