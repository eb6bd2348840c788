/*
 * Describes one answer option of a quiz as filled by Gson, with value equality over its id,
 * questionId, number and name.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class QuizAnswerDataObject {
    /**
     * The JSON key is id while the field is answerId, and toString labels it id=, so logs show the
     * wire name.
     */
    @SerializedName("id")
    public int answerId;
    @SerializedName("questionId")
    public int questionId;
    @SerializedName("number")
    public int number;
    @SerializedName("name")
    public String name;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizAnswerDataObject)) {
            return false;
        }
        final QuizAnswerDataObject otherQuizAnswerDataObject = (QuizAnswerDataObject) other;
        if (answerId != otherQuizAnswerDataObject.answerId) {
            return false;
        }
        if (questionId != otherQuizAnswerDataObject.questionId) {
            return false;
        }
        if (number != otherQuizAnswerDataObject.number) {
            return false;
        }
        if (!Intrinsics.areEqual(name, otherQuizAnswerDataObject.name)) {
            return false;
        }
        return true;
    }

    /**
     * Computes ((answerId*31 + questionId)*31 + number)*31 + name.hashCode(). For answerId 1,
     * questionId 2 and number 3, the int part is 33, then 1026, then 31806 before the name hash is
     * added. A null name throws here.
     */
    @Override
    public int hashCode() {
        int result = answerId;
        result = 31 * result + questionId;
        result = 31 * result + number;
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizAnswerDataObject(id=")
                .append(answerId)
                .append(", questionId=")
                .append(questionId)
                .append(", number=")
                .append(number)
                .append(", name=")
                .append(name)
                .append(')')
                .toString();
    }
}
