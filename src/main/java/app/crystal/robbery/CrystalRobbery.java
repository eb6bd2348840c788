/*
 * Immutable value for one row of the crystal_robbery table, as read by CrystalRobberyDaoImpl.
 * equals compares all seven fields, hashCode folds the same seven with the 31 multiplier, and
 * toString lists them in declaration order. This keeps the three consistent with each other.
 */
package app.crystal.robbery;

public final class CrystalRobbery {
    public final long id;
    public final int level;
    public final int number;
    public final int size;
    public final int count;
    public final int createdAt;
    /**
     * Stored as 1 or 0 in is_handler. Any nonzero value read back becomes true.
     */
    public final boolean isHandler;

    public CrystalRobbery(
            long id,
            int level,
            int number,
            int size,
            int count,
            int createdAt,
            boolean isHandler
    ) {
        this.id = id;
        this.level = level;
        this.number = number;
        this.size = size;
        this.count = count;
        this.createdAt = createdAt;
        this.isHandler = isHandler;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CrystalRobbery)) return false;

        CrystalRobbery other = (CrystalRobbery) o;

        if (this.id != other.id) return false;
        if (this.level != other.level) return false;
        if (this.number != other.number) return false;
        if (this.size != other.size) return false;
        if (this.count != other.count) return false;
        if (this.createdAt != other.createdAt) return false;
        return this.isHandler == other.isHandler;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Long.hashCode folds the high 32 bits of id into the low ones, so ids beyond the int
        // range still change the hash.
        result = (31 * result) + Long.hashCode(id);
        result = (31 * result) + level;
        result = (31 * result) + number;
        result = (31 * result) + size;
        result = (31 * result) + count;
        result = (31 * result) + createdAt;
        // Adds 1 for true and 0 for false. Two objects that differ only in isHandler therefore
        // hash exactly one apart, even after wrapping.
        result = (31 * result) + (isHandler ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("CrystalRobbery(")
                .append("id=").append(id).append(", ")
                .append("level=").append(level).append(", ")
                .append("number=").append(number).append(", ")
                .append("size=").append(size).append(", ")
                .append("count=").append(count).append(", ")
                .append("createdAt=").append(createdAt).append(", ")
                .append("isHandler=").append(isHandler)
                .append(')')
                .toString();
    }
}
