/*
 * Immutable value holding one row of the crystal_click table, as read and written by
 * CrystalClickDaoImpl. equals, hashCode and toString all cover the same four fields, so two
 * instances with equal fields behave as one key in sets and maps.
 */
package app.crystal.click;

public final class CrystalClick {
    /**
     * Row key. The DAO's insert query stores an id of 0 as NULL.
     */
    public final long id;
    public final int level;
    public final int number;
    public final int clickedAt;

    public CrystalClick(
            long id,
            int level,
            int number,
            int clickedAt
    ) {
        this.id = id;
        this.level = level;
        this.number = number;
        this.clickedAt = clickedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CrystalClick)) return false;

        CrystalClick other = (CrystalClick) o;

        if (this.id != other.id) return false;
        if (this.level != other.level) return false;
        if (this.number != other.number) return false;
        return this.clickedAt == other.clickedAt;
    }

    @Override
    public int hashCode() {
        // Example: id=1, level=2, number=3, clickedAt=4 gives 1, then 33, then 1026, then 31810.
        // Int overflow wraps silently.
        int result = 0;
        result = (31 * result) + Long.hashCode(id);
        result = (31 * result) + level;
        result = (31 * result) + number;
        result = (31 * result) + clickedAt;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("CrystalClick(")
                .append("id=").append(id).append(", ")
                .append("level=").append(level).append(", ")
                .append("number=").append(number).append(", ")
                .append("clickedAt=").append(clickedAt)
                .append(')')
                .toString();
    }
}
