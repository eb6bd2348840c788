package app.quiz;

import g.a.e_2;
import o.Call;
import app.web.annotations.a;
import app.web.annotations.m_2;

/**
 * Api-service for the quiz REST methods
 */
public interface QuizDataApiService {
    @m_2("and/quiz")
    e_2<QuizDataResponse> fetchQuiz(@a QuizData requestData);

    @m_2("and/quiz-result")
    e_2<QuizResultDataResponse> quizResult(@a QuizResultData requestData);

    @m_2("and/quiz-restore")
    Call<QuizRestoreSaveResultDataResponse> restoreQuiz(@a QuizRestoreSaveResultData requestData);

    Companion Companion = QuizDataApiService.Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
