/*
 * Builds the quiz menu screen, where ten tappable blocks each open one quiz by id. Blocks 1 to 7
 * open ids 5, 6, 7, 9, 10, 11 and 12, block 8 opens 3 or 4 depending on the stored gender, block 9
 * opens 13 and block 10 opens 8. onViewCreated wires the click handlers, logs the visit, adjusts
 * the layout and shows the onboarding, gender and reminder dialogs. It then starts a coroutine
 * that seeds missing quiz rows, syncs unsynced quizzes and reads per-quiz result counts. Those
 * counts mark finished blocks and decide whether a click offers a retake-or-results choice or
 * opens the questions directly.
 */
package plus.talnerio.fragment.quiz

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.resources.Prefs
import app.resources.ViewIds
import app.cache.quiz.Quiz
import app.cache.quizanswer.QuizAnswer
import app.quiz.question.QuizQuestion
import app.quiz.QuizDataResponse
import app.quiz.QuizDataServiceFactory
import app.settings.model.User
import app.ui.main.MainFragment2
import app.ui.modal.CardModalDialog
import app.ui.modal.InternetErrorModal
import app.ui.modal.MethodReminderDialog
import app.ui.modal.QuizChooseActionModal
import app.ui.modal.QuizGenderModal
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.launch
import plus.talnerio.R
import com.facebook.appevents.AppEventsLogger
import app.util.AppHelpers

/**
 * Fragment for the quiz list. It overrides releaseImages, so that hook comes from MainFragment2,
 * and onDestroyView calls it after closing the Realm instance.
 */
class QuizFragment : MainFragment2() {

    /**
     * Opened in onCreateView and closed in onDestroyView. It is nullable, so the close call is
     * skipped if the view was never created.
     */
    private var realm: Realm? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Each quizCountN holds how many stored results exist for quiz id N, filled in by the
     * coroutine in onViewCreated. All of them stay 0 until that coroutine reaches the count
     * queries, so a tap before then goes straight to the questions.
     */
    private var quizCount5 = 0
    private var quizCount6 = 0
    private var quizCount7 = 0
    private var quizCount9 = 0
    private var quizCount10 = 0
    private var quizCount11 = 0
    private var quizCount12 = 0
    /**
     * A single combined count for quiz ids 3 and 4, the two gender variants behind block 8. A
     * result for either id marks the block as done.
     */
    private var quizCount3and4 = 0
    private var quizCount13 = 0
    private var quizCount8 = 0
    /**
     * Filled with the device's ANDROID_ID in onViewCreated. It is the key for the local User
     * lookup and is sent with every quiz request in syncQuiz.
     */
    private var deviceId = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // Opened before the view is inflated so that onViewCreated can query the User row right
        // away. Every open must be matched by the close in onDestroyView.
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.quiz_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")

        // The Android secure-settings device id, which serves as the lookup key for this device's
        // User record.
        deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        val realmInstance = realm!!
        // The User found for deviceId, cast to User. The reminder click listener and the sync
        // coroutine both capture this instance, so they work with the same record.
        val user = AppHelpers.queryFirstNonNull(
            realmInstance, "realm", deviceId, "deviceId", realmInstance, User::class.java, "deviceId", deviceId,
            "realm.where(User::class.\u2026, deviceId).findFirst()!!"
        ) as User

        // Each block's listener only forwards to its own handler. The quiz id is fixed inside each
        // handler, not here.
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock1).setOnClickListener {
            onQuizBlock1Click(it)
        }
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock2).setOnClickListener {
            onQuizBlock2Click(it)
        }
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock3).setOnClickListener {
            onQuizBlock3Click(it)
        }
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock4).setOnClickListener {
            onQuizBlock4Click(it)
        }
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock5).setOnClickListener {
            onQuizBlock5Click(it)
        }
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock6).setOnClickListener {
            onQuizBlock6Click(it)
        }
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock7).setOnClickListener {
            onQuizBlock7Click(it)
        }
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock8).setOnClickListener {
            onQuizBlock8Click(it)
        }
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock9).setOnClickListener {
            onQuizBlock9Click(it)
        }
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock10).setOnClickListener {
            onQuizBlock10Click(it)
        }
        // The reminder banner passes the user along so the dialog can be told whether user.lang is
        // "ru" or "uk".
        requireView().findViewById<RelativeLayout>(ViewIds.quizReminderContainer).setOnClickListener {
            onReminderClick(user, it)
        }
        // The visit goes to both analytics loggers under the same "quiz_screen" event name.
        AppHelpers.logAnalyticsEvent(firebaseAnalytics, "quiz_screen")
        AppHelpers.reportEventWithMetric(fbEventsLogger, "quiz_screen", 1.0, "quiz_screen").logEvent("quiz_screen", null)
        println("quiz_screen")
        // Defaults to 1 when nothing is stored, and the stored value is then bumped by one. The
        // first visit reads 1 and stores 2, the second reads 2 and stores 3, so the check at the
        // countQuizVisit == 2 test matches only on the second visit.
        val countQuizVisit = Prefs.Analytics.getInt("countQuizVisit", 1)
        Prefs.Analytics.putInt("countQuizVisit", countQuizVisit + 1)

        // This screen shows the common header and footer bars and hides the method header bar.
        requireView().findViewById<View>(ViewIds.headerBarInclude).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.GONE
        // The scroll view gets fresh params that pin it below the header bar and above the footer
        // bar, so the quiz list only scrolls in the space between them.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
            addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)
        }
        requireView().findViewById<NestedScrollView>(ViewIds.quizScroll).layoutParams = layoutParams
        // Once the reminder banner has been closed, its container is hidden and block 1 is
        // re-anchored directly below the hint view. Otherwise block 1 would stay anchored to a
        // layout that is no longer shown.
        val isReminderClose = Prefs.Analytics.getBoolean("isReminderClose", false)
        if (isReminderClose) {
            requireView().findViewById<FrameLayout>(ViewIds.quizReminderContainerBg).visibility = View.GONE
            val layoutParams = requireView().findViewById<FrameLayout>(ViewIds.quizBlock1).layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, R.id.quizBlockHint)
            requireView().findViewById<FrameLayout>(ViewIds.quizBlock1).layoutParams = layoutParams
        }
        // The flag is written before the card is shown, so the onboarding card appears at most
        // once even if the user leaves without dismissing it. checkUserGender is passed as the
        // card's callback on the first visit and called directly on later ones.
        if (!Prefs.Analytics.getBoolean("isShowQuizOnbordingModal", false)) {
            Prefs.Analytics.putBoolean("isShowQuizOnbordingModal", true)
            CardModalDialog().showCard(activity as AppCompatActivity, 1, getString(R.string.textQuizOnbordingModal1)) {
                checkUserGender()
            }
        } else {
            checkUserGender()
        }

        // Only the second visit matches, as traced at the countQuizVisit read, so this reminder is
        // shown once automatically. After that it only opens through the banner tap.
        if (countQuizVisit == 2) {
            // The boolean argument is true when user.lang is "ru" or "uk". The callback does
            // nothing.
            MethodReminderDialog().show(activity as AppCompatActivity, user.lang in arrayOf("ru", "uk"), {  })
        }
        // Adds the quizzes missing from the local list, syncs them and marks the completed ones
        viewLifecycleOwner.lifecycleScope.launch {
            println("UPLOAD QUESTIONS")
            val listQuiz = mutableListOf<Quiz>()
            val listQuizLevel = mutableListOf<Int>()
            // Collects the quiz ids already stored. On a first run the table is empty, so all
            // eleven quizzes (ids 3 to 13) are queued. On later runs only the ids not yet present
            // are queued, so the step can be repeated without creating duplicates.
            val list = database!!.quizDao().getAll()
            if (list.isNotEmpty()) {
                list.forEach {
                    listQuizLevel.add(it.quizId)
                }
            }
            if (!listQuizLevel.contains(5)) {
                listQuiz.add(Quiz(0, 5, view.context.getString(R.string.quizLabel1), 0, false))
            }
            if (!listQuizLevel.contains(6)) {
                listQuiz.add(Quiz(0, 6, view.context.getString(R.string.quizLabel2), 0, false))
            }
            if (!listQuizLevel.contains(7)) {
                listQuiz.add(Quiz(0, 7, view.context.getString(R.string.quizLabel3), 0, false))
            }
            if (!listQuizLevel.contains(9)) {
                listQuiz.add(Quiz(0, 9, view.context.getString(R.string.quizLabel4), 0, false))
            }
            if (!listQuizLevel.contains(10)) {
                listQuiz.add(Quiz(0, 10, view.context.getString(R.string.quizLabel5), 0, false))
            }
            if (!listQuizLevel.contains(11)) {
                listQuiz.add(Quiz(0, 11, view.context.getString(R.string.quizLabel6), 0, false))
            }
            if (!listQuizLevel.contains(12)) {
                listQuiz.add(Quiz(0, 12, view.context.getString(R.string.quizLabel7), 0, false))
            }
            if (!listQuizLevel.contains(3)) {
                listQuiz.add(Quiz(0, 3, view.context.getString( R.string.quizLabel8), 0, false))
            }
            if (!listQuizLevel.contains(4)) {
                // Ids 3 and 4 use the same quizLabel8 text because both sit behind block 8 and
                // differ only by the user's gender.
                listQuiz.add(Quiz(0, 4, view.context.getString( R.string.quizLabel8), 0, false))

            }
            if (!listQuizLevel.contains(13)) {
                listQuiz.add(Quiz(0, 13, view.context.getString(R.string.quizLabel9), 0, false))
            }
            if (!listQuizLevel.contains(8)) {
                listQuiz.add(Quiz(0, 8, view.context.getString( R.string.quizLabel10), 0, false))
            }
            println("setQuizList: $listQuiz")
            // The insert is skipped when nothing is missing. On a visit where all eleven ids
            // already exist, listQuiz is empty and no write happens.
            if (listQuiz.size > 0) {
                database!!.quizDao().insertAll(listQuiz)
            }
            // syncQuiz only starts the network requests and returns. Their results arrive later on
            // the main thread, so the counts read next do not wait for the sync.
            syncQuiz(deviceId, user)
            // Result counts come back from the DAO as a numeric type and are converted with toInt.
            // They drive both the check marks below and the branch in each click handler.
            quizCount5 = database!!.quizResultDao().countByQuizId(5).toInt()
            quizCount6 = database!!.quizResultDao().countByQuizId(6).toInt()
            quizCount7 = database!!.quizResultDao().countByQuizId(7).toInt()
            quizCount9 = database!!.quizResultDao().countByQuizId(9).toInt()
            quizCount10 = database!!.quizResultDao().countByQuizId(10).toInt()
            quizCount11 = database!!.quizResultDao().countByQuizId(11).toInt()
            quizCount12 = database!!.quizResultDao().countByQuizId(12).toInt()
            // A single query over both ids. For example, one result for id 3 and none for id 4
            // gives 1, and block 8 is marked as done.
            quizCount3and4 = database!!.quizResultDao().countByQuizIds( arrayOf(3, 4).toList()).toInt()
            quizCount13 = database!!.quizResultDao().countByQuizId(13).toInt()
            quizCount8 = database!!.quizResultDao().countByQuizId(8).toInt()

            // The safe-call lookup yields null when the view is gone or the check icon is absent.
            // The branch is then skipped before requireView, which would throw if the view were
            // null.
            if (quizCount5 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock1IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock1IconCheck).visibility = View.VISIBLE
                // A completed block shows its check icon and swaps in its own "_check" background
                // drawable.
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock1).background = ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_1_check)
            }
            // Same marking as block 1, for quiz id 6 on block 2.
            if (quizCount6 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock2IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock2IconCheck).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock2).background = ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_2_check)
            }
            // Quiz id 7 marks block 3.
            if (quizCount7 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock3IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock3IconCheck).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock3).background =
                    ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_3_check)
            }
            // Quiz id 9 marks block 4, so the block numbers here do not follow the quiz ids.
            if (quizCount9 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock4IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock4IconCheck).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock4).background =
                    ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_4_check)
            }
            // Quiz id 10 marks block 5.
            if (quizCount10 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock5IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock5IconCheck).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock5).background =
                    ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_5_check)
            }
            // Quiz id 11 marks block 6.
            if (quizCount11 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock6IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock6IconCheck).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock6).background =
                    ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_6_check)
            }
            // Quiz id 12 marks block 7.
            if (quizCount12 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock7IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock7IconCheck).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock7).background =
                    ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_7_check)
            }
            // Block 8 uses the combined count for ids 3 and 4.
            if (quizCount3and4 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock8IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock8IconCheck).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock8).background =
                    ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_8_check)
            }
            // Quiz id 13 marks block 9.
            if (quizCount13 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock9IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock9IconCheck).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock9).background =
                    ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_9_check)
            }
            // Quiz id 8 marks block 10.
            if (quizCount8 > 0 && this@QuizFragment.view?.findViewById<ImageView>(ViewIds.quizBlock10IconCheck) != null) {
                requireView().findViewById<ImageView>(ViewIds.quizBlock10IconCheck).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.quizBlock10).background =
                    ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_bg_10_check)
            }
        }


    }

    /**
     * Shows an ad and then the method reminder dialog. The language flag is worked out the same
     * way as on the second visit.
     */
    private fun onReminderClick(user: User, view: View) {
        showAd()
        MethodReminderDialog().show(activity as AppCompatActivity, user.lang in arrayOf("ru", "uk")) { }
    }

    /**
     * Every block handler follows the same steps: show an ad, then branch on the block's result
     * count. If the count is above 0, a choose-action modal offers two callbacks, one to retake
     * the quiz and one to open its results with showInter set to false. If the count is 0, the
     * handler navigates straight to the questions. For example, quizCount5 = 2 shows the modal,
     * and quizCount5 = 0 goes straight to quizQuestionFragment with quizId 5.
     */
    private fun onQuizBlock1Click(item: View) {
        showAd()
        val quizId = 5

        // quizCount5 is the value set by the coroutine. It reads 0 if the count query has not run
        // yet.
        if (quizCount5 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString(R.string.quizLabel1),
                {
                    // Retake path: quizQuestionFragment receives only the quiz id.
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    // Results path: showInter is passed as false for this destination. The
                    // direct-start path never sets it.
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )

                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)
                }
            )
        } else {
            // No stored results, so the quiz opens without the modal.
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)

        }
    }

    /**
     * Same flow as block 1, for quiz id 6 and the quizCount6 field.
     */
    private fun onQuizBlock2Click(item: View) {
        showAd()
        val quizId = 6
        if (quizCount6 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString( R.string.quizLabel2),
                {
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)

                }
            )
        } else {
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)

        }
    }

    /**
     * Same flow for quiz id 7, gated on quizCount7.
     */
    private fun onQuizBlock3Click(item: View) {
        showAd()
        val quizId = 7
        if (quizCount7 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString(R.string.quizLabel3),
                {
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)

                }
            )
        } else {
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)

        }
    }

    /**
     * Block 4 opens quiz id 9, gated on quizCount9.
     */
    private fun onQuizBlock4Click(item: View) {
        showAd()
        val quizId = 9
        if (quizCount9 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString( R.string.quizLabel4),
                {
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)

                }
            )
        } else {
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)

        }
    }

    /**
     * Block 5 opens quiz id 10, gated on quizCount10.
     */
    private fun onQuizBlock5Click(item: View) {
        showAd()
        val quizId = 10
        if (quizCount10 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString( R.string.quizLabel5),
                {
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)

                }
            )
        } else {
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)

        }
    }

    /**
     * Block 6 opens quiz id 11, gated on quizCount11.
     */
    private fun onQuizBlock6Click(item: View) {
        showAd()
        val quizId = 11
        if (quizCount11 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString(R.string.quizLabel6),
                {
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)

                }
            )
        } else {
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)

        }
    }

    /**
     * Block 7 opens quiz id 12, gated on quizCount12.
     */
    private fun onQuizBlock7Click(item: View) {
        showAd()
        val quizId = 12
        if (quizCount12 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString( R.string.quizLabel7),
                {
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)

                }
            )
        } else {
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)

        }
    }

    /**
     * Block 8 picks its quiz id at tap time from the stored gender, then follows the same
     * modal-or-start flow as the other blocks.
     */
    private fun onQuizBlock8Click(item: View) {
        showAd()
        // This block opens the gender-specific quiz: 4 for men, 3 otherwise
        var quizId = 3
        // When no gender is stored, the default "man" applies, so the id becomes 4. Any other
        // stored value keeps 3. For example, "woman" gives 3 and a missing value gives 4.
        if (Prefs.Analytics.getString("userGender", "man") == "man") {
            quizId = 4
        }


        // The check uses the combined 3+4 count, but both navigation paths use the id just chosen.
        // A result stored under the other gender's id still brings up the modal.
        if (quizCount3and4 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString(R.string.quizLabel8),
                {
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)

                }
            )
        } else {
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)

        }
    }

    /**
     * Block 9 opens quiz id 13, gated on quizCount13.
     */
    private fun onQuizBlock9Click(item: View) {
        showAd()
        val quizId = 13
        if (quizCount13 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString(R.string.quizLabel9),
                {
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)

                }
            )
        } else {
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)

        }
    }

    /**
     * Block 10 opens quiz id 8, gated on quizCount8.
     */
    private fun onQuizBlock10Click(item: View) {
        showAd()
        val quizId = 8
        if (quizCount8 > 0) {
            QuizChooseActionModal().show(activity as AppCompatActivity,
                getString(R.string.quizLabel10),
                {
                    val bundle = Bundle()
                    bundle.putInt("quizId", quizId)
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionFragment, bundle)
                },
                {
                    val bundle = bundleOf(
                        "quizId" to quizId,
                        "showInter" to false
                    )
                    AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …                        )", R.id.quizQuestionResultFragment, bundle)

                }
            )
        } else {
            val bundle = bundleOf(
                "quizId" to quizId
            )
            AppHelpers.navigateToDestination(activity as AppCompatActivity, R.id.nav_host_fragment,  "findNavController(\n     …ent\n                    )", R.id.quizQuestionFragment, bundle)
        }
    }

    /**
     * Shows the gender modal only while the isSetUserGender preference is false or missing. The
     * two actions passed in are handed to the modal as they are. Block 8's choice between quiz 3
     * and 4 reads the "userGender" preference.
     */
    fun checkUserGender() {
        if (!Prefs.Analytics.getBoolean("isSetUserGender", false)) {
            QuizGenderModal().showGenderDialog(
                activity as AppCompatActivity,
                SetGenderManAction,
                SetGenderWomanAction
            )
        }
    }

    /**
     * Syncs each local quiz row returned by getBySync(false). When connected, it starts one
     * request per quiz. When disconnected, it shows an error modal whose listener calls syncQuiz
     * again. An empty list does nothing at all, including no connectivity check.
     */
    fun syncQuiz(deviceId: String, user: User) {
        val userHash = user.hash
        val list = database!!.quizDao().getBySync(false)
        if (list.isNotEmpty()) {
            // The result is compared with true and false explicitly, so a null result neither
            // starts requests nor shows the error modal.
            val isConnected = netManager.isConnected()
            if (isConnected == true) {
                list.forEach { quiz ->
                    val quizId = quiz.quizId
                    try {
                        // The request is subscribed on the IO scheduler and observed on the main
                        // thread, so the network work runs off the UI thread and both callbacks
                        // run on the main thread. Each lambda captures its own quizId from the
                        // loop.
                        QuizDataServiceFactory.createQuizDataService()
                            .loadQuiz(userHash, deviceId, quizId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                onQuizSynced(quizId, it)
                            }, {
                                onQuizSyncFailed(it)
                            })
                    } catch (e: Exception) {
                        AppHelpers.checkExceptionMessage(e, "syncQuiz - Exception: quizId - ", "msg")
                    }
                }
            } else if (isConnected == false) {
                val modal = InternetErrorModal()
                modal.showWithListener(activity as AppCompatActivity) {
                    // The retry queries getBySync again, so only the rows that are still unsynced
                    // at that moment are requested.
                    syncQuiz(deviceId, user)
                }
            }
        }
    }

    /**
     * Stores the questions and answers for one quiz and then marks it synced. Any result other
     * than "successful" is ignored, the row stays unsynced, and the next call to syncQuiz requests
     * it again.
     */
    private fun onQuizSynced(quizId: Int, response: QuizDataResponse) {
        when (response.result) {
            "successful" -> {
                val safeQuiz = response.test
                val questionList = safeQuiz.questions
                val answerList = safeQuiz.answers

                // Each question is stored under the local quizId together with its id, number and
                // name from the server. The first constructor argument is always 0.
                val quizQuestionList = mutableListOf<QuizQuestion>()
                val quizAnswerList = mutableListOf<QuizAnswer>()

                if (questionList.size > 0) {
                    for (question in questionList) {
                        val item = QuizQuestion(
                            0,
                            quizId,
                            question.id,
                            question.number,
                            question.name
                        )
                        quizQuestionList.add(item)
                    }
                }
                // insertAll is called even when the list is empty, which happens when the response
                // has no questions.
                database!!.quizQuestionDao().insertAll(quizQuestionList)

                if (answerList.size > 0) {
                    for (answer in answerList) {
                        // Each answer keeps its questionId, so answers can be matched to the
                        // questions stored above under the same quizId.
                        val item = QuizAnswer(
                            0,
                            quizId,
                            answer.questionId,
                            answer.answerId,
                            answer.number,
                            answer.name
                        )
                        quizAnswerList.add(item)
                    }
                }
                database!!.quizAnswerDao().insertAll(quizAnswerList)
                // Runs only after both inserts. It replaces the local name with the server's and
                // sets the sync flag to true, so getBySync(false) no longer returns this quiz.
                database!!.quizDao().updateNameAndSync(quizId, safeQuiz.name, true)
                println("syncQuiz: RESULT - $safeQuiz")
            }
        }
    }

    /**
     * Only logs the error message. The quiz keeps its unsynced state, so a later syncQuiz call
     * tries it again.
     */
    private fun onQuizSyncFailed(e: Throwable) {
        println("syncQuiz - throwable: quizId - ".plus(e.message))
    }

    /**
     * Closes the Realm instance opened in onCreateView, then calls releaseImages, which depends on
     * requireView still returning this fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        realm?.close()
        releaseImages()
    }

    /**
     * For all ten blocks, removes the click listener, clears the block and split backgrounds, and
     * resets the icon and check images to resource 0. This drops the drawables the screen set up.
     */
    override fun releaseImages() {
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock1).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock2).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock3).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock4).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock5).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock6).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock7).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock8).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock9).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock10).setOnClickListener(null)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock1).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock1Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock1Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock1IconCheck).setImageResource(0)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock2).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock2Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock2Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock2IconCheck).setImageResource(0)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock3).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock3Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock3Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock3IconCheck).setImageResource(0)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock4).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock4Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock4Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock4IconCheck).setImageResource(0)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock5).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock5Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock5Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock5IconCheck).setImageResource(0)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock6).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock6Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock6Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock6IconCheck).setImageResource(0)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock7).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock7Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock7Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock7IconCheck).setImageResource(0)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock8).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock8Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock8Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock8IconCheck).setImageResource(0)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock9).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock9Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock9Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock9IconCheck).setImageResource(0)

        requireView().findViewById<FrameLayout>(ViewIds.quizBlock10).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock10Icon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizBlock10Split).background = null
        requireView().findViewById<ImageView>(ViewIds.quizBlock10IconCheck).setImageResource(0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clears the bundle after super has written to it, so no saved state is carried to a
        // recreated fragment. The screen rebuilds itself in onViewCreated from the database and
        // preferences.
        outState.clear()
    }
}
