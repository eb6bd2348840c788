package app.quiz;

import f.e.e.b0.SerializedName;
import i.q.c.Intrinsics;

import java.util.ArrayList;

public final class QuizRestoreSaveResultDataResponse {
    @SerializedName("result")
    public String result;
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
        if (!Intrinsics.a(result, otherQuizRestoreSaveResultDataResponse.result)) {
            return false;
        }
        if (!Intrinsics.a(quizes, otherQuizRestoreSaveResultDataResponse.quizes)) {
            return false;
        }
        return true;
    }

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
