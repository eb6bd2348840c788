/*
 * Immutable value for one stored quiz outcome: its row key, the quiz and result it refers to,
 * optional name and body text, a save flag and an int creation stamp. Equality compares every
 * field and uses null-safe checks for the two strings, so two objects read from the same row are
 * equal and hash alike.
 */
package app.quiz.result;

import app.util.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class QuizResult {
    public final long id;
    public final int quizId;
    public final int resultId;
    public final String name;
    public final String body;
    /**
     * Stored as 1 or 0; when read back, any non-zero value becomes true.
     */
    public final boolean isSave;
    /**
     * The DAO orders results by this int, so the "latest" result is the one with the largest
     * value.
     */
    public final int createdAt;

    public QuizResult(long id, int quizId, int resultId, String name, String body, boolean isSave, int createdAt) {
        this.id = id;
        this.quizId = quizId;
        this.resultId = resultId;
        this.name = name;
        this.body = body;
        this.isSave = isSave;
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuizResult)) {
            return false;
        }
        QuizResult other = (QuizResult) o;
        if (id != other.id) {
            return false;
        }
        if (quizId != other.quizId) {
            return false;
        }
        if (resultId != other.resultId) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        if (isSave != other.isSave) {
            return false;
        }
        return createdAt == other.createdAt;
    }

    @Override
    public int hashCode() {
        int result = ((Long.hashCode(id) * 31 + quizId) * 31 + resultId) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String body = this.body;
        result = (result + (body != null ? body.hashCode() : 0)) * 31;
        // For example, id 1, quizId 2, resultId 3, null name and body, isSave true and createdAt 5
        // give 31806*31 = 985986, then 30565566, then (30565566+1)*31+5 = 947532582.
        return (result + (isSave ? 1 : 0)) * 31 + createdAt;
    }

    @Override
    public String toString() {
        return AppHelpers.appendIntAndChar(AppHelpers.newBuilderWith("QuizResult(id=").append(id).append(", quizId=").append(quizId).append(", resultId=")
                .append(resultId).append(", name=").append((Object) name).append(", body=").append((Object) body).append(", isSave=")
                .append(isSave).append(", createdAt="), createdAt, ')');
    }
}
