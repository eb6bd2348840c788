/*
 * Request body for the upload call: it identifies the device by hash and deviceId and carries two
 * lists of records, progress and progressFinder, which Gson serializes as JSON arrays. The
 * constructor stores the given lists by reference, so later changes to those ArrayLists show up in
 * what is sent.
 */
package app.progress;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressDataUpload {
    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;
    @SerializedName("progress")
    public final ArrayList<ProgressDataListUpload> progress;
    @SerializedName("progressFinder")
    public final ArrayList<ProgressFinderDataListUpload> progressFinder;

    public ProgressDataUpload(String hash, String deviceId, ArrayList<ProgressDataListUpload> progress, ArrayList<ProgressFinderDataListUpload> progressFinder) {
        super();
        this.hash = hash;
        this.deviceId = deviceId;
        this.progress = progress;
        this.progressFinder = progressFinder;
    }

    public String toString() {
        return "ProgressDataUpload(hash=" + this.hash + ", deviceId=" + this.deviceId + ", progress=" + this.progress + ", progressFinder=" + this.progressFinder + ")";
    }

    /**
     * Same multiplier-31 fold over hash, deviceId and both lists; list hashes depend on element
     * order and each element's hashCode, and any null field throws here.
     */
    public int hashCode() {
        int hash = this.hash.hashCode() * 31;
        hash = (hash + this.deviceId.hashCode()) * 31;
        hash = (hash + this.progress.hashCode()) * 31;
        return hash + this.progressFinder.hashCode();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProgressDataUpload) {
                ProgressDataUpload that = (ProgressDataUpload) other;
                // List equality compares elements pairwise in order.
                if (Intrinsics.areEqual(this.hash, that.hash) && Intrinsics.areEqual(this.deviceId, that.deviceId) && Intrinsics.areEqual(this.progress, that.progress) && Intrinsics.areEqual(this.progressFinder, that.progressFinder)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
