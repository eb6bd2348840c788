/*
 * Contract for inserting and deleting cached talnerio rows and for reading one row, either by date
 * or by highest id.
 */
package app.cache.talnerio;

import java.util.List;

public interface TalnerioDao {
    void insertAll(List<CacheTalnerio> list);

    void deleteById(long id);

    CacheTalnerio findByDate(String date);

    CacheTalnerio getLatest();

    void deleteAll();
}
