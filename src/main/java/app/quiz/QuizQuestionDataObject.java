/*
 * Describes one quiz question as filled by Gson from the keys id, number and name, with value
 * equality over all three.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class QuizQuestionDataObject {
    @SerializedName("id")
    public int id;
    @SerializedName("number")
    public int number;
    @SerializedName("name")
    public String name;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizQuestionDataObject)) {
            return false;
        }
        final QuizQuestionDataObject otherQuizQuestionDataObject = (QuizQuestionDataObject) other;
        if (id != otherQuizQuestionDataObject.id) {
            return false;
        }
        if (number != otherQuizQuestionDataObject.number) {
            return false;
        }
        if (!Intrinsics.areEqual(name, otherQuizQuestionDataObject.name)) {
            return false;
        }
        return true;
    }

    /**
     * For id 4, number 2 and a name whose hash is h, the result is (4*31 + 2)*31 + h = 3906 + h. A
     * null name throws.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + number;
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizQuestionDataObject(id=")
                .append(id)
                .append(", number=")
                .append(number)
                .append(", name=")
                .append(name)
                .append(')')
                .toString();
    }
}
