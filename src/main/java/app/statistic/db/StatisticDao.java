/*
 * Declares statistic-table operations: single and bulk insert, deletion by a list of ids, and
 * reading the oldest batch of rows.
 */
package app.statistic.db;

import java.util.List;

public interface StatisticDao {

    public abstract long insert(StatisticTalnerio statistic);

    public abstract void insertAll(List<StatisticTalnerio> statistic);

    public abstract void deleteByIds(List<Long> ids);

    public abstract List<StatisticTalnerio> getOldest();
}
