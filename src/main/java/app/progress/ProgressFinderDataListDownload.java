/*
 * One progressFinder entry read from the download response: Gson sets the three mutable int fields
 * from step_id, resource_id and created_at, and any field whose key is missing keeps its default
 * of 0.
 */
package app.progress;

import com.google.gson.annotations.SerializedName;

public final class ProgressFinderDataListDownload {
    @SerializedName("step_id")
    public int stepId;
    @SerializedName("resource_id")
    public int resourceId;
    @SerializedName("created_at")
    public int createdAt;

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProgressFinderDataListDownload(stepId=").append(this.stepId).append(", resourceId=").append(this.resourceId).append(", createdAt=").append(this.createdAt).append(")");
        return builder.toString();
    }

    /**
     * Folds stepId, resourceId and createdAt with multiplier 31; for 1, 2 and 3 that is
     * (1*31+2)*31+3 = 1026.
     */
    public int hashCode() {
        int hash = this.stepId;
        hash = hash * 31 + this.resourceId;
        hash = hash * 31 + this.createdAt;
        return hash;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProgressFinderDataListDownload) {
                ProgressFinderDataListDownload that = (ProgressFinderDataListDownload) other;
                // All three ints must match, so the same resource under two steps counts as two
                // distinct entries.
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
