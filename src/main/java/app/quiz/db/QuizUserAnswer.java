/*
 * Immutable value for one stored quiz answer: a long row id plus int quiz, question and answer
 * ids. Equality, hashing and the text form all use every field, so two instances with equal values
 * match in sets and maps.
 */
package app.quiz.db;

public final class QuizUserAnswer {

    /**
     * Passing 0 here to the DAO insert makes it bind NULL for this column.
     */
    public final long id;

    public final int quizId;

    public final int questionId;

    public final int answerId;

    public QuizUserAnswer(long id, int quizId, int questionId, int answerId) {
        this.id = id;
        this.quizId = quizId;
        this.questionId = questionId;
        this.answerId = answerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuizUserAnswer)) {
            return false;
        }
        QuizUserAnswer other = (QuizUserAnswer) o;
        if (id != other.id) {
            return false;
        }
        if (quizId != other.quizId) {
            return false;
        }
        if (questionId != other.questionId) {
            return false;
        }
        return answerId == other.answerId;
    }

    @Override
    public int hashCode() {
        // Base-31 fold in field order; id 0, quiz 1, question 2, answer 3 gives (1*31+2)*31+3 =
        // 1026.
        return ((Long.hashCode(id) * 31 + quizId) * 31 + questionId) * 31 + answerId;
    }

    @Override
    public String toString() {
        return new StringBuilder("QuizUserAnswer(id=").append(id).append(", quizId=").append(quizId)
                .append(", questionId=").append(questionId).append(", answerId=").append(answerId).append(')')
                .toString();
    }

}
