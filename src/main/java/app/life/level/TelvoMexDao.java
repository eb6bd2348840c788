/*
 * Declares lookup, counting and insert operations on the life_level table.
 */
package app.life.level;

public interface TelvoMexDao {

    abstract public TelvoMex findByType(int type);

    abstract public long count();

    abstract public long countByType(int type);

    abstract public long insert(TelvoMex telvoMex);

}
