/*
 * Forms the request body for submitting quiz answers, which QuizDataApiService.quizResult posts.
 * It repeats the hash, deviceId and testId fields of QuizData and adds answerStats, a list of
 * question and answer id pairs.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class QuizResultData {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("testId")
    public final int testId;
    /**
     * Gson writes the list as a JSON array in iteration order; an empty list is sent as [].
     */
    @SerializedName("answerStats")
    public final ArrayList<QuizResultAnswerStatObject> answerStats;

    /**
     * All three reference parameters are checked for null first. The list is stored as passed,
     * without a copy, so adding to it afterwards changes what Gson serializes and what equals and
     * hashCode see.
     */
    public QuizResultData(String hash, String deviceId, int testId, ArrayList<QuizResultAnswerStatObject> answerStats) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(answerStats, "answerStats");
        this.hash = hash;
        this.deviceId = deviceId;
        this.testId = testId;
        this.answerStats = answerStats;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizResultData)) {
            return false;
        }
        final QuizResultData otherQuizResultData = (QuizResultData) other;
        if (!Intrinsics.areEqual(hash, otherQuizResultData.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, otherQuizResultData.deviceId)) {
            return false;
        }
        if (testId != otherQuizResultData.testId) {
            return false;
        }
        if (!Intrinsics.areEqual(answerStats, otherQuizResultData.answerStats)) {
            return false;
        }
        return true;
    }

    /**
     * Equal requests hash equally because the same four fields feed both methods. The list hash
     * builds on each QuizResultAnswerStatObject hash, for example 100 for the pair 3 and 7.
     */
    @Override
    public int hashCode() {
        int result = hash.hashCode();
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + testId;
        result = 31 * result + answerStats.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizResultData(hash=")
                .append(hash)
                .append(", deviceId=")
                .append(deviceId)
                .append(", testId=")
                .append(testId)
                .append(", answerStats=")
                .append(answerStats)
                .append(')')
                .toString();
    }
}
