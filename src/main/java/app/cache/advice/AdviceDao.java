/*
 * Contract for adding, deleting, counting and reading the lowest-id row of cached advice.
 */
package app.cache.advice;

import java.util.List;

public interface AdviceDao {
    void insertAll(List<CacheAdvice> advices);

    void deleteAll();

    void deleteById(long id);

    CacheAdvice getFirst();

    long count();
}
