/*
 * Wraps QuizDataApiService so that callers pass plain arguments and get back the quiz request
 * Observable.
 */
package app.quiz;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class QuizDataRepository {
    public final QuizDataApiService apiService;

    public QuizDataRepository(QuizDataApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * Builds a QuizData and passes quizId on as testId, so it goes over the wire under the key
     * testId.
     */
    public final Observable<QuizDataResponse> loadQuiz(String hash, String deviceId, int quizId) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        return apiService.fetchQuiz(new QuizData(hash, deviceId, quizId));
    }
}
