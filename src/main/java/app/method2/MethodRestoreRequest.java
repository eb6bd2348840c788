/*
 * Immutable JSON body for the restore endpoint, carrying only the hash and deviceId strings; the
 * reply arrives as a MethodRestoreResponse.
 */
package app.method2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MethodRestoreRequest {


    @SerializedName("hash")
    public final String hash;
    @SerializedName("deviceId")
    public final String deviceId;


    /**
     * Both strings must be non-null, and a null argument throws at once with the parameter's name
     * in the message.
     */
    public MethodRestoreRequest(String hash, String deviceId) {
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.hash = hash;
        this.deviceId = deviceId;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodRestoreRequest)) {
            return false;
        }
        final MethodRestoreRequest methodRestoreRequest = (MethodRestoreRequest) obj;
        if (!Intrinsics.areEqual(hash, methodRestoreRequest.hash)) {
            return false;
        }
        return Intrinsics.areEqual(deviceId, methodRestoreRequest.deviceId);
    }


    @Override
    public int hashCode() {
        // For example, with hash hashing to 3 and deviceId to 5, the result is 31 * 3 + 5 = 98.
        int result = hash.hashCode();
        result = 31 * result + deviceId.hashCode();
        return result;
    }


    @java.lang.Override
    public java.lang.String toString() {
        return "MethodRestore(hash=" + hash + ", deviceId=" + deviceId + ')';
    }


}
