/*
 * Declares reads, counts, inserts and deletes on stored quiz answers, addressed by quiz id,
 * question id or the row itself.
 */
package app.quiz.db;

import java.util.List;

public interface QuizUserAnswerDao {

    long countByQuizId(int quizId);

    List<QuizUserAnswer> getByQuizId(int quizId);

    QuizUserAnswer findByQuizAndQuestion(int quizId, int questionId);

    long insert(QuizUserAnswer userAnswer);

    void delete(QuizUserAnswer userAnswer);

    void deleteAll();

    void deleteByQuizId(int quizId);
}
