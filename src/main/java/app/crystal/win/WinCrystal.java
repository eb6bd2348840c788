/*
 * Immutable value for one row of the win_crystal table, as read and written by WinCrystalDaoImpl.
 * equals, hashCode and toString all cover the same five fields in declaration order.
 */
package app.crystal.win;

public final class WinCrystal {
    /**
     * All fields are public, final and primitive, so a value never changes after construction. The
     * DAO's insert query stores an id of 0 as NULL.
     */
    public final long id;
    public final int crystalId;
    public final int level;
    public final int number;
    public final int size;

    public WinCrystal(
            long id,
            int crystalId,
            int level,
            int number,
            int size
    ) {
        this.id = id;
        this.crystalId = crystalId;
        this.level = level;
        this.number = number;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WinCrystal)) return false;

        WinCrystal other = (WinCrystal) o;

        if (this.id != other.id) return false;
        if (this.crystalId != other.crystalId) return false;
        if (this.level != other.level) return false;
        if (this.number != other.number) return false;
        return this.size == other.size;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Example: id=2, crystalId=1 and zeros elsewhere give 2, 63, 1953, 60543, 1876833. Int
        // overflow wraps silently.
        result = (31 * result) + Long.hashCode(id);
        result = (31 * result) + crystalId;
        result = (31 * result) + level;
        result = (31 * result) + number;
        result = (31 * result) + size;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("WinCrystal(")
                .append("id=").append(id).append(", ")
                .append("crystalId=").append(crystalId).append(", ")
                .append("level=").append(level).append(", ")
                .append("number=").append(number).append(", ")
                .append("size=").append(size)
                .append(')')
                .toString();
    }
}
