/*
 * Receives the reply to QuizDataApiService.restoreQuiz: a result string plus the list of saved
 * quiz outcomes, each a QuizRestoreResult.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class QuizRestoreSaveResultDataResponse {
    @SerializedName("result")
    public String result;
    /**
     * The key is spelled quizes, and the annotation must keep that spelling for Gson to find the
     * array; the field name can change freely.
     */
    @SerializedName("quizes")
    public ArrayList<QuizRestoreResult> quizes;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizRestoreSaveResultDataResponse)) {
            return false;
        }
        final QuizRestoreSaveResultDataResponse otherQuizRestoreSaveResultDataResponse = (QuizRestoreSaveResultDataResponse) other;
        if (!Intrinsics.areEqual(result, otherQuizRestoreSaveResultDataResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(quizes, otherQuizRestoreSaveResultDataResponse.quizes)) {
            return false;
        }
        return true;
    }

    /**
     * An empty ArrayList hashes to 1, so a reply with no saved outcomes gives 31*result.hashCode()
     * + 1. A missing result or quizes key leaves a null and makes this throw.
     */
    @Override
    public int hashCode() {
        int result = this.result.hashCode();
        result = 31 * result + quizes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizRestoreSaveResultDataResponse(result=")
                .append(result)
                .append(", quizes=")
                .append(quizes)
                .append(')')
                .toString();
    }
}
