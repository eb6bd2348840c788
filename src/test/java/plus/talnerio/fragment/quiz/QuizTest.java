package plus.talnerio.fragment.quiz;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static plus.talnerio.AppStart.until;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
  /** The quiz list syncs quiz 5 through and/quiz; answering each question stores the answer, the last one posts
   *  and/quiz-result, and the result the backend picks is saved and shown. */
  @Test public void answeringAQuizStoresTheAnswersAndSavesTheResult() throws Exception {
    MainActivity a = AppStart.launch(null);
    NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
    // The first question can only be opened after the splash hands on to onboarding4Fragment.
    until(() -> nav.getCurrentDestination().getId() == R.id.onboarding4Fragment);
    AppDatabase db = AppDatabase.getInstance(a);

    answerTheFirstQuestion(a, nav, db);
    // Exactly one answer is stored after the first of quiz 5's two questions.
    assertEquals(1, db.quizUserAnswerDao().countByQuizId(5));
    // Answering the second and last question posts the answers and leads to the result.
    a.findViewById(R.id.quizQuestionsStackBlock1).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.quizQuestionResultFragment);

    assertEquals(R.id.quizQuestionResultFragment, nav.getCurrentDestination().getId());
    List<QuizResult> saved = db.quizResultDao().getByQuizId(5);
    assertEquals(1, saved.size());
    assertEquals("You feel your way through life and find calm in closeness.", saved.get(0).body);
    // The stored answers are removed once the result is saved.
    assertEquals(0, db.quizUserAnswerDao().countByQuizId(5));
    assertEquals(saved.get(0).body, ((TextView) a.findViewById(R.id.quizQuestionResultText)).getText().toString());
    a.findViewById(R.id.quizQuestionResultReturnBtn).performClick();
    // Asserted without idling, because the return button navigates at once.
    assertEquals(R.id.quizFragment, nav.getCurrentDestination().getId());
  }

  /** Back on a quiz's second question shows the first one again. */
  @Test public void backOnTheSecondQuestionShowsTheFirst() throws Exception {
    MainActivity a = start();
    NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
    AppDatabase db = AppDatabase.getInstance(a);
    answerTheFirstQuestion(a, nav, db);

    a.onBackPressed();
    // contentEquals compares the CharSequence directly, so a styled text still matches "1".
    until(() -> "1".contentEquals(((TextView) a.findViewById(R.id.quizQuestionIterCurrent)).getText()));
    assertEquals(R.id.quizQuestionFragment, nav.getCurrentDestination().getId());
    assertEquals("1", ((TextView) a.findViewById(R.id.quizQuestionIterCurrent)).getText().toString());
  }

  /** Opens quiz 5 from the quiz list and answers its first question: the second one shows. */
  private static void answerTheFirstQuestion(MainActivity a, NavController nav, AppDatabase db) throws Exception {
    nav.navigate(R.id.quizFragment, null);
    // Quiz 5 has two questions; its block is tapped only after both are synced.
    until(() -> db.quizQuestionDao().countByQuizId(5) == 2);
    a.findViewById(R.id.quizBlock1).performClick();
    // The null check is needed because the answer block does not exist until the question screen
    // is inflated.
    until(() -> a.findViewById(R.id.quizQuestionsStackBlock1) != null && a.findViewById(R.id.quizQuestionsStackBlock1).isShown());
    a.findViewById(R.id.quizQuestionsStackBlock1).performClick();
    // Both must hold: the answer is stored and the counter has moved on to question 2.
    until(() -> db.quizUserAnswerDao().countByQuizId(5) == 1 && "2".contentEquals(((TextView) a.findViewById(R.id.quizQuestionIterCurrent)).getText()));
  }

  private static MainActivity start() throws Exception {
    MainActivity a = AppStart.launch(null);
    until(() -> Navigation.findNavController(a, R.id.nav_host_fragment).getCurrentDestination().getId() == R.id.onboarding4Fragment);
    return a;
  }

  /** The first visit shows the quiz intro card; its button leads to the gender modal. */
  @Test public void firstVisitShowsTheIntroCardThenTheGenderModal() throws Exception {
    MainActivity a = start();
    Navigation.findNavController(a, R.id.nav_host_fragment).navigate(R.id.quizFragment, null);
    shadowOf(Looper.getMainLooper()).idle();
    Dialog card = ShadowDialog.getLatestDialog();
    assertTrue(card.isShowing());
    card.findViewById(R.id.cardBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.quizGenderModalBtnMan));
  }

  /** The second visit to the quiz list offers the method reminder. */
  @Test public void secondVisitShowsTheReminder() throws Exception {
    MainActivity a = start();
    NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
    nav.navigate(R.id.quizFragment, null);
    shadowOf(Looper.getMainLooper()).idle();
    // On the first visit the latest dialog is the intro card, not the reminder.
    assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.methodReminderModalBtn));
    // Leaving for the main screen and coming back counts as the second visit.
    nav.navigate(R.id.mainFragment, null);
    nav.navigate(R.id.quizFragment, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.methodReminderModalBtn));
  }

  /** Tapping a finished quiz offers to repeat it or see its result; the result button shows the saved result. */
  @Test public void finishedQuizOffersItsResult() throws Exception {
    MainActivity a = start();
    AppDatabase db = AppDatabase.getInstance(a);
    // The stored result marks the quiz in the second block as finished; its check icon turns
    // visible once the list reads it.
    db.quizResultDao().insert(new QuizResult(0, 6, 4, "auto", "Your luck rises with the sun: start early.", true, 1));
    NavController nav = Navigation.findNavController(a, R.id.nav_host_fragment);
    nav.navigate(R.id.quizFragment, null);
    until(() -> a.findViewById(R.id.quizBlock2IconCheck).getVisibility() == View.VISIBLE);
    a.findViewById(R.id.quizBlock2).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog choose = ShadowDialog.getLatestDialog();
    assertTrue(choose.isShowing());
    choose.findViewById(R.id.quizChooseActionModalResult).performClick();
    until(() -> nav.getCurrentDestination().getId() == R.id.quizQuestionResultFragment);
    assertEquals("Your luck rises with the sun: start early.", ((TextView) a.findViewById(R.id.quizQuestionResultText)).getText().toString());
  }

  /** Every quiz the list holds gets its questions from and/quiz. */
  @Test public void everyListedQuizGetsItsQuestions() throws Exception {
    MainActivity a = start();
    AppDatabase db = AppDatabase.getInstance(a);
    Navigation.findNavController(a, R.id.nav_host_fragment).navigate(R.id.quizFragment, null);
    // Ids 3 to 13 make 11 quizzes; the wait ends only when all 11 exist and none is left unsynced.
    until(() -> db.quizDao().getAll().size() == 11 && db.quizDao().getBySync(false).isEmpty());
    for (int quizId = 3; quizId <= 13; quizId++) assertEquals(2, db.quizQuestionDao().countByQuizId(quizId));
  }
}
