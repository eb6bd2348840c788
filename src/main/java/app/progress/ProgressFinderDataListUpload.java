/*
 * Immutable upload counterpart of the finder entry, with the same three int fields and JSON keys,
 * so a downloaded entry's values can be copied into one field for field.
 */
package app.progress;

import com.google.gson.annotations.SerializedName;

public final class ProgressFinderDataListUpload {
    @SerializedName("step_id")
    public final int stepId;
    @SerializedName("resource_id")
    public final int resourceId;
    @SerializedName("created_at")
    public final int createdAt;

    /**
     * Arguments go in field order stepId, resourceId, createdAt; createdAt is an int, so any time
     * value passed must fit in 32 bits.
     */
    public ProgressFinderDataListUpload(int stepId, int resourceId, int createdAt) {
        this.stepId = stepId;
        this.resourceId = resourceId;
        this.createdAt = createdAt;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProgressFinderDataListUpload(stepId=").append(this.stepId).append(", isStepCompleted=").append(this.resourceId).append(", createdAt=").append(this.createdAt).append(")");
        return builder.toString();
    }

    /**
     * Same fold as the download entry, so equal values give equal hashes in both classes, yet
     * equals never matches across them because of the instanceof check.
     */
    public int hashCode() {
        int stepHash = this.stepId;
        int hash = stepHash * 31 + this.resourceId;
        hash = hash * 31 + this.createdAt;
        return hash;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProgressFinderDataListUpload) {
                ProgressFinderDataListUpload that = (ProgressFinderDataListUpload) other;
                if (this.stepId == that.stepId && this.resourceId == that.resourceId && this.createdAt == that.createdAt) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
