/*
 * Immutable value record for one stored quiz answer: a row id, a quizId, a questionId, an
 * answerId, an ordering number and a nullable name. equals, hashCode and toString all use the same
 * six fields.
 */
package app.cache.quizanswer;

import kotlin.jvm.internal.Intrinsics;

public final class QuizAnswer {
   public final int questionId;
   public final int answerId;
   public final int number;
   public final String name;
   public final long id;
   public final int quizId;

   public QuizAnswer(long id, int quizId, int questionId, int answerId, int number, String name) {
      super();
      this.id = id;
      this.quizId = quizId;
      this.questionId = questionId;
      this.answerId = answerId;
      this.number = number;
      this.name = name;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QuizAnswer)) {
         return false;
      } else {
         QuizAnswer answer = (QuizAnswer)other;
         // The primitive fields are compared first and the nullable name last, with null-safe
         // equality so two null names match.
         if (this.id != answer.id) {
            return false;
         } else if (this.quizId != answer.quizId) {
            return false;
         } else if (this.questionId != answer.questionId) {
            return false;
         } else if (this.answerId != answer.answerId) {
            return false;
         } else if (this.number != answer.number) {
            return false;
         } else {
            return Intrinsics.areEqual(this.name, answer.name);
         }
      }
   }

   @Override
   public int hashCode() {
      // The fields are folded with multiplier 31 in constructor order, and int overflow wraps.
      // Example: id 1, quizId 2, questionId 3, answerId 4, number 5 and a null name give
      // (((((1*31+2)*31+3)*31+4)*31+5)*31)+0 = 30569565.
      return (((((Long.hashCode(this.id) * 31 + this.quizId) * 31 + this.questionId) * 31 + this.answerId) * 31 + this.number) * 31) + (this.name == null ? 0 : this.name.hashCode());
   }

   @Override
   public String toString() {
      return new StringBuilder("QuizAnswer(id=").append(id).append(", quizId=").append(quizId).append(", questionId=").append(questionId).append(", answerId=").append(answerId).append(", number=").append(number).append(", name=").append(name).append(')').toString();
   }
}
