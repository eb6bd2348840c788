/*
 * Holds one crystal row as an immutable value in thirteen public final fields, with equals,
 * hashCode and toString built over all of them. Two instances are equal only when every field
 * matches, including id, so the same data under different ids compares unequal.
 */
package app.cache.crystal;

public final class Crystal {
    /**
     * Row id; the seed instances built in CrystalDao.updateCrystals pass 0 here.
     */
    public final long id;
    public final int level;
    public final int resourceId;
    public final int number;
    public final int size;
    public final int count;
    /**
     * Booleans map to integer columns in CrystalDao: a nonzero column value reads as true, and
     * writes bind 1 or 0.
     */
    public final boolean isNew;
    public final boolean isClicked;
    /**
     * Seconds-based times as written by CrystalDao.markClicked, which keeps clickedAt at the first
     * click and moves clickLastAt on every click; a clickedAt of 0 is treated there as never
     * clicked.
     */
    public final int clickedAt;
    public final int countClicked;
    public final int clickLastAt;
    public final int createdAt;
    public final boolean isHandler;

    public Crystal(long id, int level, int resourceId, int number, int size, int count, boolean isNew, boolean isClicked, int clickedAt, int countClicked, int clickLastAt, int createdAt, boolean isHandler) {
        this.id = id;
        this.level = level;
        this.resourceId = resourceId;
        this.number = number;
        this.size = size;
        this.count = count;
        this.isNew = isNew;
        this.isClicked = isClicked;
        this.clickedAt = clickedAt;
        this.countClicked = countClicked;
        this.clickLastAt = clickLastAt;
        this.createdAt = createdAt;
        this.isHandler = isHandler;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(other instanceof Crystal)) {
            return false;
        }
        Crystal crystal = (Crystal) other;
        return this.id == crystal.id && this.level == crystal.level && this.resourceId == crystal.resourceId && this.number == crystal.number && this.size == crystal.size && this.count == crystal.count && this.isNew == crystal.isNew && this.isClicked == crystal.isClicked && this.clickedAt == crystal.clickedAt && this.countClicked == crystal.countClicked && this.clickLastAt == crystal.clickLastAt && this.createdAt == crystal.createdAt && this.isHandler == crystal.isHandler;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain in field order; Long.hashCode folds the two 32-bit
        // halves of id by XOR, and int overflow wraps silently.
        int hashCode = (((((Long.hashCode(this.id) * 31 + Integer.hashCode(this.level)) * 31 + Integer.hashCode(this.resourceId)) * 31 + Integer.hashCode(this.number)) * 31 + Integer.hashCode(this.size)) * 31 + Integer.hashCode(this.count)) * 31;
        // Each boolean adds 1 or 0 at its place in the chain, so flipping isNew alone shifts the
        // hash by 31 to the sixth power, wrapped to int.
        int isNewHash = this.isNew ? 1 : 0;
        int withIsNew = (hashCode + isNewHash) * 31;
        int isClickedHash = this.isClicked ? 1 : 0;
        int withClickFields = (((((withIsNew + isClickedHash) * 31 + Integer.hashCode(this.clickedAt)) * 31 + Integer.hashCode(this.countClicked)) * 31 + Integer.hashCode(this.clickLastAt)) * 31 + Integer.hashCode(this.createdAt)) * 31;
        int isHandlerHash = this.isHandler ? 1 : 0;
        return withClickFields + isHandlerHash;
    }

    @Override
    public String toString() {
        return "Crystal(id=" + this.id + ", level=" + this.level + ", resourceId=" + this.resourceId + ", number=" + this.number + ", size=" + this.size + ", count=" + this.count + ", isNew=" + this.isNew + ", isClicked=" + this.isClicked + ", clickedAt=" + this.clickedAt + ", countClicked=" + this.countClicked + ", clickLastAt=" + this.clickLastAt + ", createdAt=" + this.createdAt + ", isHandler=" + this.isHandler + ')';
    }
}
