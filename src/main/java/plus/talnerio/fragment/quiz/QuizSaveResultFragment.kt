/*
 * Shows the stored results of one quiz. The quiz id comes from the fragment arguments and picks a
 * header icon and colour from the icon provider. A coroutine tied to the view lifecycle then loads
 * the quiz name and its result rows from the database and binds them to a RecyclerView. A Realm
 * instance lives from onCreateView to onDestroyView, so onViewCreated can query it in between. The
 * return button and a missing quiz id both lead to the quiz screen.
 */
package plus.talnerio.fragment.quiz

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.model.User
import app.cache.quiz.Quiz
import app.quiz.result.QuizResult
import app.results.adapters.QuizResultAdapter
import app.ui.quiz.icons.QuizIconProvider
import app.ui.main.MainFragment2
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import io.realm.Realm
import kotlinx.coroutines.launch
import plus.talnerio.R

class QuizSaveResultFragment : MainFragment2() {

    /**
     * Opened in onCreateView and closed in onDestroyView. The !! in onViewCreated relies on
     * onCreateView having run first.
     */
    private var realm: Realm? = null

    private var quizId = 0

    private var deviceId: String = ""

    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAnalytics.getInstance(view.context)
        AppEventsLogger.newLogger(view.context)
        // The device's ANDROID_ID is the key for the User lookup below.
        deviceId =
            Settings.Secure.getString(view.context.contentResolver, Settings.Secure.ANDROID_ID)
        // Fails if no user record exists for this device
        val user: User = realm!!.where(User::class.java).equalTo("deviceId", deviceId).findFirst()!!
        val blocks = QuizIconProvider().getIcons()
        arguments?.let {
            quizId = it.getInt("quizId", 0)
        }
        // With no "quizId" argument the id stays 0 and navigation goes to quizFragment, but the
        // rest of this method still runs with id 0.
        if (quizId == 0) Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
            .navigate(R.id.quizFragment, null)

        // Header styling and data loading happen only when the icon provider has an entry for this
        // id; otherwise the recycler never gets an adapter.
        blocks[quizId]?.let {
            requireView().findViewById<ImageView>(R.id.quizSaveResultHeaderBlockIcon)
                .setImageResource(it.iconRes)
            requireView().findViewById<FrameLayout>(R.id.quizSaveResultHeaderBlockSplit)
                .setBackgroundColor(ContextCompat.getColor(view.context, it.colorRes))

            // Database calls run in the view lifecycle scope, which is cancelled when the view is
            // destroyed, so requireView() is reached only while the view exists.
            viewLifecycleOwner.lifecycleScope.launch {
                val quiz: Quiz? = database!!.quizDao().getByQuizId(quizId)
                requireView().findViewById<TextView>(R.id.quizSaveResultHeaderBlockLabel)
                    .setText(quiz!!.name)
                val ids = ArrayList<Long>()
                // Quiz id 3 shows results stored under ids 3 and 4 together; any other id, for
                // example 5, loads only its own results.
                val quizResultList = if (quizId == 3) {
                    ids.add(3L)
                    ids.add(4L)
                    ArrayList(database!!.quizResultDao().getByQuizIds(ids))
                } else {
                    ArrayList(database!!.quizResultDao().getByQuizId(quizId))
                }
                // Builds a description line per result; the text is not used further
                quizResultList.forEach { saveResult ->
                    StringBuilder("quizResultList: ")
                        .append(saveResult.name)
                        .append(" - ")
                        .append(saveResult.quizId)
                        .append(" - ")
                        .append(saveResult.resultId)
                        .append(" - ")
                        .append(saveResult.createdAt)
                        .append(" - ")
                        .append(saveResult.isSave)
                        .toString()
                }
                // The activity is passed as both of the adapter's first two arguments.
                val recItemAdapter =
                    QuizResultAdapter(activity as AppCompatActivity, activity as AppCompatActivity, quizResultList)
                requireView().findViewById<RecyclerView>(R.id.quizSaveResultContainerRecycler)
                    .apply {
                        adapter = recItemAdapter
                        layoutManager = LinearLayoutManager(activity as AppCompatActivity)
                    }
            }
        }

        requireView().findViewById<FrameLayout>(R.id.quizSaveResultReturnBtn)
            .setOnClickListener {
                navigateToQuiz(it)
            }
    }

    override fun releaseImages() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Opened here so the instance is ready before onViewCreated queries it.
        realm = Realm.getDefaultInstance()
        return inflater.inflate(R.layout.quiz_save_result_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        realm?.close()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle is cleared after super, so nothing written into it is restored on recreation;
        // quizId still comes from the arguments.
        outState.clear()
    }

    private fun navigateToQuiz(view: View) {
        // Plays the shared click feedback before leaving for the quiz screen.
        clickFeedback()
        Navigation.findNavController(activity as AppCompatActivity, R.id.nav_host_fragment)
            .navigate(R.id.quizFragment, null)
    }
}
