/*
 * Request body for the download call: Gson serializes the two strings under the keys "hash" and
 * "deviceId", and equals and hashCode give value semantics over both.
 */
package app.progress;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDataDownload {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;

    
    public ProgressDataDownload(String hash, String deviceId) {
        super();
        this.hash = hash;
        this.deviceId = deviceId;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("ProgressDataDownload(hash=").append(this.hash).append(", deviceId=").append(this.deviceId).append(")").toString();
    }

    /**
     * Combines the two string hashes as hash*31 + deviceId; for hash "a" (97) and deviceId "b"
     * (98) it yields 97*31+98 = 3105, and a null in either field makes it throw.
     */
    public int hashCode() {
        int result = this.hash.hashCode();
        int shifted = result * 31;
        result = this.deviceId.hashCode();
        return shifted + result;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProgressDataDownload) {
                ProgressDataDownload that = (ProgressDataDownload)other;
                // areEqual is null-safe, so two null fields compare equal.
                if (Intrinsics.areEqual(this.hash, that.hash) && Intrinsics.areEqual(this.deviceId, that.deviceId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
