/*
 * Immutable body for the delete endpoint. It names one stored result by "hashId" and also carries
 * the "hash" and "deviceId" that the fetch and upload bodies send. Equality compares all three
 * fields in declaration order.
 */
package app.methodresult;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MethodResultSaveDataDeleteRequest {

    @SerializedName(value = "hash")
    public final String hash;
    @SerializedName(value = "deviceId")
    public final String deviceId;
    @SerializedName(value = "hashId")
    public final String hashId;

    public MethodResultSaveDataDeleteRequest(String hash, String deviceId, String hashId) {
        // All three arguments must be non-null; the first null one throws before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(hashId, "hashId");
        this.hash = hash;
        this.deviceId = deviceId;
        this.hashId = hashId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultSaveDataDeleteRequest)) {
            return false;
        }
        MethodResultSaveDataDeleteRequest other = (MethodResultSaveDataDeleteRequest) o;
        // The first field that differs returns false at once, so later fields are not compared.
        if (!Intrinsics.areEqual(hash, other.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, other.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(hashId, other.hashId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash follows declaration order: hash's hash times 31, then deviceId folded in
        // through AppHelpers.hashStringScaled with factor 31, then hashId added last. Reordering
        // the steps changes every resulting value.
        int result = hash.hashCode() * 31;
        int mixed = AppHelpers.hashStringScaled(deviceId, result, 31);
        return hashId.hashCode() + mixed;
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("MethodResultSaveDataDeleteRequest(hash=")
                .append(hash).append(", deviceId=").append(deviceId).append(", hashId="), hashId, ')');
    }
}
