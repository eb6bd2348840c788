/*
 * Immutable body for the delete endpoint: the same hash and device id as the fetch request, plus a
 * third string, hashId. The constructor null-checks all three in order, and equals compares them
 * in declaration order, stopping at the first mismatch.
 */
package app.telvomex;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexSaveDataDeleteRequest  {
    @SerializedName("hash")
    public final String hash;

    @SerializedName("deviceId")
    public final String deviceId;

    @SerializedName("hashId")
    public final String hashId;

    public TelvoMexSaveDataDeleteRequest(String hash, String deviceId, String hashId) {
        super();
        // A null in any argument throws before any field is set, so a partly built object never
        // escapes.
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(hashId, "hashId");
        this.hash = hash;
        this.deviceId = deviceId;
        this.hashId = hashId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexSaveDataDeleteRequest))
            return false;
        TelvoMexSaveDataDeleteRequest that = (TelvoMexSaveDataDeleteRequest)other;
        if (!Intrinsics.areEqual(this.hash, that.hash)) {
            return false;
        } else if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.hashId, that.hashId);
        }
    }

    @Override
    public int hashCode() {
        // Folds as (hash*31 + deviceId)*31 + hashId; with "a", "b", "c" this is (97*31 + 98)*31 +
        // 99 = 3105*31 + 99 = 96354.
        return (this.hash.hashCode() * 31 + this.deviceId.hashCode()) * 31 + this.hashId.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexSaveDataDeleteRequest(hash=");
        builder.append(this.hash);
        builder.append(", deviceId=");
        builder.append(this.deviceId);
        builder.append(", hashId=");
        builder.append(this.hashId);
        builder.append(')');
        return builder.toString();
    }
}
