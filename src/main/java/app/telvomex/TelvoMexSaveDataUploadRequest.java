/*
 * Immutable body for the upload endpoint: a hash, a device id, and the list of TelvoMexSaveObject
 * entries that Gson writes out under telvoMexSteps. The list reference is stored as passed, so
 * later changes the caller makes to it show up in serialization and in equals and hashCode.
 */
package app.telvomex;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TelvoMexSaveDataUploadRequest  {
    @SerializedName("hash")
    public final String hash;

    @SerializedName("deviceId")
    public final String deviceId;

    @SerializedName("telvoMexSteps")
    public final ArrayList<TelvoMexSaveObject> telvoMexSteps;

    public TelvoMexSaveDataUploadRequest(String hash, String deviceId, ArrayList<TelvoMexSaveObject> telvoMexSteps) {
        super();
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // An empty list passes this check; only null is rejected.
        Intrinsics.checkNotNullParameter(telvoMexSteps, "telvoMexSteps");
        this.hash = hash;
        this.deviceId = deviceId;
        this.telvoMexSteps = telvoMexSteps;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TelvoMexSaveDataUploadRequest))
            return false;
        TelvoMexSaveDataUploadRequest that = (TelvoMexSaveDataUploadRequest)other;
        if (!Intrinsics.areEqual(this.hash, that.hash)) {
            return false;
        } else if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
            return false;
        } else {
            // Lists match only when they hold the same entries in the same order, each pair
            // compared with TelvoMexSaveObject.equals.
            return Intrinsics.areEqual(this.telvoMexSteps, that.telvoMexSteps);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based folding as the delete request, with the list's order-sensitive
        // hash as the last term.
        return (this.hash.hashCode() * 31 + this.deviceId.hashCode()) * 31 + this.telvoMexSteps.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TelvoMexSaveDataUploadRequest(hash=");
        builder.append(this.hash);
        builder.append(", deviceId=");
        builder.append(this.deviceId);
        builder.append(", telvoMexSteps=");
        builder.append(this.telvoMexSteps);
        builder.append(')');
        return builder.toString();
    }
}
