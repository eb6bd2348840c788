/*
 * Shows a four-step tutorial screen. The visible step comes from the integer "tutorialState" in
 * Prefs, and on first display the screen assigns the user to a simple or a scenario mode.
 * onCreateView opens a Realm instance. onViewCreated then creates the analytics loggers, attaches
 * the shared Room database, shows the user's sign icon, picks the mode and wires the four step
 * buttons. Each button handler raises tutorialState by one, logs the step to Firebase, Facebook
 * and Amplitude, and then either redraws the visible block or finishes: it may grant extra bags
 * and navigates to the main fragment behind a load transition. Realm is closed in onDestroyView.
 */
package plus.talnerio.fragment.tutorial

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.room.Room
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import app.resources.Prefs
import app.settings.model.User
import app.reward.LootboxGranter
import app.ui.modal.LoadTransitionModal
import plus.talnerio.MainActivity
import plus.talnerio.R
import plus.talnerio.components.db.room.AppDatabase

class TutorialFragment : Fragment() {
    /**
     * Assigned in onViewCreated; any click handler running before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var fbEventsLogger: AppEventsLogger

    /**
     * Opened in onCreateView and closed in onDestroyView; onViewCreated and grantExtraBags
     * dereference it with !!.
     */
    var realm: Realm? = null
    /**
     * Copied from AppDatabase.instance in onViewCreated, so it is null until then;
     * onTutorial2Click reads it with !!.
     */
    var database: AppDatabase? = null

    /**
     * Empties the bundle and does not call super, so no saved state is kept here; on recreation
     * the visible step is rebuilt from Prefs by updateTutorialBlocks instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.clear()
    }

    /**
     * Step 1 button: tutorialState goes from 1 to 2, so updateTutorialBlocks then shows block 2;
     * the listeners pass this as fragment.
     */
    private fun onTutorial1Click(fragment: TutorialFragment, view: View) {
        // The increment must come before the redraw, because updateTutorialBlocks reads the stored
        // value.
        Prefs.incrementInt("tutorialState", 1)
        firebaseAnalytics.logEvent("tutorial_1", Bundle())
        fbEventsLogger.logEvent("tutorial_1", 1.0)
        Amplitude.getInstance().logEvent("tutorial_1")

        fragment.updateTutorialBlocks()
    }

    /**
     * Step 2 button. In simple mode (scenarioMode 0) this ends the tutorial: the state becomes 5,
     * artifacts are updated, extra bags may be granted and the app navigates away. Otherwise, for
     * example with a state of 2 raised to 3, block 3 is shown.
     */
    private fun onTutorial2Click(fragment: TutorialFragment, view: View) {
        Prefs.incrementInt("tutorialState", 1)
        firebaseAnalytics.logEvent("tutorial_2", Bundle())
        fbEventsLogger.logEvent("tutorial_2", 1.0)
        Amplitude.getInstance().logEvent("tutorial_2")

        // If onViewCreated stored no mode because remoteScenarioMode was outside 0..2, the default
        // 0 sends this click down the simple path.
        if (Prefs.getInt("scenarioMode", 0) == 0) {
            // Overwrites the value just incremented (3) with 5, the same end value the scenario
            // path reaches after step 4; updateTutorialBlocks has no branch for it.
            Prefs.setInt("tutorialState", 5)
            // Runs before the transition, while activity and realm are still available for the
            // grant.
            fragment.updateExtraBagsState()

            // First arguments 3 through 9 with the same two middle arguments and a last argument
            // of 3, 5, 5, 7, 7, 10, 10; these queries run on the main thread, which
            // allowMainThreadQueries on the builder permits.
            fragment.database!!.scriptDao().updateArtifacts(3, 1, 1, 3)
            fragment.database!!.scriptDao().updateArtifacts(4, 1, 1, 5)
            fragment.database!!.scriptDao().updateArtifacts(5, 1, 1, 5)
            fragment.database!!.scriptDao().updateArtifacts(6, 1, 1, 7)
            fragment.database!!.scriptDao().updateArtifacts(7, 1, 1, 7)
            fragment.database!!.scriptDao().updateArtifacts(8, 1, 1, 10)
            fragment.database!!.scriptDao().updateArtifacts(9, 1, 1, 10)

            // Navigation happens in the callback, so it only occurs once the transition calls it
            // back.
            LoadTransitionModal().showLoadTransition(
                (fragment.activity as AppCompatActivity),
                (fragment.activity as AppCompatActivity),
                fragment
            ) {
                // Throws ClassCastException if the host activity is not MainActivity.
                val navController = (fragment.activity as MainActivity).findNavController(R.id.nav_host_fragment)
                navController.navigate(R.id.mainFragment, null)
            }

        } else {
            fragment.updateTutorialBlocks()
        }
    }

    /**
     * Step 3 button, reached only in scenario mode: tutorialState goes from 3 to 4, so block 4 is
     * shown.
     */
    private fun onTutorial3Click(fragment: TutorialFragment, view: View) {
        Prefs.incrementInt("tutorialState", 1)
        firebaseAnalytics.logEvent("tutorial_3", Bundle())
        fbEventsLogger.logEvent("tutorial_3", 1.0)
        Amplitude.getInstance().logEvent("tutorial_3")

        fragment.updateTutorialBlocks()
    }

    /**
     * Final step in scenario mode: tutorialState goes from 4 to 5, extra bags may be granted and
     * the main fragment is opened. Unlike the simple-mode end in step 2, no artifacts are updated.
     */
    private fun onTutorial4Click(fragment: TutorialFragment, view: View) {
        Prefs.incrementInt("tutorialState", 1)
        firebaseAnalytics.logEvent("tutorial_4", Bundle())
        fbEventsLogger.logEvent("tutorial_4", 1.0)
        Amplitude.getInstance().logEvent("tutorial_4")

        fragment.updateExtraBagsState()

        LoadTransitionModal().showLoadTransition(
            (fragment.activity as AppCompatActivity),
            (fragment.activity as AppCompatActivity),
            fragment
        ) {
            val navController = (fragment.activity as MainActivity).findNavController(R.id.nav_host_fragment)
            navController.navigate(R.id.mainFragment, null)
        }
    }

    /**
     * Makes exactly one of the four blocks visible for states 1 to 4 and hides the rest. Any other
     * value, including the default 0 and the end value 5, changes no visibility, so the views keep
     * their current or layout state.
     */
    fun updateTutorialBlocks() {
        val tutorialState = Prefs.getInt("tutorialState", 0)
        when (tutorialState) {
            1 -> {
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock1).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock4).visibility = View.GONE
            }
            2 -> {
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock2).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock4).visibility = View.GONE
            }
            3 -> {
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock3).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock4).visibility = View.GONE
            }
            4 -> {
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock1).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock2).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock3).visibility = View.GONE
                requireView().findViewById<FrameLayout>(R.id.tutorialBlock4).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tags the Amplitude user according to the "extraBags" pref. A value of 0 means OFF with no
     * grant, 1 means ON with a grant, and 2 means a coin flip between NO and YES, where YES
     * grants. Any other value does nothing.
     */
    fun updateExtraBagsState() {
        val tutorialBagsState = Prefs.getInt("extraBags", 0)
        when (tutorialBagsState) {
            0 -> {
                val identify = Identify()
                identify.set("extaBags", "OFF")
                Amplitude.getInstance().identify(identify)
            }
            1 -> {
                val identify = Identify()
                identify.set("extaBags", "ON")
                Amplitude.getInstance().identify(identify)

                grantExtraBags()
            }
            2 -> {
                // The range is inclusive, so 0 and 1 are equally likely. The result is not stored,
                // so every call flips again.
                val rand = (0..1).random()
                if (rand != 1) {
                    val identify = Identify()
                    identify.set("extaBags", "NO")
                    Amplitude.getInstance().identify(identify)
                } else {
                    val identify = Identify()
                    identify.set("extaBags", "YES")
                    Amplitude.getInstance().identify(identify)

                    grantExtraBags()
                }
            }
        }
    }

    /**
     * Makes three identical grant calls with the same arguments. It needs realm to be non-null and
     * open, and the activity to be an AppCompatActivity.
     */
    private fun grantExtraBags() {
        (LootboxGranter()).grant(activity as AppCompatActivity, realm!!, 28, 0, false)
        (LootboxGranter()).grant(activity as AppCompatActivity, realm!!, 28, 0, false)
        (LootboxGranter()).grant(activity as AppCompatActivity, realm!!, 28, 0, false)
    }

    /**
     * Releases the drawables held by the layout's images and backgrounds by setting image resource
     * 0 or a null background on each.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with Realm.getDefaultInstance in onCreateView; the field still holds the closed
        // instance afterwards.
        realm?.close()

        requireView().findViewById<RelativeLayout>(R.id.tutorialFragmentLayout).background = null
        requireView().findViewById<ImageView>(R.id.tutorialTalnerioBtn).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(0)

        requireView().findViewById<ImageView>(R.id.tutorialBgUnlockBtn).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.tutorialBgMethodBtn).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.tutorialBgAdviceBtnImg).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.tutorialBgCoinBtn).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.tutorialBgTaroBtn).setImageResource(0)

        requireView().findViewById<FrameLayout>(R.id.tutorialShareInc).background = null
        requireView().findViewById<ImageView>(R.id.tutorialShareBtnShareArrow).setImageResource(0)


        //TUTORIAL1
        requireView().findViewById<ImageView>(R.id.tutorialBlock1Stars).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.tutorialBlock1Arrow).setImageResource(0)
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock1Btn).background = null

        //TUTORIAL2
        requireView().findViewById<ImageView>(R.id.tutorialBlock2Stars).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.tutorialBlock2Arrow).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.tutorialBlock2Crystals).setImageResource(0)
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock2Btn).background = null

        //TUTORIAL3
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock3ListPredict).background = null
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock3ListTaro).background = null
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock3ListCoin).background = null
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock3ListGame).background = null
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock3ListMethod).background = null
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock3Btn).background = null

        //TUTORIAL4
        requireView().findViewById<ImageView>(R.id.tutorialBlock4Stars).setImageResource(0)
        requireView().findViewById<ImageView>(R.id.tutorialBlock4Arrow).setImageResource(0)
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock4Btn).background = null
    }

    /**
     * Opens a new Realm instance on every view creation, before inflating; onDestroyView closes
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        realm = Realm.getDefaultInstance()

        return inflater.inflate(R.layout.tutorial_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loggers are created first because the events below and every click handler use them.
        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)
        fbEventsLogger = AppEventsLogger.newLogger(view.context)
        firebaseAnalytics.logEvent("tutorialscreen", Bundle())
        fbEventsLogger.logEvent("tutorialscreen", 1.0)
        Amplitude.getInstance().logEvent("tutorialscreen")

        val context = view.context
        // When AppDatabase.instance is unset, builds the shared Room database under a lock on the
        // class object and stores it there for later views to reuse.
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "talnerio-db")
                // Lets the updateArtifacts calls in onTutorial2Click run on the UI thread.
                builder.allowMainThreadQueries()
                // Registers six migrations, so existing databases from older schemas can be
                // upgraded when opened.
                builder.addMigrations(AppDatabase.FIRST_MIGRATION, AppDatabase.SECOND_MIGRATION, AppDatabase.THIRD_MIGRATION, AppDatabase.FOURTH_MIGRATION, AppDatabase.FIFTH_MIGRATION, AppDatabase.SIXTH_MIGRATION)
                AppDatabase.instance = builder.build()
            }
        }
        database = AppDatabase.instance

        // ANDROID_ID is the key for finding the User in Realm; findFirst()!! throws
        // NullPointerException if no user matches.
        val androidId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        val user = realm!!.where(User::class.java)
            .equalTo("deviceId", androidId)
            .findFirst()!!

        // Sets the block visibility from the stored step before the rest of the setup.
        updateTutorialBlocks()
        // A sign that matches none of the twelve names leaves the icon from the layout unchanged.
        when(user.sign) {
            "aries" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_aries)
            "taurus" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_taurus)
            "gemini" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_gemini)
            "cancer" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_cancer)
            "leo" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_leo)
            "virgo" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_virgo)
            "libra" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_libra)
            "scorpio" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_scorpio)
            "sagittarius" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_sagittarius)
            "capricorn" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_capricorn)
            "aquarius" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_aquarius)
            "pisces" -> requireView().findViewById<ImageView>(R.id.tutorialTalnerioIcon).setImageResource(R.drawable.sign_pisces)
        }

        //AB ABTEST INIT
        val scenarioMode = Prefs.getInt("scenarioMode", -1)
        // A value of -1 means no mode has been stored yet; once 0 or 1 is saved, later views skip
        // this block. An unset remoteScenarioMode defaults to 2, which means a random split.
        if (scenarioMode == -1) {
            val remoteScenarioMode = Prefs.getInt("remoteScenarioMode", 2)
            when (remoteScenarioMode) {
                0 -> {
                    firebaseAnalytics.logEvent("start_mode_simple", Bundle())
                    fbEventsLogger.logEvent("start_mode_simple", 1.0)
                    Amplitude.getInstance().logEvent("start_mode_simple")

                    val identify = Identify()
                    identify.set("scenarioMode", "mode_simple")
                    Amplitude.getInstance().identify(identify)
                    Prefs.setInt("scenarioMode", 0)
                    // In simple mode, block 2 ends the tutorial, so its button gets the label of
                    // the last step.
                    requireView().findViewById<TextView>(R.id.tutorialBlock2BtnText).text = getString(R.string.tutorialStep4Btn)
                }
                1 -> {
                    firebaseAnalytics.logEvent("start_mode_scenario", Bundle())
                    fbEventsLogger.logEvent("start_mode_scenario", 1.0)
                    Amplitude.getInstance().logEvent("start_mode_scenario")

                    val identify = Identify()
                    identify.set("scenarioMode", "mode_scenario")
                    Amplitude.getInstance().identify(identify)
                    Prefs.setInt("scenarioMode", 1)
                }
                2 -> {
                    // The range is inclusive; 0 leads to simple mode and 1 to scenario mode, each
                    // with the same logging and identify as the fixed choices above.
                    val scenarioModeRandom = (0..1).random()
                    when(scenarioModeRandom) {
                        0 -> {
                            firebaseAnalytics.logEvent("start_mode_simple", Bundle())
                            fbEventsLogger.logEvent("start_mode_simple", 1.0)
                            Amplitude.getInstance().logEvent("start_mode_simple")

                            val identify = Identify()
                            identify.set("scenarioMode", "mode_simple")
                            Amplitude.getInstance().identify(identify)
                            Prefs.setInt("scenarioMode", 0)
                            requireView().findViewById<TextView>(R.id.tutorialBlock2BtnText).text = getString(R.string.tutorialStep4Btn)
                        }
                        1 -> {
                            firebaseAnalytics.logEvent("start_mode_scenario", Bundle())
                            fbEventsLogger.logEvent("start_mode_scenario", 1.0)
                            Amplitude.getInstance().logEvent("start_mode_scenario")

                            val identify = Identify()
                            identify.set("scenarioMode", "mode_scenario")
                            Amplitude.getInstance().identify(identify)
                            Prefs.setInt("scenarioMode", 1)
                        }
                    }
                }
            }
        }

        // Listeners are set after the mode is stored, so onTutorial2Click reads the final
        // scenarioMode.
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock1Btn).setOnClickListener { onTutorial1Click(this, it) }
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock2Btn).setOnClickListener { onTutorial2Click(this, it) }
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock3Btn).setOnClickListener { onTutorial3Click(this, it) }
        requireView().findViewById<FrameLayout>(R.id.tutorialBlock4Btn).setOnClickListener { onTutorial4Click(this, it) }
    }
}
