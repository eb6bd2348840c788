package app.main.room.pack;

/** A row of the `script_finder` table (a crystal found on a progress step), as the sync repository restores it. */
public final class CrystalPackEntity {
    public final long id;
    public final int stepId;
    public final int resourceId;
    /** Milliseconds. */
    public final long createdAt;
    public final boolean isSync;

    public CrystalPackEntity(long id, int stepId, int resourceId, long createdAt, boolean isSync) {
        this.id = id;
        this.stepId = stepId;
        this.resourceId = resourceId;
        this.createdAt = createdAt;
        this.isSync = isSync;
    }
}
