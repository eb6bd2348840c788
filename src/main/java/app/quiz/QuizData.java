/*
 * Forms the request body for fetching a quiz: an immutable triple of hash, deviceId and testId.
 * QuizDataRepository.loadQuiz builds it and QuizDataApiService.fetchQuiz posts it as JSON.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class QuizData {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("testId")
    public final int testId;

    /**
     * Both strings are null-checked before assignment, so a QuizData always has a non-null hash
     * and deviceId, which hashCode relies on. testId is a plain int, and any value passes,
     * including zero or a negative number.
     */
    public QuizData(String hash, String deviceId, int testId) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.hash = hash;
        this.deviceId = deviceId;
        this.testId = testId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizData)) {
            return false;
        }
        final QuizData otherQuizData = (QuizData) other;
        if (!Intrinsics.areEqual(hash, otherQuizData.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, otherQuizData.deviceId)) {
            return false;
        }
        if (testId != otherQuizData.testId) {
            return false;
        }
        return true;
    }

    /**
     * With hash hash h1, deviceId hash h2 and testId 5, the result is (31*h1 + h2)*31 + 5,
     * computed with int wrap-around.
     */
    @Override
    public int hashCode() {
        int result = hash.hashCode();
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + testId;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizData(hash=")
                .append(hash)
                .append(", deviceId=")
                .append(deviceId)
                .append(", testId=")
                .append(testId)
                .append(')')
                .toString();
    }
}
