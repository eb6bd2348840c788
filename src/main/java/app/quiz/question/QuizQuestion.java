/*
 * Immutable value for one question's place in a quiz: a row key, the quiz and question it links,
 * its order number and an optional name. Equality, hashing and the text form all cover every
 * field, so two instances holding the same values behave as the same key in sets and maps.
 */
package app.quiz.question;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class QuizQuestion {
    public final long id;
    public final int quizId;
    public final int questionId;
    public final int number;
    public final String name;

    public QuizQuestion(long id, int quizId, int questionId, int number, String name) {
        this.id = id;
        this.quizId = quizId;
        this.questionId = questionId;
        this.number = number;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuizQuestion)) {
            return false;
        }
        QuizQuestion other = (QuizQuestion) o;
        if (id != other.id) {
            return false;
        }
        if (quizId != other.quizId) {
            return false;
        }
        if (questionId != other.questionId) {
            return false;
        }
        if (number != other.number) {
            return false;
        }
        // Null-safe comparison: two null names count as equal, while a null name and a non-null
        // name do not.
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order. For example, id 1, quizId 2,
        // questionId 3, number 4 and a null name give ((1*31+2)*31+3)*31+4 = 31810, then 31810*31
        // = 986110, plus 0 for the name.
        int result = (((Long.hashCode(id) * 31 + quizId) * 31 + questionId) * 31 + number) * 31;
        String name = this.name;
        return result + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        return AppHelpers.newBuilderWith("QuizQuestion(id=").append(id).append(", quizId=").append(quizId).append(", questionId=")
                .append(questionId).append(", number=").append(number).append(", name=").append((Object) name).append(')').toString();
    }
}
