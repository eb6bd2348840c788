package plus.talnerio.fragment.quiz;

import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import app.quiz.result.QuizResult;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plus.talnerio.AppStart;
import plus.talnerio.MainActivity;
import plus.talnerio.R;
import plus.talnerio.components.db.room.AppDatabase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static plus.talnerio.AppStart.until;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
  /** The quiz list syncs quiz 5 through and/quiz; answering each question stores the answer, the last one posts
   *  and/quiz-result, and the result the backend picks is saved and shown. */
  @Test public void answeringAQuizStoresTheAnswersAndSavesTheResult() throws Exception {
    MainActivity a = AppStart.launch(null);
    NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
    until(() -> nav.getCurrentDestination().getId() == R.id.onboarding4Fragment);
    AppDatabase db = AppDatabase.getInstance(a);

    nav.navigate(R.id.quizFragment, null);
    until(() -> db.quizQuestionDao().countByQuizId(5) == 2);
    a.findViewById(R.id.quizBlock1).performClick();
    until(() -> a.findViewById(R.id.quizQuestionsStackBlock1) != null && a.findViewById(R.id.quizQuestionsStackBlock1).isShown());

    a.findViewById(R.id.quizQuestionsStackBlock1).performClick();
    until(() -> db.quizUserAnswerDao().countByQuizId(5) == 1);
    assertEquals(1, db.quizUserAnswerDao().countByQuizId(5));
    until(() -> "2".contentEquals(((TextView) a.findViewById(R.id.quizQuestionIterCurrent)).getText()));
    a.findViewById(R.id.quizQuestionsStackBlock1).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.quizQuestionResultFragment);

    assertEquals(R.id.quizQuestionResultFragment, nav.getCurrentDestination().getId());
    List<QuizResult> saved = db.quizResultDao().getByQuizId(5);
    assertEquals(1, saved.size());
    assertEquals("You feel your way through life and find calm in closeness.", saved.get(0).body);
    assertEquals(0, db.quizUserAnswerDao().countByQuizId(5));
    until(() -> ((RecyclerView) a.findViewById(R.id.quizSaveResultContainerRecycler)).getAdapter() != null);
    assertEquals(1, ((RecyclerView) a.findViewById(R.id.quizSaveResultContainerRecycler)).getAdapter().getItemCount());
  }
}
