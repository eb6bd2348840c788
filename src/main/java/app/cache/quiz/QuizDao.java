/*
 * Data access contract for stored Quiz rows: bulk insert, delete all, lookups and an update keyed
 * by quizId.
 */
package app.cache.quiz;

import java.util.List;

public interface QuizDao {

   void insertAll(List<Quiz> quizzes);

   void deleteAll();

   List<Quiz> getAll();

   Quiz getByQuizId(int quizId);

   List<Quiz> getBySync(boolean isSync);

   void updateNameAndSync(int quizId, String name, boolean isSync);
}
