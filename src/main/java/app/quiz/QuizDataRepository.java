package app.quiz;

import g.a.e_2;
import i.q.c.Intrinsics;

public final class QuizDataRepository {
    public final QuizDataApiService apiService;

    public QuizDataRepository(QuizDataApiService apiService) {
        Intrinsics.e(apiService, "apiService");
        this.apiService = apiService;
    }

    public final e_2<QuizDataResponse> loadQuiz(String hash, String deviceId, int quizId) {
        Intrinsics.e(hash, "hash");
        Intrinsics.e(deviceId, "deviceId");
        return apiService.fetchQuiz(new QuizData(hash, deviceId, quizId));
    }
}
