/*
 * Immutable body for the fetch endpoint, pairing a hash with a device id. The constructor rejects
 * nulls, so both final fields are always set, which hashCode depends on.
 */
package app.telvomex;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexDataRequest  {
    @SerializedName("hash")
    public final String hash;

    @SerializedName("deviceId")
    public final String deviceId;

    public TelvoMexDataRequest(String hash, String deviceId) {
        super();
        // Each check throws, naming the parameter, before any field is assigned.
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.hash = hash;
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexDataRequest))
            return false;
        TelvoMexDataRequest that = (TelvoMexDataRequest)other;
        return !Intrinsics.areEqual(this.hash, that.hash) ? false : Intrinsics.areEqual(this.deviceId, that.deviceId);
    }

    @Override
    public int hashCode() {
        // Folds the two strings as hash*31 + deviceId; for hash "a" (97) and deviceId "b" (98)
        // this gives 97*31 + 98 = 3105.
        return (this.hash.hashCode() * 31 + this.deviceId.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexDataRequest(hash=");
        builder.append(this.hash);
        builder.append(", deviceId=");
        builder.append(this.deviceId);
        builder.append(')');
        return builder.toString();
    }
}
