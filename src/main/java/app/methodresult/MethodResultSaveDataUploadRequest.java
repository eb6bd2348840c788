/*
 * Immutable body for the upload endpoint: the caller's "hash" and "deviceId" plus a "results" list
 * of MethodResultSaveObject entries, which Gson writes as a JSON array. Equality and hashing cover
 * all three fields.
 */
package app.methodresult;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MethodResultSaveDataUploadRequest {

    @SerializedName(value = "hash")
    public final String hash;
    @SerializedName(value = "deviceId")
    public final String deviceId;
    /**
     * The constructor stores the list reference it was given, so entries the caller adds later
     * also appear here and in later equals and hashCode results.
     */
    @SerializedName(value = "results")
    public final ArrayList<MethodResultSaveObject> results;

    public MethodResultSaveDataUploadRequest(String hash, String deviceId, ArrayList<MethodResultSaveObject> results) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(results, "results");
        this.hash = hash;
        this.deviceId = deviceId;
        this.results = results;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultSaveDataUploadRequest)) {
            return false;
        }
        MethodResultSaveDataUploadRequest other = (MethodResultSaveDataUploadRequest) o;
        if (!Intrinsics.areEqual(hash, other.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, other.deviceId)) {
            return false;
        }
        // List equality is ordered, so the same entries in a different order compare unequal.
        if (!Intrinsics.areEqual(results, other.results)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = hash.hashCode() * 31;
        int mixed = AppHelpers.hashStringScaled(deviceId, result, 31);
        // The list's hash combines every element's hashCode, so each call walks the whole list.
        return results.hashCode() + mixed;
    }

    @Override
    public String toString() {
        return AppHelpers.appendListAndChar(AppHelpers.newBuilderWith("MethodResultSaveDataUploadRequest(hash=")
                .append(hash).append(", deviceId=").append(deviceId).append(", results="), results, ')');
    }
}
