/*
 * Reply to the download call, filled by Gson from the JSON keys result, progress and
 * progressFinder; there is no explicit constructor, so a field stays null when the server omits
 * its key.
 */
package app.progress;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDataDownloadResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("progress")
    public ArrayList<ProgressDataListDownload> progress;
    @SerializedName("progressFinder")
    public ArrayList<ProgressFinderDataListDownload> progressFinder;

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("ProgressDataDownloadResponse(result=").append(this.result).append(", progress=").append(this.progress).append(", progressFinder=").append(this.progressFinder).append(")").toString();
    }

    /**
     * Folds the three field hashes with multiplier 31 as (result*31 + progress)*31 +
     * progressFinder; a field left null by a missing key makes this throw, while equals handles
     * nulls through areEqual.
     */
    public int hashCode() {
        int hash = this.result.hashCode() * 31;
        hash = (hash + this.progress.hashCode()) * 31;
        return hash + this.progressFinder.hashCode();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProgressDataDownloadResponse) {
                ProgressDataDownloadResponse that = (ProgressDataDownloadResponse)other;
                if (Intrinsics.areEqual(this.result, that.result) && Intrinsics.areEqual(this.progress, that.progress) && Intrinsics.areEqual(this.progressFinder, that.progressFinder)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
