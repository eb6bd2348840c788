/*
 * Immutable request body for fetching results. Gson writes it as the keys "hash" and "deviceId",
 * and two instances are equal when both fields match.
 */
package app.methodresult;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class MethodResultData {

    @SerializedName(value = "hash")
    public final String hash;
    @SerializedName(value = "deviceId")
    public final String deviceId;

    public MethodResultData(String hash, String deviceId) {
        // Both fields are non-null once construction succeeds, so hashCode can call hashCode on
        // them directly; a null argument throws here.
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.hash = hash;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MethodResultData)) {
            return false;
        }
        MethodResultData other = (MethodResultData) o;
        if (!Intrinsics.areEqual(hash, other.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, other.deviceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is hash's hash times 31 plus deviceId's hash; for hash "a" (97) and deviceId
        // "b" (98) that is 97*31+98 = 3105.
        int result = hash.hashCode() * 31;
        return deviceId.hashCode() + result;
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("MethodResultData(hash=").append(hash)
                .append(", deviceId="), deviceId, ')');
    }
}
