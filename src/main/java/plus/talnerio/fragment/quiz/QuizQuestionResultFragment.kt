/*
 * Fills a quiz's result screen from the app database and wires its buttons. The result shown is
 * the saved one whose id matches resultId among the quiz's results, or else the quiz's latest, and
 * five fixed buttons each open the method modal for a hard-coded method id. The Realm opened in
 * onCreateView supplies the User for those modals and is closed in onDestroyView.
 */
package plus.talnerio.fragment.quiz

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import app.resources.ViewIds
import app.settings.model.User
import app.ui.main.MainFragment2
import app.ui.modal.MethodModalDialog
import io.realm.Realm
import plus.talnerio.MainActivity
import plus.talnerio.R

/** A quiz's result (quizQuestionResultFragment): the quiz's name, the result's text, the methods it leads to
 *  (each opens its method modal) and the return to the quiz list. Args: quizId, resultId (a saved result's row),
 *  showInter. */
class QuizQuestionResultFragment : MainFragment2() {

    private var realm: Realm? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.quiz_question_result_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give quizId 0 and resultId 0; the ad shows only when showInter is
        // true.
        val quizId = arguments?.getInt("quizId", 0) ?: 0
        val resultId = arguments?.getLong("resultId", 0L) ?: 0L
        if (arguments?.getBoolean("showInter", false) == true) showAd()
        val deviceId = Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // findFirst()!! throws when no User row has this device's ANDROID_ID.
        val user: User = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!

        // The saved result whose id is resultId, else the quiz's latest; when neither exists the
        // result text is left blank.
        val result = database!!.quizResultDao().getByQuizId(quizId).firstOrNull { it.id == resultId }
            ?: database!!.quizResultDao().getLatestByQuizId(quizId)
        view.findViewById<TextView>(ViewIds.quizQuestionResultHeaderBlockLabel).text =
            database!!.quizDao().getByQuizId(quizId)?.name ?: ""
        view.findViewById<TextView>(ViewIds.quizQuestionResultText).text = result?.body ?: ""

        // Each button opens a fixed method: for example, DeepMethod2 opens method 3 and
        // MotivationMethod2 opens method 13.
        mapOf(
            ViewIds.quizQuestionResultMotivationMethod1 to 10, ViewIds.quizQuestionResultMotivationMethod2 to 13,
            ViewIds.quizQuestionResultDeepMethod1 to 2, ViewIds.quizQuestionResultDeepMethod2 to 3,
            ViewIds.quizQuestionResultDeepMethod3 to 4
        ).forEach { (id, methodId) ->
            view.findViewById<FrameLayout>(id).setOnClickListener { openMethod(user, methodId) }
        }
        view.findViewById<FrameLayout>(ViewIds.quizQuestionResultReturnBtn).setOnClickListener {
            clickFeedback()
            Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment).navigate(R.id.quizFragment, null)
        }
    }

    private fun openMethod(user: User, methodId: Int) {
        clickFeedback()
        val activity = requireActivity() as AppCompatActivity
        // The modal gets premium only when isPremium is 1.
        MethodModalDialog().showMethodModal(activity, activity, activity as MainActivity, methodId, user, user.isPremium == 1,
            false, null, {}, {})
    }

    override fun onDestroyView() {
        super.onDestroyView()
        realm?.close()
    }
}
