package app.quiz.result;

import java.util.List;

/**
 * Persistence contract for quiz result rows: writes, reads, counts and deletes keyed by one or
 * more quiz ids. QuizResultDaoImpl implements it over Room.
 */
public interface QuizResultDao {
    QuizResult getLatestByQuizId(int quizId);

    long countByQuizId(int quizId);

    List<QuizResult> getByQuizId(int quizId);

    List<QuizResult> getByQuizIds(List<Long> quizIds);

    long countByQuizIds(List<Integer> quizIds);

    void deleteByQuizId(int quizId);

    long insert(QuizResult quizResult);
}
