/*
 * Pairs a question id with the chosen answer id, forming one entry of the answer statistics sent
 * in QuizResultData.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;

public final class QuizResultAnswerStatObject {
    @SerializedName("questionId")
    public final int questionId;
    @SerializedName("answerId")
    public final int answerId;

    /**
     * Both fields are final ints, so an instance never changes and needs no null checks.
     */
    public QuizResultAnswerStatObject(int questionId, int answerId) {
        this.questionId = questionId;
        this.answerId = answerId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizResultAnswerStatObject)) {
            return false;
        }
        final QuizResultAnswerStatObject otherQuizResultAnswerStatObject = (QuizResultAnswerStatObject) other;
        if (questionId != otherQuizResultAnswerStatObject.questionId) {
            return false;
        }
        if (answerId != otherQuizResultAnswerStatObject.answerId) {
            return false;
        }
        return true;
    }

    /**
     * questionId 3 and answerId 7 hash to 31*3 + 7 = 100, while swapping them gives 31*7 + 3 =
     * 220, so the order of the two ids matters.
     */
    @Override
    public int hashCode() {
        int result = questionId;
        result = 31 * result + answerId;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizResultAnswerStatObject(questionId=")
                .append(questionId)
                .append(", answerId=")
                .append(answerId)
                .append(')')
                .toString();
    }
}
