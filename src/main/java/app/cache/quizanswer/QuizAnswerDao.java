/*
 * Quiz answer access: bulk insert, delete all, lookup by quiz and question.
 */
package app.cache.quizanswer;

import java.util.List;

public interface QuizAnswerDao {

   void insertAll(List<QuizAnswer> answers);

   void deleteAll();

   List<QuizAnswer> getByQuizAndQuestion(int quizId, int questionId);
}
