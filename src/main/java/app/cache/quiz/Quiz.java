/*
 * Immutable value record for one stored quiz: a row id, a quizId, a nullable name, a save count
 * and a sync flag. equals, hashCode and toString all cover the same five fields, so two instances
 * read from the same row compare equal and hash alike.
 */
package app.cache.quiz;

import kotlin.jvm.internal.Intrinsics;

public final class Quiz {
   public final String name;
   public final int countSave;
   public final boolean isSync;
   public final long id;
   public final int quizId;

   public Quiz(long id, int quizId, String name, int countSave, boolean isSync) {
      super();
      this.id = id;
      this.quizId = quizId;
      this.name = name;
      this.countSave = countSave;
      this.isSync = isSync;
   }

   public final int getQuizId() {
      return this.quizId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof Quiz) {
         Quiz quiz = (Quiz)other;
         // Fields are compared in constructor order, and the name uses null-safe equality, so two
         // null names match.
         if (this.id != quiz.id) {
            return false;
         } else if (this.quizId != quiz.quizId) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, quiz.name)) {
            return false;
         } else if (this.countSave != quiz.countSave) {
            return false;
         } else {
            return this.isSync == quiz.isSync;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int idHash = Long.hashCode(this.id);
      int quizIdHash = this.quizId;
      int nameHash = this.name == null ? 0 : this.name.hashCode();
      int countSaveHash = this.countSave;
      boolean sync = this.isSync;
      int syncHash = 0;
      if (sync) {
         syncHash = 1;
      }

      // The five fields are folded with multiplier 31, and int overflow wraps. Example: id 1,
      // quizId 2, null name, countSave 0 and isSync true give ((((1*31+2)*31+0)*31+0)*31)+1 =
      // 983104.
      return ((((idHash * 31 + quizIdHash) * 31 + nameHash) * 31 + countSaveHash) * 31) + syncHash;
   }

   @Override
   public String toString() {
      return new StringBuilder("Quiz(id=").append(id).append(", quizId=").append(quizId).append(", name=").append(name).append(", countSave=").append(countSave).append(", isSync=").append(isSync).append(')').toString();
   }
}
