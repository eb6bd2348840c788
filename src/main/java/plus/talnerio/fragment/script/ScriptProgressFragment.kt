/*
 * Draws a scenario progress map of seven levels and routes taps on each level either to a lock
 * modal or to that level's screen. Each level is shown as locked, current or unlocked. When the
 * view is created, a coroutine logs the open events and then calls initProgressViews. That method
 * resets every level's arrow, crystal count and found markers, reads the current step id from the
 * script table, marks that level as current, and calls updateUnlockStates to test the stored
 * crystal and artifact counts of every level up to it. The seven private step fields carry the
 * result of those two methods to the click handlers, which read them when a tap arrives. A Realm
 * instance opened in onCreateView serves the user lookup; onDestroyView closes it and calls
 * releaseImages to drop listeners, backgrounds and arrow images.
 */
package plus.talnerio.fragment.script

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.crystal.CrystalViewModel
import app.resources.Prefs
import app.settings.model.User
import app.ui.level.LevelBackground
import app.ui.level.LevelBackgroundFactory
import app.ui.main.MainFragment2
import app.ui.modal.ScriptLockLevelModal
import app.util.AppHelpers
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica
import io.realm.Realm
import kotlinx.coroutines.launch

/**
 * Builds on MainFragment2 and overrides its releaseImages hook. It uses database and clickFeedback
 * without declaring them, so both must be available to it from outside this class.
 */
class ScriptProgressFragment : MainFragment2() {
    /**
     * Assigned in onViewCreated before any event is logged. Reading it, or the Facebook logger
     * below, before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Facebook app-events logger, filled from the view in onViewCreated. It receives the
     * scenario_screen event directly and is also handed to reportEventWithMetric for the open
     * events.
     */
    private lateinit var fbEventsLogger: AppEventsLogger

    /**
     * Opened from the default configuration in onCreateView and closed in onDestroyView.
     * onViewCreated dereferences it with !!, so queries through it must stay inside that window.
     */
    var realm: Realm? = null

    // 0 - locked
    // 1 - current level
    // 2 - unlocked
    private var predictDayStep = 0
    /**
     * Like predictDayStep, each step field starts at 0. initProgressViews sets it to 1 only for
     * the single level whose step id is current, and updateUnlockStates sets it to 2 once that
     * level's requirements are met. No code here assigns 0, and the click handlers branch on the
     * value when tapped.
     */
    private var luckyLevelStep = 0
    private var taroStep = 0
    private var adviceStep = 0
    private var coinStep = 0
    private var methodStep = 0
    private var graduateStep = 0
    /**
     * Filled with Settings.Secure.ANDROID_ID in onViewCreated and used as the key for the User
     * lookup that follows immediately.
     */
    private var deviceId = ""

    /**
     * Resets, then rebuilds, the per-level widgets. For each of the seven levels it hides the
     * pointing arrow and every found marker, writes the crystal requirement into the count text,
     * and paints the artifact slots from the LevelBackground stored under that level's step id (3
     * to 9). Only after all resets does it look at the current step, so the markers that
     * updateUnlockStates reveals are not hidden again. It runs inside the view-lifecycle
     * coroutine. database is dereferenced with !!, and a missing map entry or a value of another
     * type makes the LevelBackground cast throw.
     */
    private fun initProgressViews(fragment: ScriptProgressFragment) {
        // The row found under step id 0 carries the current level in its own stepId field. A null
        // row, or a stepId outside 3 to 9, matches no branch below: all arrows stay hidden, no
        // unlock check runs, and the step fields keep whatever values they held.
        val currentStep = database!!.scriptDao().findByStepId(0)
        "currentScriptStep: $currentStep"
        val activity = (fragment.activity as AppCompatActivity)
        val levelBackgroundFactory = LevelBackgroundFactory()
        // A map keyed by step id; the keys read below are 3 to 9, one per level. A level with n
        // artifact slots reads background1 to backgroundn of its entry, so key 9 supplies all five
        // graduate slots.
        val backgrounds = levelBackgroundFactory.build()

        // predictday
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayContainerArrow).visibility =
            View.GONE
        // The count text repeats the threshold that updateUnlockStates tests for this level. Here
        // it is 3 crystals; the six levels that follow use 5, 5, 7, 7, 10 and 10.
        fragment.requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressPredictDayArtifactsCrystalsCountText).text =
            "3"
        // Found markers start hidden for every level. updateUnlockStates shows one marker per
        // requirement already met, so this hiding must happen before that call, never after it.
        fragment.requireView()
            .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifactsCrystalsContainerFind).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifacts1Find).visibility =
            View.GONE
        // The single artifact slot of this level takes background1 from the entry under key 3,
        // matching category 3 that updateUnlockStates reads for predict day.
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifacts1)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(3, backgrounds) as LevelBackground).background1
            )

        // lucky-level
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainerArrow).visibility =
            View.GONE
        // Five crystals, matching the luckyLevelStepObj.countCrystals >= 5 test.
        fragment.requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressLuckyLevelArtifactsCrystalsCountText).text =
            "5"
        fragment.requireView()
            .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifactsCrystalsContainerFind).visibility =
            View.GONE
        // This level has two artifact markers, because updateUnlockStates checks both artifact1
        // and artifact2 for category 4.
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts1Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts2Find).visibility =
            View.GONE
        // Key 4 supplies both slot drawables of this level, background1 here and background2
        // below.
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts1)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(4, backgrounds) as LevelBackground).background1
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts2)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(4, backgrounds) as LevelBackground).background2
            )

        // taro
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroContainerArrow).visibility =
            View.GONE
        // The same five-crystal threshold as the lucky level, tested against the category stored
        // under id 5.
        fragment.requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressTaroArtifactsCrystalsCountText).text =
            "5"
        fragment.requireView()
            .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifactsCrystalsContainerFind).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts1Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts2Find).visibility =
            View.GONE
        // Key 5 supplies the two taro slot backgrounds.
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts1)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(5, backgrounds) as LevelBackground).background1
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts2)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(5, backgrounds) as LevelBackground).background2
            )

        // advice
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceContainerArrow).visibility =
            View.GONE
        // Seven crystals, the threshold for category 6.
        fragment.requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressAdviceArtifactsCrystalsCountText).text =
            "7"
        fragment.requireView()
            .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifactsCrystalsContainerFind).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts1Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts2Find).visibility =
            View.GONE
        // Key 6 supplies the two advice slot backgrounds.
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts1)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(6, backgrounds) as LevelBackground).background1
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts2)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(6, backgrounds) as LevelBackground).background2
            )

        // coin
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinContainerArrow).visibility =
            View.GONE
        // Seven crystals again, the threshold for category 7, which also needs three artifacts.
        fragment.requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressCoinArtifactsCrystalsCountText).text =
            "7"
        fragment.requireView()
            .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifactsCrystalsContainerFind).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts1Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts2Find).visibility =
            View.GONE
        // A third marker appears from this level on; coin and method each have three artifact
        // slots.
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts3Find).visibility =
            View.GONE
        // Key 7 supplies background1 to background3 for the three coin slots.
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts1)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(7, backgrounds) as LevelBackground).background1
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts2)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(7, backgrounds) as LevelBackground).background2
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts3)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(7, backgrounds) as LevelBackground).background3
            )

        // method
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodContainerArrow).visibility =
            View.GONE
        // Ten crystals, the threshold for category 8.
        fragment.requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressMethodArtifactsCrystalsCountText).text =
            "10"
        fragment.requireView()
            .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifactsCrystalsContainerFind).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts1Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts2Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts3Find).visibility =
            View.GONE
        // Key 8 supplies the three method slot backgrounds.
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts1)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(8, backgrounds) as LevelBackground).background1
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts2)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(8, backgrounds) as LevelBackground).background2
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts3)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(8, backgrounds) as LevelBackground).background3
            )

        // graduate
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateContainerArrow).visibility =
            View.GONE
        // Ten crystals, the threshold for category 9. This is the only level that also needs five
        // artifacts.
        fragment.requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressGraduateArtifactsCrystalsCountText).text =
            "10"
        fragment.requireView()
            .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifactsCrystalsContainerFind).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts1Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts2Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts3Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts4Find).visibility =
            View.GONE
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts5Find).visibility =
            View.GONE
        // Key 9 supplies background1 to background5, one for each graduate slot.
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts1)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(9, backgrounds) as LevelBackground).background1
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts2)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(9, backgrounds) as LevelBackground).background2
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts3)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(9, backgrounds) as LevelBackground).background3
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts4)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(9, backgrounds) as LevelBackground).background4
            )
        fragment.requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts5)
            .background =
            ContextCompat.getDrawable(
                activity,
                (AppHelpers.getMapValue(9, backgrounds) as LevelBackground).background5
            )

        // Everything below runs only when a current-step row was found.
        if (currentStep != null) {
            // Every branch follows the same order. It sets the level's step field to 1, calls
            // updateUnlockStates with the same id, makes the arrow and artifacts container
            // visible, animates the arrow, and queues the scroll. Example: stepId 5 sets taroStep
            // to 1, then updateUnlockStates(5) checks categories 3, 4 and 5. If category 5 holds
            // at least 5 crystals and both artifacts, taroStep becomes 2.
            when (currentStep.stepId) {
                3 -> {
                    // Set before updateUnlockStates so that the call can raise it to 2 when the
                    // predict-day requirements are already met.
                    predictDayStep = 1
                    // Passing 3 makes the unlock pass examine only the predict-day category, since
                    // every other guard there needs a higher id.
                    fragment.updateUnlockStates(currentStep.stepId)
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayContainerArrow).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifactsContainer).visibility =
                        View.VISIBLE

                    // Starts the self-restarting arrow animation on this level's arrow image.
                    fragment.startArrowAnimation(
                        fragment.requireView()
                            .findViewById<ImageView>(app.resources.ViewIds.scriptProgressPredictDayArrow)
                    )
                    // Posting defers the scroll to a later turn of the UI thread. By then the
                    // pending layout pass has normally given the target container its top and
                    // height; run immediately, both could still read 0 and the scroll would land
                    // at the top.
                    fragment.requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll)
                        .post { fragment.scrollToPredictDay() }
                }
                4 -> {
                    luckyLevelStep = 1
                    // Passing 4 checks both predict day and the lucky level. A level below the
                    // current one that was completed since the last visit therefore also shows as
                    // unlocked.
                    fragment.updateUnlockStates(currentStep.stepId)
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainerArrow).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifactsContainer).visibility =
                        View.VISIBLE

                    fragment.startArrowAnimation(
                        fragment.requireView()
                            .findViewById<ImageView>(app.resources.ViewIds.scriptProgressLuckyLevelArrow)
                    )
                    // Queues the scroll that brings the lucky-level container into view once
                    // layout has run.
                    fragment.requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll)
                        .post { fragment.scrollToLuckyLevel() }
                }
                5 -> {
                    taroStep = 1
                    // Passing 5 checks categories 3 to 5.
                    fragment.updateUnlockStates(currentStep.stepId)
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroContainerArrow).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifactsContainer).visibility =
                        View.VISIBLE

                    fragment.startArrowAnimation(
                        fragment.requireView()
                            .findViewById<ImageView>(app.resources.ViewIds.scriptProgressTaroArrow)
                    )
                    fragment.requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll)
                        .post { fragment.scrollToTaro() }
                }
                6 -> {
                    adviceStep = 1
                    // Passing 6 checks categories 3 to 6.
                    fragment.updateUnlockStates(currentStep.stepId)
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceContainerArrow).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifactsContainer).visibility =
                        View.VISIBLE

                    fragment.startArrowAnimation(
                        fragment.requireView()
                            .findViewById<ImageView>(app.resources.ViewIds.scriptProgressAdviceArrow)
                    )
                    fragment.requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll)
                        .post { fragment.scrollToAdvice() }
                }
                7 -> {
                    coinStep = 1
                    // Passing 7 checks categories 3 to 7.
                    fragment.updateUnlockStates(currentStep.stepId)
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinContainerArrow).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifactsContainer).visibility =
                        View.VISIBLE

                    fragment.startArrowAnimation(
                        fragment.requireView()
                            .findViewById<ImageView>(app.resources.ViewIds.scriptProgressCoinArrow)
                    )
                    fragment.requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll)
                        .post { fragment.scrollToCoin() }
                }
                8 -> {
                    methodStep = 1
                    // Passing 8 checks categories 3 to 8.
                    fragment.updateUnlockStates(currentStep.stepId)
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodContainerArrow).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifactsContainer).visibility =
                        View.VISIBLE

                    fragment.startArrowAnimation(
                        fragment.requireView()
                            .findViewById<ImageView>(app.resources.ViewIds.scriptProgressMethodArrow)
                    )
                    fragment.requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll)
                        .post { fragment.scrollToMethod() }
                }
                9 -> {
                    graduateStep = 1
                    // With 9, every level's category is examined. 9 is the highest id any branch
                    // handles, so larger stored values fall through the when untouched.
                    fragment.updateUnlockStates(currentStep.stepId)
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateContainerArrow).visibility =
                        View.VISIBLE
                    fragment.requireView()
                        .findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifactsContainer).visibility =
                        View.VISIBLE

                    fragment.startArrowAnimation(
                        fragment.requireView()
                            .findViewById<ImageView>(app.resources.ViewIds.scriptProgressGraduateArrow)
                    )
                    fragment.requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll)
                        .post { fragment.scrollToGraduate() }
                }
            }
        }
    }

    /**
     * Scrolls the middle ScrollView to the lucky-level include's top minus half its height. With
     * top 1200 and height 400, the offset becomes 1000. top is measured against the include's
     * parent, so the result lines up with the ScrollView only when that parent is the scrolled
     * content. ScrollView clamps the requested offset to its scrollable range.
     */
    private fun ScriptProgressFragment.scrollToLuckyLevel() {
        requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll).scrollTo(
            0,
            requireView().findViewById<View>(app.resources.ViewIds.scriptProgressLuckyLevelContainerInclude).top - requireView().findViewById<View>(
                app.resources.ViewIds.scriptProgressLuckyLevelContainerInclude
            ).height / 2
        )
    }

    /**
     * Same arithmetic for the taro include. A top of 2000 with height 300 gives 2000 - 150 = 1850;
     * integer division drops any odd half pixel.
     */
    private fun ScriptProgressFragment.scrollToTaro() {
        requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll).scrollTo(
            0,
            requireView().findViewById<View>(app.resources.ViewIds.scriptProgressTaroContainerInclude).top - requireView().findViewById<View>(
                app.resources.ViewIds.scriptProgressTaroContainerInclude
            ).height / 2
        )
    }

    /**
     * Advice include. initProgressViews schedules this through post only when the current step id
     * is 6.
     */
    private fun ScriptProgressFragment.scrollToAdvice() {
        requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll).scrollTo(
            0,
            requireView().findViewById<View>(app.resources.ViewIds.scriptProgressAdviceContainerInclude).top - requireView().findViewById<View>(
                app.resources.ViewIds.scriptProgressAdviceContainerInclude
            ).height / 2
        )
    }

    /**
     * Coin include, scrolled to when the current step id is 7.
     */
    private fun ScriptProgressFragment.scrollToCoin() {
        requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll).scrollTo(
            0,
            requireView().findViewById<View>(app.resources.ViewIds.scriptProgressCoinContainerInclude).top - requireView().findViewById<View>(
                app.resources.ViewIds.scriptProgressCoinContainerInclude
            ).height / 2
        )
    }

    /**
     * Method include, scrolled to when the current step id is 8.
     */
    private fun ScriptProgressFragment.scrollToMethod() {
        requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll).scrollTo(
            0,
            requireView().findViewById<View>(app.resources.ViewIds.scriptProgressMethodContainerInclude).top - requireView().findViewById<View>(
                app.resources.ViewIds.scriptProgressMethodContainerInclude
            ).height / 2
        )
    }

    /**
     * Graduate include, scrolled to when the current step id is 9. For an include lower than the
     * content can scroll, the ScrollView stops at its bottom limit.
     */
    private fun ScriptProgressFragment.scrollToGraduate() {
        requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll).scrollTo(
            0,
            requireView().findViewById<View>(app.resources.ViewIds.scriptProgressGraduateContainerInclude).top - requireView().findViewById<View>(
                app.resources.ViewIds.scriptProgressGraduateContainerInclude
            ).height / 2
        )
    }

    /**
     * Predict-day include, scrolled to when the current step id is 3. As the first level it may
     * sit near the top: a top of 100 with height 400 yields -100, which the ScrollView clamps to
     * 0.
     */
    private fun ScriptProgressFragment.scrollToPredictDay() {
        requireView().findViewById<ScrollView>(app.resources.ViewIds.scriptProgressMiddleScroll).scrollTo(
            0,
            requireView().findViewById<View>(app.resources.ViewIds.scriptProgressPredictDayContainerInclude).top - requireView().findViewById<View>(
                app.resources.ViewIds.scriptProgressPredictDayContainerInclude
            ).height / 2
        )
    }

    /**
     * Click handler for the Talnerio container. It plays the click feedback, then navigates to
     * talnerioViewFragment through the controller attached to nav_host_fragment in the host
     * activity, passing no arguments.
     */
    private fun openTalnerioView(fragment: ScriptProgressFragment, clickedView: View) {
        fragment.clickFeedback()
        val activity = (fragment.activity as AppCompatActivity)
        // Navigation.findNavController throws when the activity lacks nav_host_fragment or no
        // NavController is attached to it, so this screen must be hosted in a layout that has one.
        val navController: NavController =
            Navigation.findNavController(activity, plus.talnerio.R.id.nav_host_fragment)
        navController.navigate(plus.talnerio.R.id.talnerioViewFragment, null)
    }

    /**
     * Tap handler for predict day. States 0 and 1 open ScriptLockLevelModal with the key
     * predictday and the state value itself as the last argument. State 2 opens the same
     * talnerioViewFragment as the Talnerio container. Any other value does nothing beyond the
     * click feedback.
     */
    private fun onPredictDayClick(
        fragment: ScriptProgressFragment,
        mainView: View,
        clickedView: View
    ) {
        fragment.clickFeedback()
        // The field is read at tap time, so it reflects the last updateUnlockStates pass, not the
        // state at the moment the listener was registered.
        if (fragment.predictDayStep == 0) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "predictday",
                0
            )
        } else if (fragment.predictDayStep == 1) {
            // Current level: the modal is shown with 1 instead of 0, so it can tell the current
            // level from a locked one.
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "predictday",
                1
            )
        } else if (fragment.predictDayStep == 2) {
            // Unlocked: navigates instead of showing the modal.
            val activity = (fragment.activity as AppCompatActivity)
            val navController: NavController =
                Navigation.findNavController(activity, plus.talnerio.R.id.nav_host_fragment)
            navController.navigate(plus.talnerio.R.id.talnerioViewFragment, null)
        }
    }

    /**
     * Tap handler for the lucky level, reading luckyLevelStep. Locked (0) opens the modal with
     * luckylevel and 0; current (1) opens it with luckylevel and 1.
     */
    private fun onLuckyLevelClick(
        fragment: ScriptProgressFragment,
        mainView: View,
        clickedView: View
    ) {
        fragment.clickFeedback()
        if (fragment.luckyLevelStep == 0) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "luckylevel",
                0
            )
        } else if (fragment.luckyLevelStep == 1) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "luckylevel",
                1
            )
        } else if (fragment.luckyLevelStep == 2) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "luckylevel",
                0
            )
        }
    }

    /**
     * Taro handler. The locked and current states open the modal keyed taro with the state as the
     * last argument; the unlocked state navigates to taroFragment.
     */
    private fun onTaroClick(
        fragment: ScriptProgressFragment,
        mainView: View,
        clickedView: View
    ) {
        fragment.clickFeedback()
        if (fragment.taroStep == 0) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "taro",
                0
            )
        } else if (fragment.taroStep == 1) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "taro",
                1
            )
        } else if (fragment.taroStep == 2) {
            val activity = (fragment.activity as AppCompatActivity)
            val navController: NavController =
                Navigation.findNavController(activity, plus.talnerio.R.id.nav_host_fragment)
            // The null bundle means the destination receives no arguments from this screen.
            navController.navigate(plus.talnerio.R.id.taroFragment, null)
        }
    }

    /**
     * Advice handler with the same three-way split on adviceStep. Its unlocked target is
     * adviceFragment.
     */
    private fun onAdviceClick(
        fragment: ScriptProgressFragment,
        mainView: View,
        clickedView: View
    ) {
        fragment.clickFeedback()
        if (fragment.adviceStep == 0) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "advice",
                0
            )
        } else if (fragment.adviceStep == 1) {
            // Current state: adviceStep is 1 only when the stored current step id is 6 and the
            // advice requirements are not yet all met.
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "advice",
                1
            )
        } else if (fragment.adviceStep == 2) {
            val activity = (fragment.activity as AppCompatActivity)
            val navController: NavController =
                Navigation.findNavController(activity, plus.talnerio.R.id.nav_host_fragment)
            navController.navigate(plus.talnerio.R.id.adviceFragment, null)
        }
    }

    /**
     * Coin handler. It branches on coinStep, and its unlocked target is coinFragment.
     */
    private fun onCoinClick(
        fragment: ScriptProgressFragment,
        mainView: View,
        clickedView: View
    ) {
        fragment.clickFeedback()
        if (fragment.coinStep == 0) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "coin",
                0
            )
        } else if (fragment.coinStep == 1) {
            // coinStep reaches 1 only through initProgressViews with current step id 7.
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "coin",
                1
            )
        } else if (fragment.coinStep == 2) {
            val activity = (fragment.activity as AppCompatActivity)
            val navController: NavController =
              Navigation.findNavController(activity, plus.talnerio.R.id.nav_host_fragment)
            navController.navigate(plus.talnerio.R.id.coinFragment, null)
        }
    }

    /**
     * Method handler. It branches on methodStep, and its unlocked target is methodFragment.
     */
    private fun onMethodClick(
        fragment: ScriptProgressFragment,
        mainView: View,
        clickedView: View
    ) {
        fragment.clickFeedback()
        if (fragment.methodStep == 0) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "method",
                0
            )
        } else if (fragment.methodStep == 1) {
            // methodStep reaches 1 only through initProgressViews with current step id 8.
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "method",
                1
            )
        } else if (fragment.methodStep == 2) {
            val activity = (fragment.activity as AppCompatActivity)
            val navController: NavController =
                Navigation.findNavController(activity, plus.talnerio.R.id.nav_host_fragment)
            navController.navigate(plus.talnerio.R.id.methodFragment, null)
        }
    }

    /**
     * Graduate handler. Its unlocked state opens storageFragment rather than a screen named after
     * the level.
     */
    private fun onGraduateClick(
        fragment: ScriptProgressFragment,
        mainView: View,
        clickedView: View
    ) {
        fragment.clickFeedback()
        if (fragment.graduateStep == 0) {
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "graduate",
                0
            )
        } else if (fragment.graduateStep == 1) {
            // graduateStep reaches 1 only through initProgressViews with current step id 9.
            ScriptLockLevelModal().show(
                mainView.context,
                fragment.activity as AppCompatActivity,
                fragment,
                "graduate",
                1
            )
        } else if (fragment.graduateStep == 2) {
            val activity = (fragment.activity as AppCompatActivity)
            val navController: NavController =
                Navigation.findNavController(activity, plus.talnerio.R.id.nav_host_fragment)
            navController.navigate(plus.talnerio.R.id.storageFragment, null)
        }
    }

    /**
     * Re-evaluates every level whose step id is at most currentStep, in order from 3 to 9. For
     * each level it loads the category record, reveals one found marker per requirement met, and,
     * when all are met, switches the level to its unlocked look and sets its step field to 2. A
     * requirement is met at or above the level's crystal threshold, or at 1 or more for an
     * artifact field. A null record skips its level, and levels above currentStep are left alone.
     * The method never hides a marker or lowers a field, so callers must reset the views first, as
     * initProgressViews does.
     */
    fun updateUnlockStates(currentStep: Int) {
        val activity = (this.activity as AppCompatActivity)
        "currentStep: $currentStep"
        // Each guard uses >=, so the checks are cumulative. currentStep 3 runs only this block, 9
        // runs all seven, and 5 evaluates predict day, lucky level and taro.
        if (currentStep >= 3) { // predictday
            val predictDayStepObj =
                AppHelpers.queryCategoryById(database, 3)
            "predictDayStep: $predictDayStepObj"
            if (predictDayStepObj != null) {
                var crystalsFound = false
                var artifact1Found = false
                // Example: countCrystals 2 leaves the crystal marker hidden and the level locked
                // even with artifact1 at 1. Any count of 3 or more shows the marker.
                if (predictDayStepObj.countCrystals >= 3) {
                    crystalsFound = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifactsCrystalsContainerFind).visibility =
                        View.VISIBLE
                }
                if (predictDayStepObj.artifact1 >= 1) {
                    artifact1Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifacts1Find).visibility =
                        View.VISIBLE
                }
                // Both flags must hold. Partial progress only reveals markers and leaves
                // predictDayStep unchanged.
                if (crystalsFound && artifact1Found) {
                    // Unlocked look: the level image switches to its unlock drawable and the label
                    // appears, while the requirement panel and arrow are hidden.
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDay).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_predict_day_unlock
                        )
                    requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressPredictDayUnlockLabel).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifactsContainer).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayContainerArrow).visibility =
                        View.GONE
                    // The outer container gets script_level_shine, the same drawable every level
                    // receives on unlocking.
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayContainer).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_level_shine
                        )
                    // The cast requires the container's parent to be a RelativeLayout; any other
                    // parent type throws ClassCastException here.
                    val layoutParams =
                        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayContainer).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    // Assigning the params back makes the view request a new layout, so the zeroed
                    // margins take effect. Changing the params object alone would not trigger
                    // that.
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayContainer).layoutParams =
                        layoutParams
                    // From now on, a tap on this level navigates instead of showing the lock
                    // modal.
                    predictDayStep = 2
                }
            }
        }
        // The lucky level needs at least 5 crystals plus artifact1 and artifact2, read from
        // category 4.
        if (currentStep >= 4) { // luckylevel
            val luckyLevelStepObj =
                AppHelpers.queryCategoryById(database, 4)
            if (luckyLevelStepObj != null) {
                var crystalsFound = false
                var artifact1Found = false
                var artifact2Found = false
                if (luckyLevelStepObj.countCrystals >= 5) {
                    crystalsFound = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifactsCrystalsContainerFind).visibility =
                        View.VISIBLE
                }
                if (luckyLevelStepObj.artifact1 >= 1) {
                    artifact1Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts1Find).visibility =
                        View.VISIBLE
                }
                if (luckyLevelStepObj.artifact2 >= 1) {
                    artifact2Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts2Find).visibility =
                        View.VISIBLE
                }
                // Example: countCrystals 6, artifact1 1 and artifact2 0. The crystal and first
                // artifact markers show, but this block is skipped and luckyLevelStep is
                // unchanged.
                if (crystalsFound && artifact1Found && artifact2Found) {
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevel).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_luckylevel_unlock
                        )
                    requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressLuckyLevelUnlockLabel).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifactsContainer).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainerArrow).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainer).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_level_shine
                        )
                    val layoutParams =
                        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainer).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainer).layoutParams =
                        layoutParams
                    luckyLevelStep = 2
                }
            }
        }
        // Taro needs at least 5 crystals and both artifacts, read from category 5.
        if (currentStep >= 5) { // taro
            val taroStepObj = AppHelpers.queryCategoryById(database, 5)
            if (taroStepObj != null) {
                var crystalsFound = false
                var artifact1Found = false
                var artifact2Found = false
                if (taroStepObj.countCrystals >= 5) {
                    crystalsFound = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifactsCrystalsContainerFind).visibility =
                        View.VISIBLE
                }
                if (taroStepObj.artifact1 >= 1) {
                    artifact1Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts1Find).visibility =
                        View.VISIBLE
                }
                if (taroStepObj.artifact2 >= 1) {
                    artifact2Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts2Find).visibility =
                        View.VISIBLE
                }
                // All three flags are required before taro switches to script_taro_unlock and
                // taroStep becomes 2, which makes its tap open taroFragment.
                if (crystalsFound && artifact1Found && artifact2Found) {
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaro).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_taro_unlock
                        )
                    requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressTaroUnlockLabel).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifactsContainer).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroContainerArrow).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroContainer).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_level_shine
                        )
                    val layoutParams =
                        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroContainer).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroContainer).layoutParams =
                        layoutParams
                    taroStep = 2
                }
            }
        }
        // Advice raises the threshold to 7 crystals while still needing two artifacts, read from
        // category 6.
        if (currentStep >= 6) { // advice
            val adviceStepObj = AppHelpers.queryCategoryById(database, 6)
            if (adviceStepObj != null) {
                var crystalsFound = false
                var artifact1Found = false
                var artifact2Found = false
                // Example: 7 passes and 6 does not; any count above the threshold passes as well.
                if (adviceStepObj.countCrystals >= 7) {
                    crystalsFound = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifactsCrystalsContainerFind).visibility =
                        View.VISIBLE
                }
                if (adviceStepObj.artifact1 >= 1) {
                    artifact1Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts1Find).visibility =
                        View.VISIBLE
                }
                if (adviceStepObj.artifact2 >= 1) {
                    artifact2Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts2Find).visibility =
                        View.VISIBLE
                }
                // Only with all three requirements met does the advice level unlock and adviceStep
                // become 2.
                if (crystalsFound && artifact1Found && artifact2Found) {
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdvice).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_advice_unlock
                        )
                    requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressAdviceUnlockLabel).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifactsContainer).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceContainerArrow).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceContainer).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_level_shine
                        )
                    val layoutParams =
                        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceContainer).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceContainer).layoutParams =
                        layoutParams
                    adviceStep = 2
                }
            }
        }
        // Coin needs 7 crystals plus three artifacts from category 7, so a fourth flag is tracked
        // here.
        if (currentStep >= 7) { // coin
            val coinStepObj = AppHelpers.queryCategoryById(database, 7)
            if (coinStepObj != null) {
                var crystalsFound = false
                var artifact1Found = false
                var artifact2Found = false
                var artifact3Found = false
                if (coinStepObj.countCrystals >= 7) {
                    crystalsFound = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifactsCrystalsContainerFind).visibility =
                        View.VISIBLE
                }
                if (coinStepObj.artifact1 >= 1) {
                    artifact1Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts1Find).visibility =
                        View.VISIBLE
                }
                if (coinStepObj.artifact2 >= 1) {
                    artifact2Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts2Find).visibility =
                        View.VISIBLE
                }
                if (coinStepObj.artifact3 >= 1) {
                    artifact3Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts3Find).visibility =
                        View.VISIBLE
                }
                // A single missing artifact leaves coinStep where initProgressViews put it, for
                // example 1 when coin is the current level or 0 otherwise.
                if (crystalsFound && artifact1Found && artifact2Found && artifact3Found) {
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoin).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_coin_unlock
                        )
                    requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressCoinUnlockLabel).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifactsContainer).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinContainerArrow).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinContainer).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_level_shine
                        )
                    val layoutParams =
                        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinContainer).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinContainer).layoutParams =
                        layoutParams
                    coinStep = 2
                }
            }
        }
        // Method needs 10 crystals and three artifacts, read from category 8.
        if (currentStep >= 8) { // method
            val methodStepObj = AppHelpers.queryCategoryById(database, 8)
            if (methodStepObj != null) {
                var crystalsFound = false
                var artifact1Found = false
                var artifact2Found = false
                var artifact3Found = false
                if (methodStepObj.countCrystals >= 10) {
                    crystalsFound = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifactsCrystalsContainerFind).visibility =
                        View.VISIBLE
                }
                if (methodStepObj.artifact1 >= 1) {
                    artifact1Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts1Find).visibility =
                        View.VISIBLE
                }
                if (methodStepObj.artifact2 >= 1) {
                    artifact2Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts2Find).visibility =
                        View.VISIBLE
                }
                if (methodStepObj.artifact3 >= 1) {
                    artifact3Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts3Find).visibility =
                        View.VISIBLE
                }
                // Four flags, as for coin. Success sets methodStep to 2, whose tap opens
                // methodFragment.
                if (crystalsFound && artifact1Found && artifact2Found && artifact3Found) {
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethod).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_method_unlock
                        )
                    requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressMethodUnlockLabel).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifactsContainer).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodContainerArrow).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodContainer).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_level_shine
                        )
                    val layoutParams =
                        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodContainer).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodContainer).layoutParams =
                        layoutParams
                    methodStep = 2
                }
            }
        }
        // Graduate needs 10 crystals and all five artifacts from category 9. It is reached only
        // when currentStep is 9 or more.
        if (currentStep >= 9) { // graduate
            val graduateStepObj = AppHelpers.queryCategoryById(database, 9)
            if (graduateStepObj != null) {
                var crystalsFound = false
                var artifact1Found = false
                var artifact2Found = false
                var artifact3Found = false
                var artifact4Found = false
                var artifact5Found = false
                // Each requirement is a lower bound, so any artifact value of 1 or more counts as
                // found, and any crystal count of 10 or more passes.
                if (graduateStepObj.countCrystals >= 10) {
                    crystalsFound = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifactsCrystalsContainerFind).visibility =
                        View.VISIBLE
                }
                if (graduateStepObj.artifact1 >= 1) {
                    artifact1Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts1Find).visibility =
                        View.VISIBLE
                }
                if (graduateStepObj.artifact2 >= 1) {
                    artifact2Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts2Find).visibility =
                        View.VISIBLE
                }
                if (graduateStepObj.artifact3 >= 1) {
                    artifact3Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts3Find).visibility =
                        View.VISIBLE
                }
                if (graduateStepObj.artifact4 >= 1) {
                    artifact4Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts4Find).visibility =
                        View.VISIBLE
                }
                if (graduateStepObj.artifact5 >= 1) {
                    artifact5Found = true
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts5Find).visibility =
                        View.VISIBLE
                }

                // Six flags. Example: countCrystals 12 with artifact1 to artifact4 at 1 and
                // artifact5 at 0 shows five markers and keeps the level locked.
                if (crystalsFound && artifact1Found && artifact2Found && artifact3Found && artifact4Found && artifact5Found) {
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduate).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_graduate_unlock
                        )
                    requireView().findViewById<TextView>(app.resources.ViewIds.scriptProgressGraduateUnlockLabel).visibility =
                        View.VISIBLE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifactsContainer).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateContainerArrow).visibility =
                        View.GONE
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateContainer).background =
                        ContextCompat.getDrawable(
                            activity,
                            plus.talnerio.R.drawable.script_level_shine
                        )
                    val layoutParams =
                        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateContainer).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(0, 0, 0, 0)
                    requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateContainer).layoutParams =
                        layoutParams
                    // With graduateStep at 2, a tap on the graduate level navigates to
                    // storageFragment.
                    graduateStep = 2
                }
            }
        }
    }

    /**
     * Overrides the base fragment's hook, and onDestroyView calls it here. It removes click
     * listeners from the level containers, then nulls backgrounds and arrow images so the view
     * tree stops holding the drawables set in this class. Each level's block is guarded by a
     * findViewById for its ContainerBlock id, which returns null when that view is absent from the
     * inflated layout. A layout lacking a level's block therefore skips that level's release.
     */
    override fun releaseImages() {
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTalnerioContainer).setOnClickListener(
            null
        )
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTalnerioContainer).setOnClickListener(
            null
        )
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainer).setOnClickListener(
            null
        )
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroContainer).setOnClickListener(
            null
        )
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceContainer).setOnClickListener(
            null
        )
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinContainer).setOnClickListener(
            null
        )
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodContainer).setOnClickListener(
            null
        )
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateContainer).setOnClickListener(
            null
        )
        // Screen-wide background layers are cleared whether or not any level block exists.
        requireView().findViewById<RelativeLayout>(app.resources.ViewIds.scriptProgressContainer).background =
            null
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressHeader).background =
            null
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMiddle).background =
            null
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressBottom).background =
            null
        // Presence check for the Talnerio block before both of its backgrounds are cleared.
        if (requireView().findViewById<View>(app.resources.ViewIds.scriptProgressTalnerioContainerBlock) != null) {
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTalnerioContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTalnerioContainerBlock).background =
                null
        }
        // Predict-day release: block, arrow, container, level image, crystal views and the single
        // artifact slot with its marker.
        if (requireView().findViewById<View>(app.resources.ViewIds.scriptProgressPredictDayContainerBlock) != null) {
            requireView().findViewById<RelativeLayout>(app.resources.ViewIds.scriptProgressPredictDayContainerBlock).background =
                null
            // Resource 0 removes the arrow's image drawable.
            requireView().findViewById<ImageView>(app.resources.ViewIds.scriptProgressPredictDayArrow).setImageResource(
                0
            )
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDay).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifactsCrystalsContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifactsCrystalsCount).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifactsCrystalsContainerFind).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifacts1).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayArtifacts1Find).background =
                null
        }
        // The same release pattern for the lucky level, covering both artifact slots and their
        // markers.
        if (requireView().findViewById<View>(app.resources.ViewIds.scriptProgressLuckyLevelContainerBlock) != null) {
            requireView().findViewById<RelativeLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainerBlock).background =
                null
            requireView().findViewById<ImageView>(app.resources.ViewIds.scriptProgressLuckyLevelArrow).setImageResource(
                0
            )
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevel).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts1).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts1Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts2).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifacts2Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifactsCrystalsContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifactsCrystalsCount).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelArtifactsCrystalsContainerFind).background =
                null
        }
        // Taro release, covering two artifact slots.
        if (requireView().findViewById<View>(app.resources.ViewIds.scriptProgressTaroContainerBlock) != null) {
            requireView().findViewById<RelativeLayout>(app.resources.ViewIds.scriptProgressTaroContainerBlock).background =
                null
            requireView().findViewById<ImageView>(app.resources.ViewIds.scriptProgressTaroArrow).setImageResource(
                0
            )
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaro).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifactsCrystalsContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifactsCrystalsCount).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifactsCrystalsContainerFind).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts1).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts1Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts2).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroArtifacts2Find).background =
                null
        }
        // Advice release, covering two artifact slots.
        if (requireView().findViewById<View>(app.resources.ViewIds.scriptProgressAdviceContainerBlock) != null) {
            requireView().findViewById<RelativeLayout>(app.resources.ViewIds.scriptProgressAdviceContainerBlock).background =
                null
            requireView().findViewById<ImageView>(app.resources.ViewIds.scriptProgressAdviceArrow).setImageResource(
                0
            )
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdvice).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts1).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts1Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts2).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifacts2Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifactsCrystalsContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifactsCrystalsCount).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceArtifactsCrystalsContainerFind).background =
                null
        }
        // Coin release, covering three artifact slots.
        if (requireView().findViewById<View>(app.resources.ViewIds.scriptProgressCoinContainerBlock) != null) {
            requireView().findViewById<RelativeLayout>(app.resources.ViewIds.scriptProgressCoinContainerBlock).background =
                null
            requireView().findViewById<ImageView>(app.resources.ViewIds.scriptProgressCoinArrow).setImageResource(
                0
            )
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoin).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts1).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts1Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts2).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts2Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts3).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifacts3Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifactsCrystalsContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifactsCrystalsCount).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinArtifactsCrystalsContainerFind).background =
                null
        }
        // Method release, covering three artifact slots.
        if (requireView().findViewById<View>(app.resources.ViewIds.scriptProgressMethodContainerBlock) != null) {
            requireView().findViewById<RelativeLayout>(app.resources.ViewIds.scriptProgressMethodContainerBlock).background =
                null
            requireView().findViewById<ImageView>(app.resources.ViewIds.scriptProgressMethodArrow).setImageResource(
                0
            )
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethod).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts1).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts1Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts2).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts2Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts3).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifacts3Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifactsCrystalsContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifactsCrystalsCount).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodArtifactsCrystalsContainerFind).background =
                null
        }
        // Graduate release, the largest set, with five artifact slots and their markers.
        if (requireView().findViewById<View>(app.resources.ViewIds.scriptProgressGraduateContainerBlock) != null) {
            requireView().findViewById<RelativeLayout>(app.resources.ViewIds.scriptProgressGraduateContainerBlock).background =
                null
            requireView().findViewById<ImageView>(app.resources.ViewIds.scriptProgressGraduateArrow).setImageResource(
                0
            )
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduate).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts1).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts1Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts2).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts2Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts3).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts3Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts4).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts4Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts5).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifacts5Find).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifactsCrystalsContainer).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifactsCrystalsCount).background =
                null
            requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateArtifactsCrystalsContainerFind).background =
                null
        }
    }

    /**
     * The order of steps matters. The analytics objects and deviceId are set first, because the
     * User lookup and every later event use them. The user is read synchronously before the
     * coroutine starts, so its coin count is ready when the header is filled. The coroutine logs
     * the open event, builds the level views and sets the coin text. The click listeners
     * registered afterwards read the step fields only when a tap arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")
        // ANDROID_ID is the per-device key under which the User row is looked up below.
        deviceId =
            Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // Called on a new CrystalViewModel instance that this fragment does not keep.
        CrystalViewModel().crystalsByGroup()

        // Looks up the User for this deviceId in the Realm opened by onCreateView. realm!! throws
        // if onCreateView has not run, and the cast to User throws if the helper returns null or
        // another type, so the screen cannot open on a device without a matching User row.
        val user: User = AppHelpers.queryFirstNonNull(
            this.realm!!,
            "realm",
            deviceId,
            "deviceId",
            (this.realm!!),
            User::class.java,
            "deviceId",
            deviceId,
            "realm.where(User::class.…, deviceId).findFirst()!!"
        ) as User

        Prefs.Analytics.markVisited("visitProgress", true)
        // The scenario_screen event goes to three analytics back ends: Firebase through the
        // helper, the Facebook logger with value 1.0, and YandexMetrica below.
        AppHelpers.logAnalyticsEvent(this.firebaseAnalytics, "scenario_screen")
        fbEventsLogger.logEvent("scenario_screen", 1.0)
        // HashMap() is never null, so the let block runs every time and Yandex receives an empty
        // parameter map.
        val map: MutableMap<String, Any>? = HashMap()
        map?.let { YandexMetrica.reportEvent("scenario_screen", it) }
        // referer stays empty only when the fragment has no arguments. With arguments but no
        // referer key, getString yields null, and the string template turns that into the text
        // null, which is not empty.
        var referer = ""
        arguments?.let { bundle ->
            referer = "${bundle.getString("referer")}"
        }
        // The header menu button opens the activity's navigation drawer through onHeaderMenuClick.
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.headerMainMenu).setOnClickListener { onHeaderMenuClick(this, it) }

        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed. lifecycleScope dispatches on the main thread, which the view changes and
        // Realm object reads inside require.
        this.viewLifecycleOwner.lifecycleScope.launch {
            // Category 2 drives the first-open check. If it is missing, no open event is logged,
            // but the level views are still built below.
            AppHelpers.queryCategoryById(database, 2)?.let {
                // isStepCompleted equal to 0 is treated as the first visit to this screen.
                if (0 == it.isStepCompleted) { // first open of the scenario screen
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "scenario_first_open")
                    AppHelpers.reportEventWithMetric(
                        fbEventsLogger,
                        "scenario_first_open",
                        1.0,
                        "scenario_first_open"
                    ).logEvent("scenario_first_open", null)
                    // Writes to category 2 through the script DAO with the arguments 2, 1 and 1.
                    // database!! throws if the database is null.
                    database!!.scriptDao().updateCrystals(2, 1, 1)
                } else if (referer.isEmpty()) {
                    // scenario_open is logged only for later visits whose referer is empty.
                    AppHelpers.logAnalyticsEvent(firebaseAnalytics, "scenario_open")
                    AppHelpers.reportEventWithMetric(
                        fbEventsLogger,
                        "scenario_open",
                        1.0,
                        "scenario_open"
                    ).logEvent("scenario_open", null)
                }
            }
            // Runs after the first-open handling in the same coroutine, so it sees any database
            // change that branch made.
            initProgressViews(this@ScriptProgressFragment)
            // The coin count comes from the User read before the coroutine started.
            requireView().findViewById<TextView>(app.resources.ViewIds.headerCoinCount).text =
                user.countCoin.toString()
        }
        // Listeners for Talnerio and all seven levels. Each level handler also receives the root
        // view, whose context the lock modal is given.
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTalnerioContainer).setOnClickListener { openTalnerioView(this, it) }
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressPredictDayContainer).setOnClickListener {
            onPredictDayClick(this, view, it)
        }
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressLuckyLevelContainer).setOnClickListener {
            onLuckyLevelClick(this, view, it)
        }
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressTaroContainer).setOnClickListener {
            onTaroClick(this, view, it)
        }
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressAdviceContainer).setOnClickListener {
            onAdviceClick(this, view, it)
        }
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressCoinContainer).setOnClickListener { onCoinClick(this, view, it) }
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressMethodContainer).setOnClickListener {
            onMethodClick(this, view, it)
        }
        requireView().findViewById<FrameLayout>(app.resources.ViewIds.scriptProgressGraduateContainer).setOnClickListener {
            onGraduateClick(this, view, it)
        }
    }

    /**
     * Plays the click feedback, then opens the drawer from the start edge. The host activity must
     * contain the drawerLayout view, or the call on the missing view throws.
     */
    private fun onHeaderMenuClick(fragment: ScriptProgressFragment, view: View) {
        fragment.clickFeedback()
        (fragment.activity as AppCompatActivity).findViewById<DrawerLayout>(app.resources.ViewIds.drawerLayout).openDrawer(GravityCompat.START)
    }

    /**
     * Loads leve_arrow afresh on each call and restarts it from onAnimationEnd, so the arrow keeps
     * moving through a chain of new Animation objects rather than a repeat count. The chain
     * continues as long as end callbacks keep arriving. The activity cast requires the fragment to
     * be attached.
     */
    fun startArrowAnimation(item: ImageView) {
        val animation =
            AnimationUtils.loadAnimation(activity as AppCompatActivity, plus.talnerio.R.anim.leve_arrow)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation?) {}
            // The repetition goes through the listener, not the call stack: each call returns
            // after startAnimation, and the next one starts from the later end callback.
            override fun onAnimationEnd(anim: Animation?) {
                startArrowAnimation(item)
            }

            override fun onAnimationRepeat(anim: Animation?) {}
        })
        // Starting a new animation on the view replaces any animation already set on it.
        item.startAnimation(animation)
    }

    /**
     * Opens the default Realm before inflating, so onViewCreated can query it. The script_progress
     * view is returned without being attached to container, as the fragment framework expects.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.realm = Realm.getDefaultInstance()
        return inflater.inflate(plus.talnerio.R.layout.script_progress, container, false)
    }

    /**
     * Closes the Realm opened in onCreateView, then releases listeners and drawables.
     * releaseImages uses requireView, which still returns the view during this callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The null check guards the !! below for a fragment whose onCreateView never set the
        // field.
        if (this.realm != null) {
            this.realm!!.close()
        }
        // Runs after the Realm is closed. releaseImages touches only views, not Realm objects.
        releaseImages()
    }

    /**
     * Lets the superclass write its state, then removes all of it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // clear() drops every entry, including those super just wrote, so a recreated instance
        // gets no saved state from this bundle. It starts with every step field at 0 and rebuilds
        // them in onViewCreated.
        outState.clear()
    }
}
