/*
 * Holds one saved quiz outcome from a restore reply: the quiz and result ids, the result's name
 * and body text, and createdAt as an int read from the JSON key createdAt.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class QuizRestoreResult {
    @SerializedName("quizId")
    public int quizId;
    @SerializedName("resultId")
    public int resultId;
    @SerializedName("name")
    public String name;
    @SerializedName("body")
    public String body;
    /**
     * Stored as a plain int exactly as received; this class applies no unit or conversion to it.
     */
    @SerializedName("createdAt")
    public int createdAt;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizRestoreResult)) {
            return false;
        }
        final QuizRestoreResult otherQuizRestoreResult = (QuizRestoreResult) other;
        if (quizId != otherQuizRestoreResult.quizId) {
            return false;
        }
        if (resultId != otherQuizRestoreResult.resultId) {
            return false;
        }
        if (!Intrinsics.areEqual(name, otherQuizRestoreResult.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, otherQuizRestoreResult.body)) {
            return false;
        }
        if (createdAt != otherQuizRestoreResult.createdAt) {
            return false;
        }
        return true;
    }

    /**
     * Mixes quizId, resultId, name, body and createdAt in declaration order with multiplier 31,
     * matching equals. name and body must be non-null or this throws. For example, quizId 1 and
     * resultId 2 give 33 before the strings are folded in.
     */
    @Override
    public int hashCode() {
        int result = quizId;
        result = 31 * result + resultId;
        result = 31 * result + name.hashCode();
        result = 31 * result + body.hashCode();
        result = 31 * result + createdAt;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizRestoreResult(quizId=")
                .append(quizId)
                .append(", resultId=")
                .append(resultId)
                .append(", name=")
                .append(name)
                .append(", body=")
                .append(body)
                .append(", createdAt=")
                .append(createdAt)
                .append(')')
                .toString();
    }
}
