/*
 * Declares the Retrofit endpoints for quizzes, each of which posts a JSON body to a path relative
 * to the client's base URL.
 */
package app.quiz;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Api-service for the quiz REST methods
 */
public interface QuizDataApiService {
    @POST("and/quiz")
    Observable<QuizDataResponse> fetchQuiz(@Body QuizData requestData);

    @POST("and/quiz-result")
    Observable<QuizResultDataResponse> quizResult(@Body QuizResultData requestData);

    /**
     * Returns a plain Call rather than an Observable, so the caller must execute or enqueue it,
     * and a Call runs only once.
     */
    @POST("and/quiz-restore")
    Call<QuizRestoreSaveResultDataResponse> restoreQuiz(@Body QuizRestoreSaveResultData requestData);

    Companion Companion = QuizDataApiService.Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
