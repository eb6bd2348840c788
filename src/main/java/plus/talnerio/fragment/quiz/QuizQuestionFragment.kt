/*
 * Runs one quiz as a series of single-choice questions read from the local database. Each tapped
 * answer is stored as soon as it is chosen, and once the last question is answered all stored
 * answers are sent to the quiz result service. onViewCreated resumes at the first unanswered
 * question. renderQuestion fills up to ten answer blocks for the current question. Each
 * onBlockNClick stores its block's answer and advances. submitAnswers sends the request, and its
 * success handler saves the result and opens the result screen. Two flags, isClickEnabled and
 * isNavigationEnabled, gate taps and backward moves between a tap and the next render.
 */
package plus.talnerio.fragment.quiz

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.resources.Prefs
import app.resources.ViewIds
import app.quiz.QuizDataServiceFactory
import app.quiz.QuizResultAnswerStatObject
import app.quiz.QuizResultData
import app.quiz.QuizResultDataResponse
import app.quiz.db.QuizUserAnswer
import app.quiz.result.QuizResult
import app.settings.model.User
import app.ui.main.MainFragment2
import app.ui.modal.InternetErrorModal
import app.ui.quiz.icons.QuizIconProvider
import app.util.AppHelpers
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import plus.talnerio.ApplicationClass
import plus.talnerio.R

/**
 * The stored user answers for quizId are the durable progress. currentQuestion is rebuilt from
 * their count. renderQuestion removes the answer of the question it shows, so the count matches
 * the questions answered before the one on screen.
 */
class QuizQuestionFragment : MainFragment2() {
    /**
     * Quiz id from the "quizId" argument. It is zero when the argument is missing, and
     * onViewCreated then navigates to the quizFragment destination.
     */
    private var quizId: Int = 0
    /**
     * Number of questions stored for the quiz, set in onViewCreated. A tap that moves
     * currentQuestion past it triggers submission instead of another render.
     */
    private var totalQuestions: Long = 0
    /**
     * Database id of the question on screen. renderQuestion sets it, and every QuizUserAnswer
     * inserted by the block handlers uses it.
     */
    private var questionId: Int = 0
    /**
     * Loading dialog built by submitAnswers. Every result path and releaseImages dismiss it and
     * set it back to null, so a later attempt does not find an old dialog here.
     */
    private var loadingDialog:AlertDialog? = null
    /**
     * Subscription to the pending result request. It is disposed before a new request starts and
     * in onDestroyView, so its handlers stop after the view is gone.
     */
    private var resultDisposable: Disposable? = null
    /**
     * The device's Settings.Secure.ANDROID_ID value. It is used to find the current User in Realm
     * and is also sent inside QuizResultData.
     */
    private var deviceId: String = ""
    /**
     * One-based position of the question on screen, used as the question number in the database
     * lookup. A block tap increments it before the answer is saved, and both back handlers
     * decrement it.
     */
    private var currentQuestion: Long = 1
    /**
     * Number used only in analytics event names and properties. It starts at 1 for each fragment
     * instance rather than from the stored answer count. It rises after each logged answer and
     * falls in onBackClick.
     */
    private var questionNum: Long = 1
    /**
     * Pause in milliseconds between showing the check mark on the tapped block and rendering the
     * next question or submitting.
     */
    private val delayMs: Long = 500
    /**
     * Allows the back button and system back to change currentQuestion. A tap clears it, and it is
     * set again only after renderQuestion shows a question with at least one answer.
     */
    private var isNavigationEnabled: Boolean = true
    /**
     * Allows answer taps. The first tap clears it, so a second tap during the pause cannot store
     * another answer or advance twice. renderQuestion restores it at its start.
     */
    private var isClickEnabled: Boolean = true
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException, so no block handler may run earlier.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Assigned in onViewCreated next to firebaseAnalytics and used for the same progress and
     * screen events, each with the value 1.0.
     */
    private lateinit var fbEventsLogger: AppEventsLogger
    /**
     * Realm instance opened in onCreateView and closed in onDestroyView. Here it serves only the
     * User lookup in onViewCreated.
     */
    private var realm: Realm? = null

    /**
     * Scrolls the question scroll view so the question counter block is at its top. target.top is
     * the block's offset inside its parent and is valid only after layout, which is why
     * renderQuestion posts this call instead of making it directly.
     */
    private fun scrollToQuestionBlock() {
        val scrollView = requireView().findViewById<ScrollView>(ViewIds.quizQuestionScroll)
        val target = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionIterBlock)
        scrollView.scrollTo(0, target.top)
    }

    /**
     * Handles the result response on the main thread. Only the exact result string "successful"
     * counts as success. Any other value is handled like a network failure, with a retry that
     * calls submitAnswers again with the same userHash.
     */
    private fun onAnswerSuccess(context: Context, userHash: String, response: QuizResultDataResponse) {
        if (response.result == "successful") {
            loadingDialog?.dismiss()
            loadingDialog = null
            // Clears the stored answers for this quiz. onViewCreated derives the position from
            // their count, so reopening the quiz starts again at question 1.
            database!!.quizUserAnswerDao().deleteByQuizId(quizId)
            // Quiz ids 3 and 4 share results: finishing either one deletes the saved results of
            // both before the new one is inserted, so only the new result remains for the pair.
            if (quizId == 3 || quizId == 4) {
                database!!.quizResultDao().deleteByQuizId(3)
                database!!.quizResultDao().deleteByQuizId(4)
            } else {
                database!!.quizResultDao().deleteByQuizId(quizId)
            }
            // Stores the server's resultId and resultText with the literal "auto" and true. The
            // timestamp is in whole seconds, e.g. 12,345,678 ms becomes 12,345 by integer division
            // before the Int conversion.
            database!!.quizResultDao().insert(
                QuizResult(
                    0, quizId, response.resultId, "auto", response.resultText, true, (System.currentTimeMillis() / 1000).toInt()
                )
            )
            // Opens the result screen. The bundle carries quizId and sets both showInter and
            // finishQuiz to true.
            AppHelpers.navigateToDestination(
                activity as AppCompatActivity, R.id.nav_host_fragment, "findNavController", R.id.quizQuestionResultFragment,
                Bundle().apply {
                    putInt("quizId", quizId)
                    putBoolean("showInter", true)
                    putBoolean("finishQuiz", true)
                })
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
            // The retry lambda keeps only userHash. Each retry resends whatever answers are stored
            // in the database at that moment, not a snapshot taken at the first attempt.
            InternetErrorModal().showWithListener(context) { submitAnswers(userHash) }
        }
    }

    /**
     * Any error from the request ends the same way as a non-successful response: the dialog is
     * closed and a retry is offered. The throwable itself is not inspected.
     */
    private fun onAnswerError(context: Context, userHash: String, error: Throwable) {
        loadingDialog?.dismiss()
        loadingDialog = null
        InternetErrorModal().showWithListener(context) { submitAnswers(userHash) }
    }

    /**
     * Handles a tap on the first answer block. The guard and both flag resets run synchronously on
     * the click, before the coroutine starts, so taps and back moves are blocked for the whole
     * step. The coroutine stores the answer, logs progress to three analytics sinks, waits
     * delayMs, then renders the next question or submits the answers.
     */
    private fun onBlock1Click(user: User, view: View) {
        if (isClickEnabled) {
            // showAd runs on every accepted tap, before any quiz state changes.
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            // The check mark and checked background stay until the next renderQuestion hides and
            // resets every block.
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck1).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock1).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            // Incremented before the coroutine, so the comparison after the delay sees the new
            // position. Example: with totalQuestions 5 and currentQuestion 5, it becomes 6; 6 <= 5
            // fails and submitAnswers runs.
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock1).tag.toString().toInt()
            // This scope belongs to the view lifecycle and is cancelled when the view is
            // destroyed. If the user leaves during the delay, the coroutine stops before rendering
            // or submitting.
            viewLifecycleOwner.lifecycleScope.launch {
                // This row is what submitAnswers later sends and what onViewCreated counts to find
                // the resume position. The fourth argument is the answer id read from the block
                // tag.
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                // Firebase event name built from the prefix, quizId, an underscore and
                // questionNum. For quizId 7 and questionNum 3 the name is
                // quiz_question_progress_7_3.
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                // The same name is sent to AppEventsLogger with the value 1.0.
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                // The third sink takes the per-answer name. The returned object then logs the
                // shared name "quiz_question_progress" with quizId and questionNum as JSON
                // properties.
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                // Incremented only after all three events, so all of them carry the same number.
                questionNum++
                delay(delayMs)
                // Using <= means the last question still renders: with 5 questions, reaching
                // currentQuestion 5 shows it, and only 6 submits.
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Same steps as onBlock1Click for the second block. The tag read here is the answerId that
     * renderQuestion assigned to the answer numbered 2 of the current question.
     */
    private fun onBlock2Click(user: User, view: View) {
        if (isClickEnabled) {
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck2).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock2).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock2).tag.toString().toInt()
            viewLifecycleOwner.lifecycleScope.launch {
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                questionNum++
                delay(delayMs)
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Same steps as onBlock1Click for the third block. It shows the third check mark and stores
     * the answerId that renderQuestion placed in the third block's tag.
     */
    private fun onBlock3Click(user: User, view: View) {
        if (isClickEnabled) {
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck3).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock3).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock3).tag.toString().toInt()
            viewLifecycleOwner.lifecycleScope.launch {
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                questionNum++
                delay(delayMs)
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Same steps as onBlock1Click for the fourth block. The stored answer id comes from the tag
     * set for the answer numbered 4.
     */
    private fun onBlock4Click(user: User, view: View) {
        if (isClickEnabled) {
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck4).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock4).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock4).tag.toString().toInt()
            viewLifecycleOwner.lifecycleScope.launch {
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                questionNum++
                delay(delayMs)
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Same steps as onBlock1Click for the fifth block. This block is visible only when the current
     * question has an answer numbered 5, so the tag holds that answer's id.
     */
    private fun onBlock5Click(user: User, view: View) {
        if (isClickEnabled) {
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck5).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock5).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock5).tag.toString().toInt()
            viewLifecycleOwner.lifecycleScope.launch {
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                questionNum++
                delay(delayMs)
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Same steps as onBlock1Click for the sixth block. It reads the sixth block's tag and marks
     * the sixth check view.
     */
    private fun onBlock6Click(user: User, view: View) {
        if (isClickEnabled) {
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck6).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock6).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock6).tag.toString().toInt()
            viewLifecycleOwner.lifecycleScope.launch {
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                questionNum++
                delay(delayMs)
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Same steps as onBlock1Click for the seventh block. The id stored comes from the answer
     * numbered 7 of the current question.
     */
    private fun onBlock7Click(user: User, view: View) {
        if (isClickEnabled) {
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck7).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock7).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock7).tag.toString().toInt()
            viewLifecycleOwner.lifecycleScope.launch {
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                questionNum++
                delay(delayMs)
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Same steps as onBlock1Click for the eighth block. It uses the eighth check view and the tag
     * set for the answer numbered 8.
     */
    private fun onBlock8Click(user: User, view: View) {
        if (isClickEnabled) {
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck8).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock8).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock8).tag.toString().toInt()
            viewLifecycleOwner.lifecycleScope.launch {
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                questionNum++
                delay(delayMs)
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Same steps as onBlock1Click for the ninth block. It stores the answerId of the answer
     * numbered 9.
     */
    private fun onBlock9Click(user: User, view: View) {
        if (isClickEnabled) {
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck9).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock9).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock9).tag.toString().toInt()
            viewLifecycleOwner.lifecycleScope.launch {
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                questionNum++
                delay(delayMs)
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Same steps as onBlock1Click for the tenth and last block. Ten is the highest answer number
     * renderQuestion maps to a block.
     */
    private fun onBlock10Click(user: User, view: View) {
        if (isClickEnabled) {
            showAd()
            isNavigationEnabled = false
            isClickEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck10).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock10).background =
                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_check_block)
            currentQuestion++
            val number = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock10).tag.toString().toInt()
            viewLifecycleOwner.lifecycleScope.launch {
                database!!.quizUserAnswerDao().insert(
                    QuizUserAnswer(0, quizId, questionId, number)
                )
                AppHelpers.logAnalyticsEvent(
                    firebaseAnalytics,
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString()
                )
                fbEventsLogger.logEvent(
                    AppHelpers.newBuilderWith("quiz_question_progress_").append(quizId)
                        .append('_')
                        .append(questionNum).toString(), 1.0
                )
                AppHelpers.reportEventAndGetInstance("quiz_question_progress_${quizId}_${questionNum}")
                    .logEvent(
                        "quiz_question_progress",
                        JSONObject()
                            .put("quizId", quizId)
                            .put("questionNum", questionNum)
                    )
                questionNum++
                delay(delayMs)
                if (currentQuestion <= totalQuestions) {
                    renderQuestion()
                } else {
                    submitAnswers(user.hash)
                }
            }
        }
    }

    /**
     * Back button handler. showAd runs even while navigation is locked. When unlocked, both
     * counters step back by one. The button is hidden on question 1, so this path does not take
     * currentQuestion below 1. renderQuestion then deletes the stored answer of the question it
     * returns to, so that question must be answered again.
     */
    private fun onBackClick(view: View) {
        showAd()
        if (isNavigationEnabled) {
            currentQuestion--
            questionNum--
            viewLifecycleOwner.lifecycleScope.launch {
                renderQuestion()
            }
        }
    }

    /**
     * Resets all ten answer blocks and check marks, then loads the question at currentQuestion and
     * refills the blocks from its answers. Hiding every block first means a four-answer question
     * shows only blocks 1 to 4, with nothing left over from a longer previous question.
     */
    fun renderQuestion() {
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock1).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock2).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock3).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock4).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock5).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock6).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock7).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock8).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock9).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock10).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck1).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck2).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck3).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck4).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck5).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck6).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck7).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck8).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck9).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck10).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText1).text = ""
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText2).text = ""
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText3).text = ""
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText4).text = ""
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText5).text = ""
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText6).text = ""
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText7).text = ""
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText8).text = ""
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText9).text = ""
        requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText10).text = ""
        // The back button is shown on every question except the first.
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionBackBtn).visibility = View.VISIBLE
        if (currentQuestion == 1L) {
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionBackBtn).visibility = View.GONE
        }
        // Taps are re-enabled before the lookup, even if no question is found. In that case every
        // block stays hidden, so there is nothing to tap.
        isClickEnabled = true
        // Looks up the question by quiz and one-based number. When no row matches, the let block
        // is skipped, so labels and questionId keep their old values and navigation stays locked.
        val question = database!!.quizQuestionDao().getByQuizAndNumber(quizId, currentQuestion.toInt())
        question?.let {
            // Posted to the scroll view's queue, so the scroll runs after the new content is laid
            // out and block positions are valid.
            requireView().findViewById<ScrollView>(ViewIds.quizQuestionScroll).post {
                scrollToQuestionBlock()
            }
            questionId = it.questionId
            // The counter shows the question's own number field, not currentQuestion.
            requireView().findViewById<TextView>(ViewIds.quizQuestionIterCurrent).text = it.number.toString()
            requireView().findViewById<TextView>(ViewIds.quizQuestionLabel).text = it.name
            // Answers are looked up by quiz and by the question's database id, not by its
            // position.
            val answers = database!!.quizAnswerDao().getByQuizAndQuestion(quizId, it.questionId)
            // When the question has no answers, no block is shown, navigation stays locked and any
            // stored answer for the question is kept.
            if (answers.isNotEmpty()) {
                for (answer in answers) {
                    // Each answer's number picks its block, and numbers outside 1 to 10 are
                    // skipped. Example: an answer numbered 3 with answerId 41 shows block 3 with
                    // its text, and tapping that block stores 41.
                    when (answer.number) {
                        1 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock1).visibility = View.VISIBLE
                            // The unchecked background replaces the checked one a previous tap may
                            // have left on this block.
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock1).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText1).text = answer.name
                            // The tag carries the answer id, which the block handlers read back
                            // with toString().toInt().
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock1).tag = answer.answerId
                        }
                        2 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock2).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock2).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText2).text = answer.name
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock2).tag = answer.answerId
                        }
                        3 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock3).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock3).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText3).text = answer.name
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock3).tag = answer.answerId
                        }
                        4 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock4).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock4).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText4).text = answer.name
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock4).tag = answer.answerId
                        }
                        5 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock5).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock5).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText5).text = answer.name
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock5).tag = answer.answerId
                        }
                        6 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock6).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock6).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText6).text = answer.name
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock6).tag = answer.answerId
                        }
                        7 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock7).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock7).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText7).text = answer.name
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock7).tag = answer.answerId
                        }
                        8 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock8).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock8).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText8).text = answer.name
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock8).tag = answer.answerId
                        }
                        9 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock9).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock9).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText9).text = answer.name
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock9).tag = answer.answerId
                        }
                        10 -> {
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock10).visibility = View.VISIBLE
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock10).background =
                                ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.quiz_uncheck_block)
                            requireView().findViewById<TextView>(ViewIds.quizQuestionsStackBlockText10).text = answer.name
                            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock10).tag = answer.answerId
                        }
                    }
                }
                // Deletes any stored answer for the question now shown, so returning to an
                // answered question drops its old choice. The next tap inserts a new one, keeping
                // one row per question. Example: with answers stored for questions 1 to 3, going
                // back to question 3 leaves rows for 1 and 2 only, so reopening the quiz resumes
                // at 3.
                val answer = database!!.quizUserAnswerDao().findByQuizAndQuestion(quizId, questionId)
                answer?.let { db ->
                    database!!.quizUserAnswerDao().delete(db)
                }
                // This is the only place that unlocks back navigation: after a question with
                // answers has been fully drawn.
                isNavigationEnabled = true
            }
        }
    }

    /**
     * Sends every stored answer for this quiz, and the outcome goes to onAnswerSuccess or
     * onAnswerError. The connectivity check, dialog creation and answer reading run on the calling
     * thread. Only the request is subscribed on the io scheduler.
     */
    fun submitAnswers(userHash: String) {
        val context = activity as AppCompatActivity
        // Uses the inherited netManager.
        val isConnected = netManager.isConnected()

        // Comparing explicitly with true and false means a null result, if the call can return
        // one, takes neither branch, so nothing happens.
        if (isConnected == true) {
            try {
                val inflater = LayoutInflater.from(context)
                // The loading layout is inflated with no parent. The dialog is not cancelable, so
                // the back key cannot dismiss it while the request runs.
                val view = inflater.inflate(R.layout.load_modal, null)
                val builder = AlertDialog.Builder(context)
                builder.setView(view)
                builder.setCancelable(false)
                val alertLoadModal = builder.create()
                // Clears the window background so only the inflated layout is drawn.
                alertLoadModal.window?.setBackgroundDrawableResource(android.R.color.transparent)
                // Also stored in the application-wide routeCache under "LoadModal", replacing any
                // entry with that key. This method does not remove it.
                val cacheMap = ApplicationClass.getInstance().routeCache
                cacheMap["LoadModal"] = alertLoadModal
                loadingDialog = alertLoadModal
                // Each stored QuizUserAnswer becomes a pair of question id and answer id, in the
                // order getByQuizId returns them. With no stored answers the list is empty and is
                // still sent.
                val answersData: MutableList<QuizResultAnswerStatObject> = arrayListOf()
                val answerObjects = database!!.quizUserAnswerDao().getByQuizId(quizId)
                if (answerObjects.isNotEmpty()) {
                    for (answerObject in answerObjects) {
                        answersData.add(
                            QuizResultAnswerStatObject(
                                answerObject.questionId,
                                answerObject.answerId
                            )
                        )
                    }
                }
                // A new service instance is created for each submission.
                val dataRepository = QuizDataServiceFactory.createQuizDataService()
                // Disposing the previous subscription before replacing it drops any earlier
                // request still running, so only the latest response reaches the handlers.
                resultDisposable?.dispose()
                // The answers are copied into a new ArrayList for QuizResultData. subscribeOn
                // moves the call onto the io scheduler, and observeOn delivers both handlers on
                // the main thread, where they touch views and the database.
                resultDisposable = dataRepository.apiService.quizResult(QuizResultData(userHash, deviceId, quizId, ArrayList(answersData)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { response -> onAnswerSuccess(context, userHash, response) },
                        { error -> onAnswerError(context, userHash, error) }
                    )
            } catch (e: Exception) {
                // Any exception while building the dialog, reading the answers or starting the
                // request is handled like a failed response: the dialog is closed and a retry is
                // offered.
                loadingDialog?.dismiss()
                loadingDialog = null
                InternetErrorModal().showWithListener(context) { submitAnswers(userHash) }
            }
        } else if (isConnected == false) {
            // When offline, no dialog is built, only the retry modal is shown. Each retry repeats
            // the connectivity check.
            InternetErrorModal().showWithListener(context) { submitAnswers(userHash) }
        }
    }

    /**
     * Opens the default Realm before inflating the layout. That instance stays open until
     * onDestroyView closes it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.quiz_question_fragment, container, false)
    }

    /**
     * Sets up the screen. It reads the device id and user, logs the screen event and adjusts the
     * layout. Only if quizId has an icon entry does it load the totals and resume position and
     * attach the click listeners. Without such an entry no question is rendered and no block
     * reacts to taps.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAnalytics = AppHelpers.getAnalyticsInstance(view, "getInstance(view.context)")
        fbEventsLogger = AppHelpers.getInstanceFromView(view, "view.context")
        // The device id is read before the User lookup because that lookup matches on it.
        deviceId = Settings.Secure.getString(
            view.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Finds the first User whose deviceId matches. The cast to non-null User throws when the
        // query yields null. The click listeners capture this user, and its hash is what
        // submissions send.
        val currentUser = AppHelpers.queryFirstNonNull(realm!!, "realm", deviceId, "deviceId", realm!!, User::class.java, "deviceId", deviceId, "user") as User
        // Icon and colour data, looked up below by quizId.
        val quizData = QuizIconProvider().getIcons()
        arguments?.let {
            quizId = it.getInt("quizId", 0)
        }
        // The screen event name is built from "quiz_question_", quizId and "_screen". It goes to
        // Firebase, to AppEventsLogger with value 1.0, and to the reportEventAndGetInstance sink
        // with quizId as a JSON property. It is logged before quizId is checked, so a missing
        // argument is logged with id 0.
        AppHelpers.logAnalyticsEvent(
            firebaseAnalytics,
            AppHelpers.appendIntAndString(AppHelpers.newBuilderWith("quiz_question_"), quizId, "_screen")
        )
        fbEventsLogger.logEvent(
            AppHelpers.appendIntAndString(AppHelpers.newBuilderWith("quiz_question_"), quizId, "_screen"),
            1.0
        )
        AppHelpers.reportEventAndGetInstance(AppHelpers.appendIntAndString(StringBuilder().append("quiz_question_"), quizId, "_screen")).logEvent(
            "quiz_question_screen", JSONObject().put("quizId", quizId)
        )
        // Shows the shared header and footer bars and hides the other header for this screen.
        requireView().findViewById<View>(ViewIds.headerBarInclude).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.footerBarInclude).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.headerMethodBarInclude).visibility = View.GONE
        // New params for the scroll view fill the width, wrap the height, and place it between the
        // quiz header block and the footer bar.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.BELOW, R.id.quizQuestionHeaderBlock)
        params.addRule(RelativeLayout.ABOVE, R.id.footerBarInclude)
        requireView().findViewById<ScrollView>(ViewIds.quizQuestionScroll).layoutParams = params
        // Keeps the header block's existing params and adds one rule that places it below the
        // header bar.
        val params2 = requireView().findViewById<FrameLayout>(ViewIds.quizQuestionHeaderBlock).layoutParams as RelativeLayout.LayoutParams
        params2.addRule(RelativeLayout.BELOW, R.id.headerBarInclude)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionHeaderBlock).layoutParams = params2
        // A missing or zero quizId sends the user to the quizFragment destination with no
        // arguments.
        if (quizId == 0) {
            AppHelpers.navigateToDestination(
                activity as AppCompatActivity,
                R.id.nav_host_fragment, "findNavController", R.id.quizFragment, null
            )
        }
        // Loading the quiz and wiring the blocks both depend on finding an icon entry for quizId.
        val quizIcon = quizData[quizId]
        quizIcon?.let {
            requireView().findViewById<ImageView>(ViewIds.quizQuestionHeaderBlockIcon).setImageResource(it.iconRes)
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionHeaderBlockSplit)
                .setBackgroundColor(ContextCompat.getColor(view.context, it.colorRes))
            // Runs on the main thread in the view scope. Example: with 10 questions and 4 stored
            // answers, currentQuestion becomes 5, the total label shows 10 and renderQuestion
            // shows question 5. quizObject!! throws if the quiz row is missing.
            viewLifecycleOwner.lifecycleScope.launch {
                val quizObject = database!!.quizDao().getByQuizId(quizId)
                totalQuestions = database!!.quizQuestionDao().countByQuizId(quizId)
                // The resume position is one past the stored answer count.
                currentQuestion = database!!.quizUserAnswerDao().countByQuizId(quizId)
                currentQuestion++
                requireView().findViewById<TextView>(ViewIds.quizQuestionHeaderBlockLabel).text = quizObject!!.name
                requireView().findViewById<TextView>(ViewIds.quizQuestionIterAll).text = totalQuestions.toString()
                renderQuestion()
            }
            // Each listener captures currentUser, so its hash stays fixed for the life of this
            // view.
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock1).setOnClickListener { v -> onBlock1Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock2).setOnClickListener { v -> onBlock2Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock3).setOnClickListener { v -> onBlock3Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock4).setOnClickListener { v -> onBlock4Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock5).setOnClickListener { v -> onBlock5Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock6).setOnClickListener { v -> onBlock6Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock7).setOnClickListener { v -> onBlock7Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock8).setOnClickListener { v -> onBlock8Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock9).setOnClickListener { v -> onBlock9Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock10).setOnClickListener { v -> onBlock10Click(currentUser, v) }
            requireView().findViewById<FrameLayout>(ViewIds.quizQuestionBackBtn).setOnClickListener { v -> onBackClick(v) }
        }
    }

    /**
     * Disposes the request first, so no response handler runs against a destroyed view. Then it
     * closes Realm and releases the listeners, backgrounds and dialog.
     */
    override fun onDestroyView() {
        resultDisposable?.dispose()
        resultDisposable = null
        super.onDestroyView()
        realm?.close()
        releaseImages()
    }

    /**
     * Clears the bundle after super has written to it, so no state is saved, not even the
     * superclass's. On recreation, progress comes only from the stored answers.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }

    /**
     * Detaches the eleven click listeners, which hold the fragment and the User. It also clears
     * the header and check-mark backgrounds and the icon, and dismisses any loading dialog.
     */
    override fun releaseImages() {
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock1).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock2).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock3).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock4).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock5).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock6).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock7).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock8).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock9).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlock10).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionBackBtn).setOnClickListener(null)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionHeaderBlock).background = null
        requireView().findViewById<ImageView>(ViewIds.quizQuestionHeaderBlockIcon).setImageResource(0)
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionHeaderBlockSplit).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionHeaderLine).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionIterBlock).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionLabelLine).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck1).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck2).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck3).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck4).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck5).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck6).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck7).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck8).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck9).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionsStackBlockCheck10).background = null
        requireView().findViewById<FrameLayout>(ViewIds.quizQuestionBackBtn).background = null
        // The dialog is dismissed and the field cleared only when one exists.
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }

    /**
     * System back. While navigation is locked it does nothing. Past the first question it steps
     * back one question and re-renders, without changing questionNum. On the first question it
     * goes to the quizFragment destination, unless the "isForceTest" flag in Prefs.Analytics is
     * true, in which case back does nothing.
     */
    override fun onBackPressed() {
        if (isNavigationEnabled) {
            if (currentQuestion > 1) {
                currentQuestion--
                viewLifecycleOwner.lifecycleScope.launch {
                    renderQuestion()
                }
            } else {
                val isTryQuiz = Prefs.Analytics.getBoolean("isForceTest", false)
                if (!isTryQuiz)
                    Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.quizFragment, null)
            }
        }
    }
}
