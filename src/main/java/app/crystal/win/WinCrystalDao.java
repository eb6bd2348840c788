/*
 * Declares reading all WinCrystal rows, deleting by one id or by a list, and single or bulk
 * inserts.
 */
package app.crystal.win;

import java.util.List;

public interface WinCrystalDao {
    List<WinCrystal> getAll();

    void deleteById(long id);

    void deleteByIds(List<Long> ids);

    long insert(WinCrystal crystal);

    void insertAll(List<WinCrystal> crystal);
}
