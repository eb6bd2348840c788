/*
 * Declares reading all robbery rows and deleting them by a list of ids.
 */
package app.crystal.robbery;

import java.util.List;

public abstract class CrystalRobberyDao {
    public abstract List<CrystalRobbery> getAll();

    public abstract void deleteByIds(List<Long> ids);
}
