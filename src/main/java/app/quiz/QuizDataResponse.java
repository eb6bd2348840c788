/*
 * Receives the reply to a quiz request. Gson fills a result string and the nested test object, a
 * QuizDataObject, so one response carries the entire quiz.
 */
package app.quiz;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Answer to the quiz asking request
 */
public final class QuizDataResponse {
    @SerializedName("result")
    public String result;

    @SerializedName("test")
    public QuizDataObject test;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuizDataResponse)) {
            return false;
        }
        final QuizDataResponse otherQuizDataResponse = (QuizDataResponse) other;
        if (!Intrinsics.areEqual(result, otherQuizDataResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(test, otherQuizDataResponse.test)) {
            return false;
        }
        return true;
    }

    /**
     * Needs both result and test to be non-null. test.hashCode in turn hashes the quiz's name and
     * both lists, so a partial reply can throw NullPointerException here while equals still works.
     */
    @Override
    public int hashCode() {
        int result = this.result.hashCode();
        result = 31 * result + test.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("QuizDataResponse(result=")
                .append(result)
                .append(", test=")
                .append(test)
                .append(')')
                .toString();
    }
}
