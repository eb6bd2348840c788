/*
 * Holds a whole quiz as returned by the server: its id and name plus two flat lists, questions and
 * answers. Each answer carries its own questionId instead of being nested under a question.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class QuizDataObject {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    /**
     * The lists keep the JSON array order. Equality compares them element by element, so the same
     * items in a different order make two objects unequal.
     */
    @SerializedName("questions")
    public ArrayList<QuizQuestionDataObject> questions;

    @SerializedName("answers")
    public ArrayList<QuizAnswerDataObject> answers;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizDataObject)) {
            return false;
        }
        final QuizDataObject otherQuizDataObject = (QuizDataObject) other;
        if (id != otherQuizDataObject.id) {
            return false;
        }
        if (!Intrinsics.areEqual(name, otherQuizDataObject.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(questions, otherQuizDataObject.questions)) {
            return false;
        }
        if (!Intrinsics.areEqual(answers, otherQuizDataObject.answers)) {
            return false;
        }
        return true;
    }

    /**
     * Requires a non-null name, questions and answers; a reply lacking any of them leaves a null
     * that throws here. Each list hash walks all its elements, so the cost grows with the size of
     * the quiz.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + name.hashCode();
        result = 31 * result + questions.hashCode();
        result = 31 * result + answers.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizDataObject(id=")
                .append(id)
                .append(", name=")
                .append(name)
                .append(", questions=")
                .append(questions)
                .append(", answers=")
                .append(answers)
                .append(')')
                .toString();
    }
}
