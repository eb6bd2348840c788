/*
 * Contract for statistic_coin rows: delete by ids, bulk insert, single insert returning its id,
 * and a fetch of up to 20 rows.
 */
package m.a.statistic;

import java.util.List;

public interface StatisticCoinDao {
    void deleteByIds(List<Long> list);

    void insertAll(List<StatisticCoin> list);

    long insertAndReturnId(StatisticCoin statisticCoin);

    List<StatisticCoin> getRecent();
}
