/*
 * Receives the outcome of a submitted quiz. Gson fills result, resultText and resultId from the
 * JSON, and the class offers value equality over those three.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class QuizResultDataResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("resultText")
    public String resultText;
    /**
     * Because resultId is an int, a reply without this key leaves it at 0, while missing string
     * keys stay null.
     */
    @SerializedName("resultId")
    public int resultId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizResultDataResponse)) {
            return false;
        }
        final QuizResultDataResponse otherQuizResultDataResponse = (QuizResultDataResponse) other;
        if (!Intrinsics.areEqual(result, otherQuizResultDataResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(resultText, otherQuizResultDataResponse.resultText)) {
            return false;
        }
        if (resultId != otherQuizResultDataResponse.resultId) {
            return false;
        }
        return true;
    }

    /**
     * Hashes result, then resultText, then resultId. The two strings must be non-null or this
     * throws NullPointerException, even though equals accepts nulls.
     */
    @Override
    public int hashCode() {
        int result = this.result.hashCode();
        result = 31 * result + resultText.hashCode();
        result = 31 * result + resultId;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizResultDataResponse(result=")
                .append(result)
                .append(", resultText=")
                .append(resultText)
                .append(", resultId=")
                .append(resultId)
                .append(')')
                .toString();
    }
}
