/*
 * JSON body for the talnerio read call, carrying a hash and a deviceId. Both fields are final and
 * checked for null in the constructor, so they can never be null.
 */
package app.talnerio.api;

import app.util.AppHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TalnerioReadRequest {

    @SerializedName("hash")
    public final String hash;

    @SerializedName("deviceId")
    public final String deviceId;

    public TalnerioReadRequest(String hash, String deviceId) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.hash = hash;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TalnerioReadRequest)) {
            return false;
        }
        TalnerioReadRequest that = (TalnerioReadRequest) other;
        if (!Intrinsics.areEqual(hash, that.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(deviceId, that.deviceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Covers the same two fields as equals. With a hash whose hashCode is 2 and a deviceId
        // whose hashCode is 3, the result is 2 * 31 + 3 = 65, and neither call can throw, since
        // the constructor rejected null.
        int result = hash.hashCode() * 31;
        return result + deviceId.hashCode();
    }

    @Override
    public String toString() {
        return AppHelpers.appendStringAndChar(AppHelpers.newBuilderWith("TalnerioReadRequest(hash=").append(hash).append(", deviceId="), deviceId, ')');
    }
}
