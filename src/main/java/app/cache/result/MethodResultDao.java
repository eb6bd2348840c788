package app.cache.result;

public interface MethodResultDao {

    /**
     * insert new value and return his id.
     *
     * @return identifier
     */
    public long insert(MethodResult result);

    /**
     * find the first match of the transferred {@link MethodResult#type} and return this.
     *
     * @return not null if success
     */
    public MethodResult getByType(int type);

    /**
     * find number of entry by specified {@link MethodResult#type}.
     *
     * @return number of entry.
     */
    public long countByType(int type);

    /**
     * find number of all entries.
     *
     * @return total count.
     */
    public long count();
}
