/*
 * Declares reading, bulk deleting, and single or bulk inserting of crystal clicks.
 */
package app.crystal.click;

import java.util.List;

public interface CrystalClickDao {
    List<CrystalClick> getAll();

    void deleteByIds(List<Long> ids);

    long insert(CrystalClick click);

    void insertAll(List<CrystalClick> clicks);
}
