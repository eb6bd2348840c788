/*
 * Persistence contract for quiz question rows, implemented over Room by QuizQuestionDaoImpl.
 */
package app.quiz.question;

import java.util.List;

public interface QuizQuestionDao {
    void insertAll(List<QuizQuestion> list);

    void deleteAll();

    QuizQuestion getByQuizAndNumber(int quizId, int number);

    long countByQuizId(int quizId);
}
